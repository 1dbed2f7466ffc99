/*
 * Drives the volume-boost screen: it binds the layout, marks all five channel views enabled,
 * starts looping animations and restores the boost percent from the running ServiceBooster or from
 * PreferenceUtils. Preset buttons, the boost circle and the channel panel call booster().
 * booster() checks that at least one channel is on and, if requestMutePermissions() allows, passes
 * the channel flags in a CheckBooster to BoosterActivity and finishes the host activity. While
 * ServiceBooster.getInstance() is non-null, the seek bar writes its value straight to that service
 * and the outer circle stops it. The fragment registers with ObserverUtils in onCreateView and
 * unregisters in onDestroy, hiding the intensity controls on an EvbStopServiceBooster event.
 */
package app.quarador.volumenew.screen.volumebooter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.listener.ObserverInterface;
import app.quarador.volumenew.listener.ObserverUtils;
import app.quarador.volumenew.listener.eventModel.EvbStopServiceBooster;
import app.quarador.volumenew.model.Channel;
import app.quarador.volumenew.model.CheckBooster;
import app.quarador.volumenew.screen.BaseFragment;
import app.quarador.volumenew.screen.boosting.BoosterActivity;
import app.quarador.volumenew.service.booster.ServiceBooster;
import app.quarador.volumenew.utils.Config;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.widget.ChannelView;
import app.quarador.volumenew.widget.CustomSeekbar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.a.a.c;
import com.skyfishjy.library.RippleBackground;

import java.util.List;

public class FragmentVolumeBooster extends BaseFragment implements ObserverInterface {
    /**
     * Keeps the value returned by the chain started on layoutBoostNormal in
     * setAnimationBoostNormal; the results of the other chains are not kept.
     */
    private c animation;

    @BindView(R.id.iv_boost_normal_inside)
    AppCompatImageView ivBoostNormalInside;
    @BindView(R.id.iv_boost_normal_outside)
    AppCompatImageView ivBoostNormalOutside;
    @BindView(R.id.iv_boost_volume_icon)
    AppCompatImageView ivBoostVolumeIcon;
    @BindView(R.id.layout_boost_channels_buttons)
    RelativeLayout layoutBoostChannelsButtons;
    @BindView(R.id.layout_boost_normal)
    RelativeLayout layoutBoostNormal;
    @BindView(R.id.bg_button_boost)
    ImageView bgButtonBoost;
    @BindView(R.id.stop_boosting)
    TextView stopBoosting;
    @BindView(R.id.tv_alert)
    TextView tvAlert;

    @BindView(R.id.iv_boost_intensity)
    AppCompatImageView imIntensityBoost;
    @BindView(R.id.seekIntensity)
    CustomSeekbar sbIntensity;
    @BindView(R.id.layout_intensity)
    View layoutIntensity;
    @BindView(R.id.tv_num_boosted)
    TextView tvNumBoosted;
    @BindView(R.id.rippleBackground)
    RippleBackground mRippleBackground;

    @BindView(R.id.bt_mute)
    Button btmute;

    @BindView(R.id.bt_30)
    Button bt30;
    @BindView(R.id.bt_60)
    Button bt60;
    @BindView(R.id.bt_100)
    Button bt100;
    @BindView(R.id.bt_125)
    Button bt125;
    @BindView(R.id.bt_150)
    Button bt150;
    @BindView(R.id.bt_175)
    Button bt175;
    @BindView(R.id.bt_max)
    Button btmax;

    /**
     * The five channel views in binding order; setDataListChanel and booster() both read index 0
     * to 4 as alarm, media, ringtone, notification and system, so this order must stay in step
     * with both.
     */
    @BindViews({R.id.channel_1, R.id.channel_2, R.id.channel_3, R.id.channel_4, R.id.channel_5})
    List<ChannelView> lstChanelView;

    /**
     * Each call returns a new fragment with an empty argument bundle, so no state passes through
     * the arguments.
     */
    public static FragmentVolumeBooster getInstance() {
        FragmentVolumeBooster fragment = new FragmentVolumeBooster();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_volumebooster, container, false);
        // Binding must come first because initView, initControl and notifyAction all touch the
        // bound fields; the observer registered next is removed only in onDestroy.
        ButterKnife.bind(this, view);
        ObserverUtils.getInstance().registerObserver(this);
        initView();
        initControl();

