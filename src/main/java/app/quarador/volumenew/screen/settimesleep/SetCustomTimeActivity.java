/*
 * Lets the user pick a custom sleep-timer length on two number pickers and stores it in
 * milliseconds. onCreate inflates the layout and initView wires the views and picker labels.
 * onClick either clears the timer (cancel) or converts the picker values (save). Both paths end in
 * setTimer, which calls handlerUpdateTime(true) on the audio service if one exists, sends the
 * readable duration to observers and closes the screen.
 */
package app.quarador.volumenew.screen.settimesleep;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.listener.ObserverUtils;
import app.quarador.volumenew.listener.eventModel.EvbUpdateTimeSleep;
import app.quarador.volumenew.screen.BaseActivity;
import app.quarador.volumenew.service.playAudio.ServicePlayAudio;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.utils.Toolbox;

import com.shawnlin.numberpicker.NumberPicker;

public class SetCustomTimeActivity extends BaseActivity implements android.view.View.OnClickListener {
    private TextView mCustomTv;
    private NumberPicker mSetTimeNpHour, mSetTimeNpMinute;
    private LinearLayout mCancelLayout;
    private AppCompatImageView mSaveView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_custom_time);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        initView();
    }

    /**
     * Click listeners are also set on the text view and both pickers, but onClick has no case for
     * their ids, so clicks there do nothing.
     */
    private void initView() {
        mCustomTv=findViewById(R.id.custom_tv);
        mCustomTv.setOnClickListener(this);
        mSetTimeNpHour=findViewById(R.id.set_time_np_hour);
        mSetTimeNpHour.setOnClickListener(this);
        mSetTimeNpMinute=findViewById(R.id.set_time_np_minute);
        mSetTimeNpMinute.setOnClickListener(this);
        mCancelLayout=findViewById(R.id.cancel_layout);
        mCancelLayout.setOnClickListener(this);
        mSaveView=findViewById(R.id.save_view);
        mSaveView.setOnClickListener(this);

        // The pickers show these string arrays instead of their numbers; getValue in onClick still
        // returns the raw picker value, not the shown label.
        mSetTimeNpHour.setDisplayedValues(getResources().getStringArray(R.array.hour_display));
        mSetTimeNpMinute.setDisplayedValues(getResources().getStringArray(R.array.minute_display));

    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.cancel_layout:
               // Zero is the stored value for no timer, the same value SetTimeActivity maps to its
               // rd_0 option.
               PreferenceUtils.setSetTimeSleep(0);
               setTimer();
               break;

           case R.id.save_view:
               // Hours become minutes, then seconds, then milliseconds. For example, values 1 and
               // 30 give (1*60+30)*60*1000 = 5,400,000 ms. The product is computed in int before
               // it is widened to long.
               long time = (mSetTimeNpHour.getValue() * 60 + mSetTimeNpMinute.getValue()) * 60 * 1000;
               PreferenceUtils.setSetTimeSleep(time);
               setTimer();
       }
    }
    /**
     * Reads the duration back from preferences rather than using a local value, so observers get
     * whatever was just stored. The service call is skipped when no ServicePlayAudio instance
     * exists.
     */
    public void setTimer() {
        if (ServicePlayAudio.getInstance() != null) {
            ServicePlayAudio.getInstance().handlerUpdateTime(true);
        }
        String timeStr = Toolbox.getReadableDurationString(PreferenceUtils.getTimeSleep());
        ObserverUtils.getInstance().notifyObservers(new EvbUpdateTimeSleep(timeStr));

        finish();
    }
}
