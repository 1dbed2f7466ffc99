/*
 * Shows a transparent screen that, once the permission check passes, runs a chain of view
 * animations, then calls setStreamMaxAudio on five volume streams and reports the change. onCreate
 * binds the views and asks requestMutePermissions. Only a true result reaches startBooting, whose
 * inside-icon chain is given setupVolume as a lambda. setupVolume asks checkIsBooted before
 * caculatorPercent, then reveals the result layout.
 */
package app.quarador.volumenew.screen.shortcut;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.model.Channel;
import app.quarador.volumenew.screen.BaseActivity;
import app.quarador.volumenew.utils.AudioManagerUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.a.a.c;

import java.util.ArrayList;

public class ShortcutActivity extends BaseActivity {
    @BindView(R.id.iv_boost_normal_inside)
    AppCompatImageView ivBoostNormalInside;
    @BindView(R.id.iv_boost_normal_outside)
    AppCompatImageView ivBoostNormalOutside;
    @BindView(R.id.iv_boost_volume_icon)
    AppCompatImageView ivBoostVolumeIcon;

    @BindView(R.id.iv_close)
    AppCompatImageView ivClose;

    @BindView(R.id.layout_boost_boosted)
    RelativeLayout layoutBoostBoosted;
    @BindView(R.id.layout_boost_normal)
    RelativeLayout layoutBoostNormal;
    @BindView(R.id.layout_boosting_text)
    RelativeLayout layoutBoostingText;

    @BindView(R.id.tv_boosted_message)
    TextView tvBoostedMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcut);
        // Clears the window's decor background so only the layout's own views paint over what lies
        // beneath.
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        ButterKnife.bind( this);
       // When requestMutePermissions returns false, no animation runs and no volume is touched;
       // the screen stays on its starting layout.
       if(this.requestMutePermissions()){
           this.startBooting();
       }
    }



    @OnClick(R.id.iv_close)
    void clickClose(){
        finish();
    }


    private void startBooting() {

        c.a(layoutBoostNormal).d(0.0f, 1.0f).g(0.5f, 1.2f, 1.0f).a(0).e();
        c.a(layoutBoostNormal).g(1.0f, 1.1f, 1.0f).a(ValueAnimator.INFINITE).b(ValueAnimator.RESTART).b(500L).e();
        /*Outside*/
        c.a(ivBoostNormalOutside).j(0.0f, -360.0f).a(1500L).a(ValueAnimator.INFINITE).b(ValueAnimator.RESTART).a(new LinearInterpolator()).e();
        /*Inside*/
        c.a(ivBoostNormalInside).j(0.0f, 6000.0f).a(5000L).b(200L).a(layoutBoostNormal, layoutBoostingText).a(500L).d(1.0f, 0.0f).g(1.0f, 1.2f, 0.0f).a(0).a(() -> setupVolume()).e();
       /* Text*/
        c.a(layoutBoostingText).d(0.0f, 1.0f).c(120.0f, -12.0f, 0.0f).a(0).b(1000L).e();
    }



    /**
     * Order matters: checkIsBooted reads every stream before caculatorPercent calls
     * setStreamMaxAudio, so the already-boosted branch reflects the levels as they were on
     * arrival.
     */
    public void setupVolume(){
        ArrayList<Channel> channels = new ArrayList<>();
        Channel channelRing = new Channel(Channel.ChannelType.TYPE_RINGTONE);
        Channel channelMedia = new Channel(Channel.ChannelType.TYPE_MEDIA);
        Channel channelNoti = new Channel(Channel.ChannelType.TYPE_NOTIFICATION);
        Channel channelSystem = new Channel(Channel.ChannelType.TYPE_SYSTEM);
        Channel channelAlarm = new Channel(Channel.ChannelType.TYPE_ALARM);
        channels.add(channelRing);
        channels.add(channelMedia);
        channels.add(channelNoti);
        channels.add(channelSystem);
        channels.add(channelAlarm);
        if(checkIsBooted(this,channels)){
            tvBoostedMessage.setText(R.string.msg_has_been_boosted);
        }else{
            // Worked case: current levels summing to 30 against a max sum of 60 give 50, shown as
            // the volume_boosted_by text followed by 50.0%; String.format uses the default locale,
            // so the decimal mark may be a comma.
            float percent = caculatorPercent(this, channels);
            String text_boost = getString(R.string.volume_boosted_by);
            tvBoostedMessage.setText(String.format("%s%.1f%%",text_boost,percent));
        }

        layoutBoostBoosted.setVisibility(View.VISIBLE);
        c.a(layoutBoostBoosted).a(500L).g(0.5f, 1.0f).d(0.0f, 1.0f).a(0).e();
    }



    /**
     * Returns the combined headroom as a percentage, 100 minus current over max times 100, summed
     * across all channels. Each channel is read before setStreamMaxAudio is called on it. A max
     * sum of zero makes the float division give NaN or infinity, not an exception.
     */
    public float caculatorPercent(Context context, ArrayList<Channel> channels) {

        float sumCurrentVolume = 0;
        float sumMaxVolume = 0;
        for (Channel channel : channels) {
            int currentVolume = AudioManagerUtil.getValueVolume(context, channel.getType());
            int maxVolume = AudioManagerUtil.getMaxvolume(context, channel.getType());
            sumCurrentVolume +=  currentVolume;
            sumMaxVolume +=  maxVolume;
            AudioManagerUtil.setStreamMaxAudio(context, channel.getType());
        }
        return 100-((sumCurrentVolume*100)/sumMaxVolume);
    }
    /**
     * True only if every channel is at or above its max. A null context gives false and an empty
     * list gives true. The loop stops at the first channel below its max.
     */
    public static boolean checkIsBooted(Context context, ArrayList<Channel> channels){
        if(context==null) return false;
        for (Channel channel : channels){

            int currentVolume = AudioManagerUtil.getValueVolume(context, channel.getType());
            int maxVolume = AudioManagerUtil.getMaxvolume(context, channel.getType());
            if(currentVolume<maxVolume) return false;

        }
        return  true;

    }
}
