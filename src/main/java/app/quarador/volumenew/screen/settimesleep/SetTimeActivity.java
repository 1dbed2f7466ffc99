/*
 * Shows a radio list of preset sleep-timer lengths and saves the chosen one in milliseconds.
 * initView colours the checked button and preselects the option that matches the stored timer.
 * click either closes the screen from the outer container or, from OK, maps the checked button to
 * its duration, stores it and calls setTimer. setTimer calls the audio service if one exists,
 * sends the readable duration to observers and finishes. ButterKnife.bind fills rdgTimer through
 * SetTimeActivity_ViewBinding, so it must run before initView.
 */
package app.quarador.volumenew.screen.settimesleep;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.quarador.volumenew.R;
import app.quarador.volumenew.listener.ObserverUtils;
import app.quarador.volumenew.listener.eventModel.EvbUpdateTimeSleep;
import app.quarador.volumenew.screen.BaseActivity;
import app.quarador.volumenew.service.playAudio.ServicePlayAudio;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.utils.Toolbox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SetTimeActivity extends BaseActivity {

    @BindView(R.id.radioGroup_timer)
    RadioGroup rdgTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_time);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        ButterKnife.bind(this);
        Toolbox.setStatusBarHomeTransparent(this);
        initView();
    }

    private void initView() {
        // The listener is attached before check() is called below because check() fires it. That
        // first call gives the preselected button the primary colour and every other child the
        // secondary colour. Each child is cast to RadioButton, so the group must hold only radio
        // buttons.
        rdgTimer.setOnCheckedChangeListener((radioGroup, id) -> {
            for (int i = 0; i < rdgTimer.getChildCount(); i++) {
                RadioButton btn = (RadioButton)rdgTimer.getChildAt(i);
                if (btn.getId() == id) {
                    btn.setTextColor(getResources().getColor(R.color.primary_color));
                } else {
                    btn.setTextColor(getResources().getColor(R.color.secondary_color_4));}
            }
        });
        // Only the six exact preset values select a button. Any other stored value, such as a
        // custom 45-minute timer from SetCustomTimeActivity, leaves the group with nothing
        // checked.
        long timeSleep = PreferenceUtils.getTimeSleep();
        if(timeSleep == 0){
            rdgTimer.check(R.id.rd_0);
        }else if(timeSleep == 300000L){
            rdgTimer.check(R.id.rd_5);
        }else if(timeSleep == 900000L){
            rdgTimer.check(R.id.rd_15);
        }else if(timeSleep == 1800000L){
            rdgTimer.check(R.id.rd_30);
        }else if(timeSleep == 3600000L){
            rdgTimer.check(R.id.rd_60);
        }else if(timeSleep == 5400000L){
            rdgTimer.check(R.id.rd_90);
        }
    }

    @OnClick({R.id.btn_ok, R.id.ll_container})
    void click(View view){
        switch (view.getId()){
            // Tapping the outer container closes the screen without saving.
            case R.id.ll_container:
                finish();
                break;
            case R.id.btn_ok:
                // With nothing checked this id is -1, so no branch matches and the stored timer
                // stays unchanged, though setTimer still runs. Each constant is minutes × 60 ×
                // 1000; for example, rd_15 gives 15 × 60000 = 900,000 ms.
                int id = rdgTimer.getCheckedRadioButtonId();
                if (id == R.id.rd_0) {
                    PreferenceUtils.setSetTimeSleep(0);
                } else if(id == R.id.rd_5){
                    PreferenceUtils.setSetTimeSleep(300000L);
                }else if(id == R.id.rd_15){
                    PreferenceUtils.setSetTimeSleep(900000L);
                }else if(id == R.id.rd_30){
                    PreferenceUtils.setSetTimeSleep(1800000L);
                }else if(id == R.id.rd_60){
                    PreferenceUtils.setSetTimeSleep(3600000L);
                }else if(id == R.id.rd_90){
                    PreferenceUtils.setSetTimeSleep(5400000L);
                }
                setTimer();
                break;
        }
    }

    /**
     * Same steps as in SetCustomTimeActivity. The readable string is built from the stored value
     * after saving, and finish comes last so observers are told before the screen closes.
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
