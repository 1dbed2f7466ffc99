/*
 * Runs a timed boost screen: it reads a CheckBooster from the intent, then either raises each
 * selected channel to its maximum or applies a saved profile's volume fractions once a 0-to-100
 * counter finishes. soundModeAction collects the channel names and starts the counter, then
 * initViews builds the eight background icons, and showIconFuntion reveals one icon per selected
 * channel as the counter passes fixed values. At 100 the screen turns off Do Not Disturb, plays
 * the notification sound, sets the volumes and makes sure ServiceBooster runs. After a further 500
 * ms it shows an interstitial whose close opens ResultBoosterActivity.
 */
package app.quarador.volumenew.screen.boosting;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.quarador.volumenew.R;
import app.quarador.volumenew.listener.ObserverUtils;
import app.quarador.volumenew.listener.eventModel.EvbUpdateAfterBoot;
import app.quarador.volumenew.model.Channel;
import app.quarador.volumenew.model.CheckBooster;
import app.quarador.volumenew.screen.BaseActivity;
import app.quarador.volumenew.screen.main.MainActivity;
import app.quarador.volumenew.screen.resultBooster.ResultBoosterActivity;
import app.quarador.volumenew.service.booster.ServiceBooster;
import app.quarador.volumenew.utils.AudioManagerUtil;
import app.quarador.volumenew.utils.Config;
import app.quarador.volumenew.utils.Toolbox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ads.control.AdControl;
import com.ads.control.AdControlHelp;
import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.a.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BoosterActivity extends BaseActivity {
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.lo_effect)
    ConstraintLayout loEffect;
    /**
     * Reused for each icon that initViews builds; after the loop it holds only the last one.
     */
    private ImageView iconImage;

    @BindView(R.id.tv_funtion)
    TextView tvFuntion;

    @BindView(R.id.lo_funtion)
    LinearLayout loFuntion;

    @BindView(R.id.tv_funtion_sub)
    TextView tvFuntionSub;

    /**
     * The icons revealed one by one during the boost; its size equals the number of selected
     * channels, capped at eight.
     */
    private List<ImageView> lstImage = new ArrayList<>();
    /**
     * Display names of the selected channels, in the same order as lstImage, so index i names icon
     * i.
     */
    private List<String> lstNameFuntion = new ArrayList<>();

    private CheckBooster checkBooster;
    /**
     * Null means channel mode, driven by the CheckBooster flags; non-null means profile mode,
     * driven by the profile's volume fractions.
     */
    private Config.ProfileType mProfileType;
    /**
     * Created first in soundModeAction and used for the pause at 60% and the post-boost step, so
     * onDestroy can always clear it.
     */
    private Handler handler;
    /**
     * Kept in a field so onDestroy can cancel it and the update listener can pause and resume it.
     */
    private ValueAnimator animator;

    @BindView(R.id.ll_anmation_done)
    LottieAnimationView llAnimationDone;

    AdControlHelp adControlHelp;

    AdControl adControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        Toolbox.setStatusBarHomeTransparent(this);
        adControlHelp = AdControlHelp.getInstance(this);
        adControl = AdControl.getInstance(this);
        // The interstitial is loaded at the start so it can be ready when the counter reaches 100.
        adControlHelp.loadInterstitialAd(null, null, false, BoosterActivity.this);
        // Must run before soundModeAction, which uses loEffect and the text views.
        ButterKnife.bind(this);
        soundModeAction();
        llAnimationDone.playAnimation();
        llAnimationDone.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }

    private void soundModeAction() {
        handler = new Handler();
        try {
            // A missing extra or a null CheckBooster ends in NullPointerException, caught below;
            // the effect layout is then hidden and startAni never runs.
            checkBooster = (CheckBooster) getIntent().getExtras().getSerializable(Config.DATA_BOOSTER);
            mProfileType = checkBooster.getmProfileType();
            // Channel mode collects names only when mProfileType is null; profile mode shows the
            // profile title from startAni instead.
            if (checkBooster != null) {
                if (mProfileType == null) {
                    loEffect.setVisibility(View.VISIBLE);
                    if (checkBooster.isCheckMedia()) {
                        // Names are added in a fixed order (media, notification, ringtone, alarm,
                        // system), so with media and alarm selected, index 0 is media and index 1
                        // is alarm.
                        lstNameFuntion.add(getResources().getString(R.string.media));
                    }
                    if (checkBooster.isCheckNotify()) {
                        lstNameFuntion.add(getResources().getString(R.string.notification));
                    }
                    if (checkBooster.isCheckPhone()) {
                        lstNameFuntion.add(getResources().getString(R.string.ringtone));
                    }
                    if (checkBooster.isCheckAlarm()) {
                        lstNameFuntion.add(getResources().getString(R.string.alarm));
                    }
                    if (checkBooster.isCheckSystem()) {
                        lstNameFuntion.add(getResources().getString(R.string.system));
                    }
                }
                // Runs in both modes; only the icon reveals and the final volume step differ.
                startAni();
            } else {
                loEffect.setVisibility(View.GONE);
            }
        } catch (NullPointerException ex) {
            loEffect.setVisibility(View.GONE);
        }
        // Runs after the names are collected, because initViews uses lstNameFuntion.size() to pick
        // which icons go into lstImage.
        initViews();
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity instead of returning to the previous screen.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving before the end stops the boost, so no ad or result screen follows.
        if (animator != null) {
            animator.cancel();
        }
        // Removes a pending resume and the pending post-boost step.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void startAni() {
        // Flashes the function label over and over during the boost.
        YoYo.with(Techniques.Flash).duration(1500).repeat(5000).repeatMode(ValueAnimator.RESTART).playOn(loFuntion);
        if (mProfileType != null) {
            tvFuntionSub.setText(getString(R.string.activating) + " ");
            tvFuntion.setText(getString(mProfileType.title));
        }
        // Counts 0 to 100 over 2.5 s, slow at both ends and fastest in the middle.
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(2500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Icon reveals key on exact values, so a value that falls between two frames
                // reveals no icon.
                showIconFuntion(animation.getAnimatedValue().toString());
                // hold the progress briefly at 60%
                if ("60".equals(animation.getAnimatedValue().toString())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // The resume is posted before pausing; the pause happens only when a frame
                        // lands exactly on 60.
                        handler.postDelayed(() -> animator.resume(), 500);
                        animator.pause();
                    }
                }
                tvPercent.setText(animation.getAnimatedValue().toString() + "%");
                // A ValueAnimator delivers its end value, so the 100 branch runs once the counter
                // finishes.
                if ("100".equals(animation.getAnimatedValue().toString())) {

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // Switching the filter to ALL ends Do Not Disturb; this needs the
                        // notification policy access that PermissionActivity leads the user to
                        // grant.
                        notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
                    }
                    playRingstone();
                    // Channel mode raises each checked stream; profile mode applies the profile's
                    // fractions.
                    if (mProfileType == null) {
                        booster(checkBooster.isCheckMedia(), checkBooster.isCheckNotify(), checkBooster.isCheckPhone(), checkBooster.isCheckAlarm(), checkBooster.isCheckSystem());
                    } else {
                        setStreamVolume(mProfileType);
                    }
                    // Started, for the channel and the profile branch alike, only when no instance
                    // is registered.
                    if (ServiceBooster.getInstance() == null) {
                        startService(new Intent(BoosterActivity.this, ServiceBooster.class));
                    }


                    checkModeProfileType();
                    // Observers get an EvbUpdateAfterBoot after the volumes are set.
                    ObserverUtils.getInstance().notifyObservers(new EvbUpdateAfterBoot());
                    // Runs 500 ms after 100%; the level goes to the service only once the service
                    // started above has registered its instance.
                    handler.postDelayed(() -> {
                        if (ServiceBooster.getInstance() != null) {
                            // The service is handed back its own current booster level.
                            ServiceBooster.getInstance().setBooster(ServiceBooster.getInstance().getBooster());
                        }
                        loEffect.setVisibility(View.GONE);
                        // The result screen opens only from adCloseListener, after the ad is
                        // closed.
                        adControlHelp.showInterstitialAd(adCloseListener, BoosterActivity.this);
                        Log.v("ads", "Call Full Ads Booster");
                    }, 500);
                }
            }
        });
        animator.start();
    }

    private void playRingstone() {
        // Any failure, such as getRingtone returning null, is swallowed, so a missing sound never
        // stops the boost.
        try {
            Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), notificationUri);
            ringtone.play();
        } catch (Exception e) {
        }
    }

    AdControlHelp.AdCloseListener adCloseListener = new AdControlHelp.AdCloseListener() {
        @Override
        public void onAdClosed() {
            Intent intent = new Intent(BoosterActivity.this, ResultBoosterActivity.class);
            // checkBooster is null here when the extras were missing.
            intent.putExtra(Config.DATA_RESULT, checkBooster);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Reveals icon i when the counter hits 1, 20, 45, 65 or 85 and at least i+1 channels were
     * selected; profile mode skips this. For example, with two channels only the 1 and 20 steps
     * act.
     */
    private void showIconFuntion(String name) {
        if (mProfileType == null) {
            if ("1".equals(name) && lstImage.size() >= 1) {
                lstImage.get(0).setVisibility(View.VISIBLE);
                c.a(lstImage.get(0)).a(700L).d(0.2f, 1.0f).e();
                tvFuntion.setText(lstNameFuntion.get(0));
            } else if ("20".equals(name) && lstImage.size() >= 2) {
                lstImage.get(1).setVisibility(View.VISIBLE);
                c.a(lstImage.get(1)).a(700L).d(0.2f, 1.0f).e();
                tvFuntion.setText(lstNameFuntion.get(1));
            } else if ("45".equals(name) && lstImage.size() >= 3) {
                lstImage.get(2).setVisibility(View.VISIBLE);
                c.a(lstImage.get(2)).a(700L).d(0.2f, 1.0f).e();
                tvFuntion.setText(lstNameFuntion.get(2));
            } else if ("65".equals(name) && lstImage.size() >= 4) {
                lstImage.get(3).setVisibility(View.VISIBLE);
                c.a(lstImage.get(3)).a(700L).d(0.2f, 1.0f).e();
                tvFuntion.setText(lstNameFuntion.get(3));
            } else if ("85".equals(name) && lstImage.size() >= 5) {
                lstImage.get(4).setVisibility(View.VISIBLE);
                c.a(lstImage.get(4)).a(700L).d(0.2f, 1.0f).e();
                tvFuntion.setText(lstNameFuntion.get(4));
            }
        }

    }


    /**
     * Builds eight icons from drawables boost_profile_0 to boost_profile_7 behind the progress,
     * the first of them one for each selected channel. getIdentifier returns 0 when a name does
     * not exist.
     */
    private void initViews() {
        List<View> iconImages = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            int drawableId = getResources().getIdentifier("boost_profile_" + i, "drawable", getPackageName());
            // Each icon fills loEffect, centered, with 30-unit vertical padding scaled by
            // Toolbox.getDesity, at half opacity.
            iconImage = new ImageView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            iconImage.setLayoutParams(params);
            iconImage.setImageResource(drawableId);
            iconImage.setPadding(0, Toolbox.getDesity(BoosterActivity.this, 30), 0, Toolbox.getDesity(BoosterActivity.this, 30));
            iconImage.setAlpha(0.5f);
            iconImages.add(iconImage);
            // Inserting at index i puts the icons ahead of the layout's own children, so they are
            // drawn beneath them.
            loEffect.addView(iconImage, i);
            // Only the first lstNameFuntion.size() icons are tracked for reveals; in profile mode
            // the list is empty and none are.
            if (i < lstNameFuntion.size()) {
                lstImage.add(iconImage);
            }
            c.a(iconImage).a(10000L).d(0.5f, 1.0f).g(0.5f, 1.1f, 1.0f).b(i * 300L).e();
        }
        c.a(iconImages.get(0)).j(0f, 1440f).a(20000L).a(new AccelerateDecelerateInterpolator()).a(ValueAnimator.INFINITE).b(ValueAnimator.REVERSE).e();
        c.a(iconImages.get(1)).j(0f, 360f).a(80000L).a(new LinearInterpolator()).a(ValueAnimator.INFINITE).b(ValueAnimator.REVERSE).e();
        c.a(iconImages.get(2)).j(0f, -360f).a(80000L).a(new LinearInterpolator()).a(ValueAnimator.INFINITE).b(ValueAnimator.REVERSE).e();
        c.a(iconImages.get(3)).j(0f, 720f).a(360000L).a(new AccelerateDecelerateInterpolator()).a(ValueAnimator.INFINITE).b(ValueAnimator.INFINITE).e();
        c.a(iconImages.get(4)).j(0f, -720f).a(360000L).a(new AccelerateDecelerateInterpolator()).a(ValueAnimator.INFINITE).b(ValueAnimator.INFINITE).e();
        c.a(iconImages.get(5)).j(0f, 1440f).a(20000L).a(new AccelerateDecelerateInterpolator()).a(ValueAnimator.INFINITE).b(ValueAnimator.REVERSE).e();
        c.a(iconImages.get(6)).j(0f, -2160f).a(20000L).a(new AccelerateDecelerateInterpolator()).a(ValueAnimator.INFINITE).b(ValueAnimator.REVERSE).e();
        c.a(iconImages.get(7)).k().a(ValueAnimator.INFINITE).b(ValueAnimator.REVERSE).e();
    }


    /**
     * Each true flag raises that stream through AudioManagerUtil.setStreamMaxAudio; false leaves
     * the stream as it is.
     */
    private void booster(boolean isCheckMedia, boolean isCheckNotify, boolean isCheckPhone, boolean isCheckAlarm, boolean isCheckSystem) {
        if (isCheckMedia) {
            AudioManagerUtil.setStreamMaxAudio(BoosterActivity.this, Channel.ChannelType.TYPE_MEDIA);
        }
        if (isCheckNotify) {
            AudioManagerUtil.setStreamMaxAudio(BoosterActivity.this, Channel.ChannelType.TYPE_NOTIFICATION);
        }
        if (isCheckPhone) {
            AudioManagerUtil.setStreamMaxAudio(BoosterActivity.this, Channel.ChannelType.TYPE_RINGTONE);
        }
        if (isCheckAlarm) {
            AudioManagerUtil.setStreamMaxAudio(BoosterActivity.this, Channel.ChannelType.TYPE_ALARM);
        }
        if (isCheckSystem) {
            AudioManagerUtil.setStreamMaxAudio(BoosterActivity.this, Channel.ChannelType.TYPE_SYSTEM);
        }
    }


    /**
     * Each profile entry maps a stream type to a fraction of that stream's maximum, truncated
     * toward zero. For example, 0.5 on a stream with max 15 gives (int) 7.5 = 7. A null profile
     * changes nothing.
     */
    public void setStreamVolume(Config.ProfileType profileType) {
        if (profileType == null) return;
        HashMap<Integer, Float> value = profileType.value;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int volume;
        for (Integer streamType : value.keySet()) {
            float fraction = value.get(streamType);
            volume = (int) (fraction * audioManager.getStreamMaxVolume(streamType));
            // FLAG_PLAY_SOUND asks the system to play a sound for each stream that changes.
            audioManager.setStreamVolume(streamType, volume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

}
