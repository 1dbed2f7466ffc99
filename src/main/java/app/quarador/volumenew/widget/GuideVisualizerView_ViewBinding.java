/*
 * Connects a GuideVisualizerView's tv_play_now child to onPlayNowClicked through a debounced click
 * listener, and removes that listener on unbind, which may run only once.
 */
package app.quarador.volumenew.widget;

import android.view.View;

import app.quarador.volumenew.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideVisualizerView_ViewBinding implements Unbinder {
  private GuideVisualizerView target;

  /**
   * The target has no field for this view, so it is held here for unbind to clear its listener.
   */
  private View playNowView;

  public GuideVisualizerView_ViewBinding(GuideVisualizerView target) {
    this(target, target);
  }

  public GuideVisualizerView_ViewBinding(final GuideVisualizerView target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_play_now, and names the method in the message.
    view = Utils.findRequiredView(source, R.id.tv_play_now, "method 'onPlayNowClicked'");
    playNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayNowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuideVisualizerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    playNowView.setOnClickListener(null);
    playNowView = null;
  }
}
