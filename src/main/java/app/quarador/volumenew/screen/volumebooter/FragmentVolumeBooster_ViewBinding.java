/*
 * Wires the booster fragment to its inflated layout. The constructor finds each view by id in
 * source, casts it to the field's type and stores it on the target, failing when a required view
 * is missing. Four views also get a DebouncingOnClickListener that forwards to target.click, and
 * they are kept in the four view fields so unbind can detach them. unbind clears the target's
 * fields and those listeners, and may run only once.
 */
package app.quarador.volumenew.screen.volumebooter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.widget.ChannelView;
import app.quarador.volumenew.widget.CustomSeekbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.skyfishjy.library.RippleBackground;

public class FragmentVolumeBooster_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * cleared.
   */
  private FragmentVolumeBooster target;

  /**
   * This field and the three below hold views only so unbind can remove their click listeners.
   */
  private View view7f0a016e;

  private View view7f0a0186;

  private View view7f0a016c;

  private View view7f0a0190;

  public FragmentVolumeBooster_ViewBinding(final FragmentVolumeBooster target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.ivBoostNormalInside = Utils.findRequiredViewAsType(source, R.id.iv_boost_normal_inside, "field 'ivBoostNormalInside'", AppCompatImageView.class);
    // The description string goes into the error raised when the id is absent; this one view
    // serves both the field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_boost_normal_outside, "field 'ivBoostNormalOutside' and method 'click'");
    target.ivBoostNormalOutside = Utils.castView(view, R.id.iv_boost_normal_outside, "field 'ivBoostNormalOutside'", AppCompatImageView.class);
    view7f0a016e = view;
    // A burst of rapid taps is debounced into one call to click(), which then branches on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivBoostVolumeIcon = Utils.findRequiredViewAsType(source, R.id.iv_boost_volume_icon, "field 'ivBoostVolumeIcon'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_boost_channels_buttons, "field 'layoutBoostChannelsButtons' and method 'click'");
    target.layoutBoostChannelsButtons = Utils.castView(view, R.id.layout_boost_channels_buttons, "field 'layoutBoostChannelsButtons'", RelativeLayout.class);
    view7f0a0186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.layoutBoostNormal = Utils.findRequiredViewAsType(source, R.id.layout_boost_normal, "field 'layoutBoostNormal'", RelativeLayout.class);
    target.bgButtonBoost = Utils.findRequiredViewAsType(source, R.id.bg_button_boost, "field 'bgButtonBoost'", ImageView.class);
    target.stopBoosting = Utils.findRequiredViewAsType(source, R.id.stop_boosting, "field 'stopBoosting'", TextView.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_boost_intensity, "field 'imIntensityBoost' and method 'click'");
    target.imIntensityBoost = Utils.castView(view, R.id.iv_boost_intensity, "field 'imIntensityBoost'", AppCompatImageView.class);
    view7f0a016c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.sbIntensity = Utils.findRequiredViewAsType(source, R.id.seekIntensity, "field 'sbIntensity'", CustomSeekbar.class);
    target.layoutIntensity = Utils.findRequiredView(source, R.id.layout_intensity, "field 'layoutIntensity'");
    target.tvNumBoosted = Utils.findRequiredViewAsType(source, R.id.tv_num_boosted, "field 'tvNumBoosted'", TextView.class);
    target.mRippleBackground = Utils.findRequiredViewAsType(source, R.id.rippleBackground, "field 'mRippleBackground'", RippleBackground.class);
    target.btmute = Utils.findRequiredViewAsType(source, R.id.bt_mute, "field 'btmute'", Button.class);
    target.bt30 = Utils.findRequiredViewAsType(source, R.id.bt_30, "field 'bt30'", Button.class);
    target.bt60 = Utils.findRequiredViewAsType(source, R.id.bt_60, "field 'bt60'", Button.class);
    target.bt100 = Utils.findRequiredViewAsType(source, R.id.bt_100, "field 'bt100'", Button.class);
    target.bt125 = Utils.findRequiredViewAsType(source, R.id.bt_125, "field 'bt125'", Button.class);
    target.bt150 = Utils.findRequiredViewAsType(source, R.id.bt_150, "field 'bt150'", Button.class);
    target.bt175 = Utils.findRequiredViewAsType(source, R.id.bt_175, "field 'bt175'", Button.class);
    target.btmax = Utils.findRequiredViewAsType(source, R.id.bt_max, "field 'btmax'", Button.class);
    // layout_main is looked up only for its click listener and has no field on the target.
    view = Utils.findRequiredView(source, R.id.layout_main, "method 'click'");
    view7f0a0190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // listFilteringNull keeps the given order, channel_1 through channel_5, which is the index
    // order the fragment relies on; each lookup is required, so the list holds all five.
    target.lstChanelView = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.channel_1, "field 'lstChanelView'", ChannelView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_2, "field 'lstChanelView'", ChannelView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_3, "field 'lstChanelView'", ChannelView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_4, "field 'lstChanelView'", ChannelView.class), 
        Utils.findRequiredViewAsType(source, R.id.channel_5, "field 'lstChanelView'", ChannelView.class));
  }

  @Override
  public void unbind() {
    FragmentVolumeBooster target = this.target;
    // Clearing this.target before anything else makes a second unbind call throw instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree.
    target.ivBoostNormalInside = null;
    target.ivBoostNormalOutside = null;
    target.ivBoostVolumeIcon = null;
    target.layoutBoostChannelsButtons = null;
    target.layoutBoostNormal = null;
    target.bgButtonBoost = null;
    target.stopBoosting = null;
    target.tvAlert = null;
    target.imIntensityBoost = null;
    target.sbIntensity = null;
    target.layoutIntensity = null;
    target.tvNumBoosted = null;
    target.mRippleBackground = null;
    target.btmute = null;
    target.bt30 = null;
    target.bt60 = null;
    target.bt100 = null;
    target.bt125 = null;
    target.bt150 = null;
    target.bt175 = null;
    target.btmax = null;
    target.lstChanelView = null;

    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the fragment.
    view7f0a016e.setOnClickListener(null);
    view7f0a016e = null;
    view7f0a0186.setOnClickListener(null);
    view7f0a0186 = null;
    view7f0a016c.setOnClickListener(null);
    view7f0a016c = null;
    view7f0a0190.setOnClickListener(null);
    view7f0a0190 = null;
  }
}
