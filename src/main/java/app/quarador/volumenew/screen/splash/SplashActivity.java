/*
 * Runs the launch screen: it loads ad settings, waits for ad setup or an 8-second timeout, then
 * shows a policy panel or goes on through the continue button. onCreate arms the timeout runnable
 * and starts the chain fireBaseListener, mobileAdsInitialize, adLoadedListener. Whichever of the
 * timeout and adLoadedListener fires first calls initView and clears the shared flag, so the other
 * does nothing. The flag, handler, runnable and splashActivity are static and shared by every
 * instance; each onCreate sets the flag back to true.
 */
package app.quarador.volumenew.screen.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.screen.BaseActivity;
import app.quarador.volumenew.screen.main.MainActivity;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.utils.Toolbox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ads.control.AdControl;
import com.ads.control.AdControlHelp;
import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class SplashActivity extends BaseActivity {
    private  AdControl adControl;
    private  AdControlHelp adControlHelp;
    @BindView(R.id.btn_continue)
    TextView btnContinue;
    @BindView(R.id.iv_background)
    ImageView ivBackground;

    @BindView(R.id.tv_policy_agreement)
    TextView tvPolicyAgreement;

    @BindView(R.id.ll_loading)
    LottieAnimationView llLoading;
    @BindView(R.id.ll_policy)
    View llPolicy;

    private static Handler handler;
    private static Runnable runnable;
    /**
     * Guards the one-time move past loading; removeCallBack sets it false on the first initView
     * trigger, in startMainActivity and in finish.
     */
    private static boolean isStill_startMainActivity = true;

    static {
        handler = new Handler();
    }

    /**
     * Holds the most recently created instance, because the static listener and runnable cannot
     * reach this.
     */
    public static SplashActivity splashActivity;

    private AdControlHelp.AdCloseListener adCloseListener
            = this::startMainActivity;
    private static AdControlHelp.AdLoadedListener adLoadedListener = () -> {
        if (isStill_startMainActivity){
            removeCallBack();
            splashActivity.initView();
        }

    };

    /**
     * Runs when ad setup completes. With full_splash on, it loads an interstitial whose loaded
     * callback is adLoadedListener; otherwise it calls that listener at once.
     */
    private AdControlHelp.MobileAdsInitialize mobileAdsInitialize
            = () -> {
                if (isStill_startMainActivity){
                    if(adControl.full_splash()){
                        adControlHelp.loadInterstitialAd(null, adLoadedListener, false, splashActivity);
                    }else{
                        adLoadedListener.onAdLoaded();
                    }
                }


            };

    private void startMainActivity(){
        Intent intent = new Intent(SplashActivity.this , MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        removeCallBack();
        startActivity(intent);
    }

    private void initView(){
        tvPolicyAgreement.setText(Html.fromHtml(getString(R.string.policy_agreement)));
        // A user who agreed earlier skips the panel: performClick runs the continue listener, so
        // onCreate must set that listener before initView can be reached.
        if(PreferenceUtils.getAgreePolycy()){
            btnContinue.performClick();
        }else {
            llLoading.setVisibility(View.INVISIBLE);
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(llPolicy);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isStill_startMainActivity = true;
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        adControl = AdControl.getInstance( this);
        adControlHelp = AdControlHelp.getInstance( this);
        splashActivity= this;
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adControl.full_splash()){
                    // With full_splash on, MainActivity starts from the interstitial's close
                    // callback; otherwise it starts at once.
                    adControlHelp.showInterstitialAd(adCloseListener, splashActivity);
                }else{
                    adCloseListener.onAdClosed();
                }
            }
        });
        // Fallback: if no ad-loaded callback has cleared the flag within 8000 ms, the policy step
        // still runs.
        runnable = () -> {
            if (isStill_startMainActivity){
                Log.v("ads", "Runable");
                splashActivity.initView();
                removeCallBack();
            }
        };
        Log.v("ads", "Remove_ads: "+adControl.remove_ads());

        handler.postDelayed( runnable, 8000);

        AdControlHelp.FireBaseListener fireBaseListener = ()->{
            adControlHelp.mobileAdsInitialize(mobileAdsInitialize);
        };
        // When is_reload_firebase is false, the Firebase fetch is skipped and ad setup starts
        // immediately.
        if (adControlHelp.is_reload_firebase()){
            Log.v("ads", "reload Firebase: True");
            adControlHelp.getAdControlFromFireBase(fireBaseListener);
        }else {
            Log.v("ads", "reload Firebase: false");
            fireBaseListener.onCompleteListener();
        }



    }

    @Override
    protected void onDestroy() {
        if (handler != null)
            handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Clears the flag and cancels the pending runnable, so neither the timeout nor a late ad
     * callback calls initView again.
     */
    private static void removeCallBack(){
        isStill_startMainActivity = false;
        if (handler != null)
            handler.removeCallbacks(runnable);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        // Stops the timeout first, so a screen that is finished early never calls initView
        // afterwards.
        removeCallBack();
        super.finish();
    }

    @OnClick(R.id.tv_policy_agreement)
    void click(final View v) {
        // The id check limits this handler to the policy text, which opens the policy string
        // through Toolbox.opneBrower.
        if (v.getId() == R.id.tv_policy_agreement) {
            Toolbox.opneBrower(this, getString(R.string.policy));
       }

    }
}
