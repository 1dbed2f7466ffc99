/*
 * Connects ShortcutActivity's annotated fields to their views under a given root, sends close-icon
 * clicks to clickClose, and undoes both in unbind. The one-argument constructor passes the
 * activity window's decor view as that root to the two-argument one, which does every lookup.
 * unbind may run once only: it drops the target, nulls each bound field and detaches the close
 * listener.
 */
package app.quarador.volumenew.screen.shortcut;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.quarador.volumenew.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShortcutActivity_ViewBinding implements Unbinder {
  private ShortcutActivity target;

  /**
   * Keeps the close view after binding so unbind can still remove its click listener once
   * target.ivClose has been nulled.
   */
  private View view7f0a0172;

  public ShortcutActivity_ViewBinding(ShortcutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShortcutActivity_ViewBinding(final ShortcutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type, so a layout that drops one of these ids fails here at bind time.
    target.ivBoostNormalInside = Utils.findRequiredViewAsType(source, R.id.iv_boost_normal_inside, "field 'ivBoostNormalInside'", AppCompatImageView.class);
    target.ivBoostNormalOutside = Utils.findRequiredViewAsType(source, R.id.iv_boost_normal_outside, "field 'ivBoostNormalOutside'", AppCompatImageView.class);
    target.ivBoostVolumeIcon = Utils.findRequiredViewAsType(source, R.id.iv_boost_volume_icon, "field 'ivBoostVolumeIcon'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'clickClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
    view7f0a0172 = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before its reset runs, so a quick
    // double tap calls clickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    target.layoutBoostBoosted = Utils.findRequiredViewAsType(source, R.id.layout_boost_boosted, "field 'layoutBoostBoosted'", RelativeLayout.class);
    target.layoutBoostNormal = Utils.findRequiredViewAsType(source, R.id.layout_boost_normal, "field 'layoutBoostNormal'", RelativeLayout.class);
    target.layoutBoostingText = Utils.findRequiredViewAsType(source, R.id.layout_boosting_text, "field 'layoutBoostingText'", RelativeLayout.class);
    target.tvBoostedMessage = Utils.findRequiredViewAsType(source, R.id.tv_boosted_message, "field 'tvBoostedMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ShortcutActivity target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBoostNormalInside = null;
    target.ivBoostNormalOutside = null;
    target.ivBoostVolumeIcon = null;
    target.ivClose = null;
    target.layoutBoostBoosted = null;
    target.layoutBoostNormal = null;
    target.layoutBoostingText = null;
    target.tvBoostedMessage = null;

    view7f0a0172.setOnClickListener(null);
    view7f0a0172 = null;
  }
}
