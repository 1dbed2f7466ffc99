/*
 * Wires both clickable views of PermissionActivity to its click method and removes the listeners
 * again on unbind. Each view is kept in a field so unbind can detach its listener. Each view is
 * required, so a layout without either id fails when the binding is built.
 */
package app.quarador.volumenew.screen.askpermission;

import android.view.View;

import androidx.annotation.UiThread;

import app.quarador.volumenew.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PermissionActivity_ViewBinding implements Unbinder {
  private PermissionActivity target;

  /**
   * Held only so unbind can clear this view's listener.
   */
  private View llContainerView;

  private View naGuideOkView;

  @UiThread
  public PermissionActivity_ViewBinding(PermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_container, "method 'click'");
    llContainerView = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one another, so a double
    // tap does not open settings twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.na_guide_ok, "method 'click'");
    naGuideOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llContainerView.setOnClickListener(null);
    llContainerView = null;
    naGuideOkView.setOnClickListener(null);
    naGuideOkView = null;
  }
}