        return view;
    }

    private void initControl() {

        // Each tap flips that channel's enabled flag; booster() refuses to go on when every flag
        // is off.
        for (ChannelView chanelView : lstChanelView) {
            chanelView.setOnClickListener(view ->
                    chanelView.SetEnable(!chanelView.getEnable()));
        }

        btmute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mute button goes to the booster screen with the sleep profile directly, so
                // this handler makes no channel check of its own.
                startBoosterScreen(Config.ProfileType.PROFILE_SLEEP);
            }
        });

        bt30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // booster() runs before the percent is saved; if no channel is enabled it only
                // warns, yet the next line still stores 30, and the other presets follow the same
                // pattern, with the max button storing 200.
                booster();
                PreferenceUtils.setBooster(30);
            }
        });

        bt60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                booster();
                PreferenceUtils.setBooster(60);
            }
        });

        bt100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                booster();
                PreferenceUtils.setBooster(100);
            }
        });

        bt125.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                booster();
                PreferenceUtils.setBooster(125);
            }
        });

        bt150.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                booster();
                PreferenceUtils.setBooster(150);
            }
        });

        bt175.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                booster();
                PreferenceUtils.setBooster(175);
            }
        });

        btmax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                booster();
                PreferenceUtils.setBooster(200);
            }
        });

        sbIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label updates on every progress change; the value reaches the service only
                // while a ServiceBooster instance exists, and with the service off it is shown but
                // neither applied nor saved here.
                tvNumBoosted.setText(progress + "%");
                if (ServiceBooster.getInstance() != null) {
                    ServiceBooster.getInstance().setBooster(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initView() {
        setAnimationBoostNormal();
        setDataListChanel();
        // Holds the percent shown in tvNumBoosted and used below to pick the highlighted preset.
        float intensityBoosted = 0f;

        // A non-null ServiceBooster instance means boosting is running, so the stop controls are
        // shown, the ripple starts and the value comes from the service.
        if (ServiceBooster.getInstance() != null) {
            imIntensityBoost.setVisibility(View.VISIBLE);
            bgButtonBoost.setVisibility(View.VISIBLE);
            stopBoosting.setVisibility(View.VISIBLE);
            // The seek bar is set 500 ms later through a Handler on the current thread's looper,
            // and the lambda calls ServiceBooster.getInstance() again when it fires instead of
            // reusing the value read next.
            new Handler().postDelayed(() -> {
                sbIntensity.setProgressAndThumb(ServiceBooster.getInstance().getBooster());
            }, 500);
            intensityBoosted = ServiceBooster.getInstance().getBooster();
            // Toggles the intensity panel: an alpha of 0 slides it in, any other alpha slides it
            // out, the same rule the intensity icon uses in click().
            YoYo.with(layoutIntensity.getAlpha() == 0f ? Techniques.SlideInUp : Techniques.SlideOutDown).duration(400).playOn(layoutIntensity);
            mRippleBackground.startRippleAnimation();

            tvAlert.setText(getActivity().getString(R.string.boost_your_volume_now2));
            tvAlert.setTextColor(getResources().getColor(R.color.secondary_color));

        } else {
            imIntensityBoost.setVisibility(View.GONE);
            // The stored value is already a percent, 30 to 200.
            intensityBoosted = PreferenceUtils.getBooster();
            // The lambda needs an effectively final copy because intensityBoosted is assigned more
            // than once.
            float finalIntensityBoosted = intensityBoosted;
            new Handler().postDelayed(() -> {
                sbIntensity.setProgressAndThumb((int) finalIntensityBoosted);
            }, 500);
            mRippleBackground.stopRippleAnimation();
        }
        // The cast truncates the float, so a value of 125.0 shows as "125%".
        tvNumBoosted.setText((int) intensityBoosted + "%");



        // When the stored mode equals 5, only the mute button is highlighted and the percent is
        // not consulted.
        if (PreferenceUtils.getModeBooster() == 5) {
            btmute.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_corner_solid_color));
            btmute.setTextColor(getResources().getColor(R.color.primary_color));
        } else {
            // The percent must match one of the seven preset values exactly; for example 125
            // highlights bt125, while 80 matches no case and leaves every preset unhighlighted.
            switch ((int) intensityBoosted) {
                case 30:
                    bt30.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_corner_solid_color));
                    bt30.setTextColor(getResources().getColor(R.color.primary_color));
                    break;

                case 60:
                    bt60.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_corner_solid_color));
                    bt60.setTextColor(getResources().getColor(R.color.primary_color));
                    break;

                case 100:
                    bt100.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_corner_solid_color));
                    bt100.setTextColor(getResources().getColor(R.color.primary_color));
                    break;

                case 125:
                    bt125.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_corner_solid_color));
                    bt125.setTextColor(getResources().getColor(R.color.primary_color));
                    break;

                case 150:
                    bt150.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_corner_solid_color));
                    bt150.setTextColor(getResources().getColor(R.color.primary_color));
                    break;

                case 175:
                    bt175.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_corner_solid_color));
                    bt175.setTextColor(getResources().getColor(R.color.primary_color));
                    break;

                case 200:
                    btmax.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_corner_solid_color));
                    btmax.setTextColor(getResources().getColor(R.color.primary_color));
                    break;
            }
        }

    }

    @OnClick({R.id.layout_boost_channels_buttons, R.id.iv_boost_normal_outside, R.id.iv_boost_intensity, R.id.layout_main})
    void click(View view) {
        switch (view.getId()) {
            case R.id.layout_boost_channels_buttons:
                Log.v("Test", "layout_boost_channels_buttons");
                booster();
                break;
            case R.id.iv_boost_normal_outside:
                Log.v("Test", "iv_boost_normal_outside");
                // While the service runs, the outer circle resets the UI to its idle text and
                // hidden stop controls and then stops the service; otherwise it starts boosting
                // through booster().
                if (ServiceBooster.getInstance() != null) {
                    Log.v("Test", "ServiceBooster: On");
                    tvAlert.setText(getActivity().getString(R.string.boost_your_volume_now));
                    tvAlert.setTextColor(getResources().getColor(R.color.secondary_color));
                    mRippleBackground.stopRippleAnimation();
                    bgButtonBoost.setVisibility(View.GONE);
                    stopBoosting.setVisibility(View.GONE);
                    ServiceBooster.getInstance().stop();

                    try {
                        // lower the music volume to 60% after the booster is stopped
                        AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                        int volcurrent = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // The current level is scaled and truncated: a level of 10 becomes 6, and
                        // a level of 7 becomes 4 (4.2 rounded down).
                        int neededvolume = (int) (0.60 * volcurrent);
                        audio.setStreamVolume(AudioManager.STREAM_MUSIC, neededvolume, AudioManager.FLAG_PLAY_SOUND);
                        Log.v("Test", "STREAM_MUSIC: 0.6");
                    }catch (Exception ex){
                        Log.v("Test", "STREAM_MUSIC: Error");
                    }

                } else {
                    Log.v("Test", "ServiceBooster: Off");
                    booster();
                }
                break;

            case R.id.iv_boost_intensity:
                Log.v("Test", "iv_boost_intensity");
                // Uses the same alpha rule as initView; because notifyAction sets the alpha to 0,
                // the next tap after a stop event chooses SlideInUp.
                YoYo.with(layoutIntensity.getAlpha() == 0f ? Techniques.SlideInUp : Techniques.SlideOutDown).duration(400).playOn(layoutIntensity);
                break;
        }
    }

    private void setAnimationBoostNormal() {
        // Sets the idle alert text; initView overwrites it afterwards when the service is running.
        tvAlert.setText(getActivity().getString(R.string.boost_your_volume_now));
        tvAlert.setTextColor(getResources().getColor(R.color.secondary_color));
        // Each of the four chains below targets one view and is given ValueAnimator.INFINITE and
        // ValueAnimator.RESTART; only the chain on layoutBoostNormal is stored in the animation
        // field.
        c.a(ivBoostNormalOutside)
                .b()
                .j(0, -360)
                .a(20000L)
                .a(new LinearInterpolator())
                .a(ValueAnimator.INFINITE)
                .b(ValueAnimator.RESTART)
                .e();

        c.a(ivBoostNormalInside)
                .b()
                .j(0, 360)
                .a(30000L)
                .a(new LinearInterpolator())
                .a(ValueAnimator.INFINITE)
                .b(ValueAnimator.RESTART)
                .e();

        animation = c.a(layoutBoostNormal).g(1f, 1.05F, 0.96F, 1f)
                .a(2500L)
                .a(new BounceInterpolator())
                .a(ValueAnimator.INFINITE)
                .b(ValueAnimator.RESTART)
                .e();


        c.a(ivBoostVolumeIcon).j(0, -10, 10, -15, 15, -10, 10, -5, 5, -2, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
                .b(2500L)
                .a(5000L)
                .a(new BounceInterpolator())
                .a(ValueAnimator.INFINITE)
                .b(ValueAnimator.RESTART)
                .e();
    }

    private void setDataListChanel() {
        // Channel types are assigned by position, and booster() reads the flags back by the same
        // positions.
        lstChanelView.get(0).setChanel(new Channel(Channel.ChannelType.TYPE_ALARM));
        lstChanelView.get(1).setChanel(new Channel(Channel.ChannelType.TYPE_MEDIA));
        lstChanelView.get(2).setChanel(new Channel(Channel.ChannelType.TYPE_RINGTONE));
        lstChanelView.get(3).setChanel(new Channel(Channel.ChannelType.TYPE_NOTIFICATION));
        lstChanelView.get(4).setChanel(new Channel(Channel.ChannelType.TYPE_SYSTEM));

        // Every channel starts enabled each time the view is created, so toggles from an earlier
        // view are not kept.
        for (ChannelView channelView : lstChanelView) {
            channelView.SetEnable(true);
        }

    }

    /**
     * Returns true at the first enabled channel view; with none enabled, or an empty list, it
     * returns false.
     */
    public boolean checkSelectBoost() {
        for (ChannelView channelView : lstChanelView) {
            if (channelView.getEnable()) return true;
        }
        return false;
    }

    private void booster() {
        // With no channel enabled, the user gets a toast, every channel view flashes, and nothing
        // is launched.
        if (!checkSelectBoost()) {
            Log.v("Test", "checkSelectBoost: false");
            Toast.makeText(getContext(), getContext().getString(R.string.choose_atleast_one_channel), Toast.LENGTH_LONG).show();
            for (ChannelView channelView : lstChanelView) {
                YoYo.with(Techniques.Flash).duration(800).playOn(channelView);
            }
        } else {
            Log.v("Test", "checkSelectBoost: true");
            // The launch happens only when requestMutePermissions() returns true; otherwise this
            // method does nothing further.
            if (requestMutePermissions()) {
                Intent intent = new Intent(getActivity(), BoosterActivity.class);
                CheckBooster checkBooster = new CheckBooster();
                // Positions 0 to 4 fill the alarm, media, phone, notify and system flags, matching
                // the types set in setDataListChanel; position 2 holds the ringtone channel and
                // fills the phone flag.
                checkBooster.setCheckAlarm(lstChanelView.get(0).getEnable());
                checkBooster.setCheckMedia(lstChanelView.get(1).getEnable());
                checkBooster.setCheckPhone(lstChanelView.get(2).getEnable());
                checkBooster.setCheckNotify(lstChanelView.get(3).getEnable());
                checkBooster.setCheckSystem(lstChanelView.get(4).getEnable());
                // The channel flags travel to BoosterActivity as the Config.DATA_BOOSTER extra,
                // and the host activity is finished right after the start.
                intent.putExtra(Config.DATA_BOOSTER, checkBooster);
                startActivityForResult(intent, Config.REQUEST_BOOSTER);
                getActivity().finish();
            }
        }
    }

    @Override
    public void notifyAction(Object event) {
        // Other event types are ignored; a stop event hides the intensity icon, sets the panel's
        // alpha to 0 so the next toggle slides it in, and stops the ripple.
        if (event instanceof EvbStopServiceBooster) {
            imIntensityBoost.setVisibility(View.GONE);
            layoutIntensity.setAlpha(0f);
            mRippleBackground.stopRippleAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer registered in onCreateView, so ObserverUtils no longer delivers
        // events to this fragment.
        ObserverUtils.getInstance().removeObserver(this);
    }
}
