/*
 * Wires a GuideSmartPlayerView to its child views. The constructor finds the background image and
 * the activate text by id, stores them in the target's fields, and sends debounced clicks on the
 * activate view to onActivateClicked. unbind undoes all of it and may run only once.
 */
package app.quarador.volumenew.widget;

import android.view.View;
import android.widget.TextView;

import app.quarador.volumenew.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

public class GuideSmartPlayerView_ViewBinding implements Unbinder {
  private GuideSmartPlayerView target;

  /**
   * The view is kept here as well, so unbind can still remove the click listener after
   * target.tvActivate has been cleared.
   */
  private View tvActivateView;

  public GuideSmartPlayerView_ViewBinding(GuideSmartPlayerView target) {
    // The view itself is the lookup root, so both ids must be inside the target's own hierarchy.
    this(target, target);
  }

  public GuideSmartPlayerView_ViewBinding(final GuideSmartPlayerView target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_activate, "field 'tvActivate' and method 'onActivateClicked'");
    target.tvActivate = Utils.castView(view, R.id.tv_activate, "field 'tvActivate'", TextView.class);
    tvActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuideSmartPlayerView target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.tvActivate = null;

    tvActivateView.setOnClickListener(null);
    tvActivateView = null;
  }
}
