/*
 * Looks up SplashActivity's annotated views under a given root, using the decor view by default.
 * Clicks on the policy text go to click, with the clicked view passed in. unbind runs once only,
 * nulling the target and fields and detaching that listener.
 */
package app.quarador.volumenew.screen.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.quarador.volumenew.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view7f0a0306;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_policy_agreement, "field 'tvPolicyAgreement' and method 'click'");
    target.tvPolicyAgreement = Utils.castView(view, R.id.tv_policy_agreement, "field 'tvPolicyAgreement'", TextView.class);
    // Kept so unbind can remove the policy text's listener after target.tvPolicyAgreement has been
    // nulled.
    view7f0a0306 = view;
    // DebouncingOnClickListener ignores repeat taps until its reset runs, so a quick double tap
    // opens the policy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LottieAnimationView.class);
    // llPolicy is a plain View, so it is looked up without a type cast, but it is still required.
    target.llPolicy = Utils.findRequiredView(source, R.id.ll_policy, "field 'llPolicy'");
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.ivBackground = null;
    target.tvPolicyAgreement = null;
    target.llLoading = null;
    target.llPolicy = null;

    view7f0a0306.setOnClickListener(null);
    view7f0a0306 = null;
  }
}
