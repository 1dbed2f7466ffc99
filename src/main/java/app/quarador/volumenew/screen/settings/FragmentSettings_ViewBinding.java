/*
 * Binds FragmentSettings to its inflated view. The switch goes into mSwitchWidgetNotification, and
 * the privacy, rating, feedback and about rows each get a listener that calls the fragment's click
 * with the tapped view. Each row view is held in a field so unbind can later remove its listener.
 * The only constructor takes an explicit source view, matching the fragment's
 * ButterKnife.bind(this, view) call.
 */
package app.quarador.volumenew.screen.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.quarador.volumenew.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentSettings_ViewBinding implements Unbinder {
  private FragmentSettings target;

  private View view7f0a0198;

  private View view7f0a0199;

  private View view7f0a0197;

  private View view7f0a0196;

  public FragmentSettings_ViewBinding(final FragmentSettings target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if an id is missing from fragment_settings, rather than
    // leaving a null field.
    target.mSwitchWidgetNotification = Utils.findRequiredViewAsType(source, R.id.sw_widget_notification, "field 'mSwitchWidgetNotification'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_privacy, "method 'click'");
    view7f0a0198 = view;
    // All four listeners forward to the same click method, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_rating, "method 'click'");
    view7f0a0199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_feedback, "method 'click'");
    view7f0a0197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_about, "method 'click'");
    view7f0a0196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSettings target = this.target;
    // unbind may run only once; after that target is null and a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field and the listeners stops the views from keeping a reference to the
    // fragment.
    target.mSwitchWidgetNotification = null;

    view7f0a0198.setOnClickListener(null);
    view7f0a0198 = null;
    view7f0a0199.setOnClickListener(null);
    view7f0a0199 = null;
    view7f0a0197.setOnClickListener(null);
    view7f0a0197 = null;
    view7f0a0196.setOnClickListener(null);
    view7f0a0196 = null;
  }
}
