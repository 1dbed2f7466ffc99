/*
 * Fills MainActivity's view fields by id, searching from the given root view, and wires a click on
 * the remove-ads icon to the activity's submitButton. unbind undoes all of it once: it nulls every
 * field, detaches the click listener, and refuses a second call. Each required lookup fails with
 * the quoted field name in its message when the id is absent or the view has another type, so a
 * layout that drops one of these ids breaks at binding time.
 */
package app.quarador.volumenew.screen.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.quarador.volumenew.R;
import app.quarador.volumenew.widget.NonSwipeViewPager;
import app.quarador.volumenew.widget.TabsNavigation;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's toolbar, tab bar, pager and panels, and routes the remove-ads icon's click
 * to submitButton.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can detach the listener after it has nulled the activity's icRemoveAds field.
   */
  private View icRemoveAdsView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searching from the window's decor view lets ids anywhere in the activity's content resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvToolbarTitleGradient = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title_gradient, "field 'tvToolbarTitleGradient'", TextView.class);
    target.mTabsNavigation = Utils.findRequiredViewAsType(source, R.id.tab_navigation, "field 'mTabsNavigation'", TabsNavigation.class);
    target.mNonSwipeViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mNonSwipeViewPager'", NonSwipeViewPager.class);
    target.loPanel = Utils.findRequiredView(source, R.id.layout_padding, "field 'loPanel'");
    // Looked up once as a plain View and then cast, so the same instance serves as both the field
    // and the click source.
    view = Utils.findRequiredView(source, R.id.ic_remove_ads, "field 'icRemoveAds' and method 'submitButton'");
    target.icRemoveAds = Utils.castView(view, R.id.ic_remove_ads, "field 'icRemoveAds'", ImageView.class);
    icRemoveAdsView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so submitButton does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButton(p0);
      }
    });
    target.llTabNavigation = Utils.findRequiredView(source, R.id.ll_tab_navigation, "field 'llTabNavigation'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A cleared binding has a null target, so a second unbind throws instead of writing nulls into
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvToolbarTitleGradient = null;
    target.mTabsNavigation = null;
    target.mNonSwipeViewPager = null;
    target.loPanel = null;
    target.icRemoveAds = null;
    target.llTabNavigation = null;

    // Removing the listener stops the view from holding the inner class, which refers to the
    // activity.
    icRemoveAdsView.setOnClickListener(null);
    icRemoveAdsView = null;
  }
}
