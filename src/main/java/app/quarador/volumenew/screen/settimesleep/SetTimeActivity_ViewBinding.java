/*
 * Binds SetTimeActivity to its layout. It looks up the radio group into the activity's rdgTimer
 * field and routes clicks on the OK button and the outer container to the activity's click method.
 * The two view fields keep those views so unbind can detach their listeners.
 */
package app.quarador.volumenew.screen.settimesleep;

import android.view.View;
import android.widget.RadioGroup;

import app.quarador.volumenew.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetTimeActivity_ViewBinding implements Unbinder {
  private SetTimeActivity target;

  private View view7f0a0095;

  private View view7f0a01a6;

  public SetTimeActivity_ViewBinding(SetTimeActivity target) {
    // With no view given, lookups run against the window's decor view, so setContentView must
    // already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public SetTimeActivity_ViewBinding(final SetTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail when the id is missing from the layout; the
    // quoted text names the field or method in that error.
    target.rdgTimer = Utils.findRequiredViewAsType(source, R.id.radioGroup_timer, "field 'rdgTimer'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'click'");
    view7f0a0095 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container, "method 'click'");
    view7f0a01a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetTimeActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdgTimer = null;

    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a01a6.setOnClickListener(null);
    view7f0a01a6 = null;
  }
}
