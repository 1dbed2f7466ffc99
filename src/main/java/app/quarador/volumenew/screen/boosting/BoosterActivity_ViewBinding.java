/*
 * Fills BoosterActivity's six view fields from the activity window, each looked up by id and
 * checked against its expected type. Every view is required, so a layout missing any of these ids
 * fails when the binding is built. unbind nulls the same six fields and works only once; a second
 * call throws.
 */
package app.quarador.volumenew.screen.boosting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quarador.volumenew.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class BoosterActivity_ViewBinding implements Unbinder {
  private BoosterActivity target;

  @UiThread
  public BoosterActivity_ViewBinding(BoosterActivity target) {
    // Views are searched under the activity window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoosterActivity_ViewBinding(BoosterActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or has the wrong
    // type.
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.loEffect = Utils.findRequiredViewAsType(source, R.id.lo_effect, "field 'loEffect'", ConstraintLayout.class);
    target.tvFuntion = Utils.findRequiredViewAsType(source, R.id.tv_funtion, "field 'tvFuntion'", TextView.class);
    target.loFuntion = Utils.findRequiredViewAsType(source, R.id.lo_funtion, "field 'loFuntion'", LinearLayout.class);
    target.tvFuntionSub = Utils.findRequiredViewAsType(source, R.id.tv_funtion_sub, "field 'tvFuntionSub'", TextView.class);
    // The Lottie view is bound like the others and is played right after binding in onCreate.
    target.llAnimationDone = Utils.findRequiredViewAsType(source, R.id.ll_anmation_done, "field 'llAnimationDone'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    BoosterActivity target = this.target;
    // The target is cleared first, so any later call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that still touches them throws
    // NullPointerException.
    target.tvPercent = null;
    target.loEffect = null;
    target.tvFuntion = null;
    target.loFuntion = null;
    target.tvFuntionSub = null;
    target.llAnimationDone = null;
  }
}
