/*
 * Guide card with a seek bar and a percent label for the booster. At construction it loads the
 * stored booster value into both. After that, each progress change rewrites the label and, when
 * ServiceBooster.getInstance returns an instance, hands the new progress to it. This class does
 * not write the value back to PreferenceUtils.
 */
package app.quarador.volumenew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.service.booster.ServiceBooster;
import app.quarador.volumenew.utils.PreferenceUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class GuideChanegdBooster extends RelativeLayout {
    @BindView(R.id.tv_num_boosted)
    TextView tvNumBoosted;
    @BindView(R.id.seekIntensity)
    SeekBar seekIntensity;

    public GuideChanegdBooster(Context context) {
        super(context);
        initView();
    }

    public GuideChanegdBooster(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public GuideChanegdBooster(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public GuideChanegdBooster(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }

    private void initView() {
        inflate(getContext(), R.layout.layout_guide_changebooster, this);
        ButterKnife.bind(this);
        // Runs before the listener is attached, so loading the stored percent does not call the
        // service.
        seekIntensity.setProgress(PreferenceUtils.getBooster());
        // Shows the stored value as read, so a stored 40 shows "40%".
        tvNumBoosted.setText(PreferenceUtils.getBooster() + "%");
        seekIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for programmatic changes alike, since fromUser is not
                // checked.
                tvNumBoosted.setText(progress + "%");
                ServiceBooster booster = ServiceBooster.getInstance();
                // When getInstance returns null, the label still changes but the value goes
                // nowhere.
                if (booster != null) {
                    booster.setBooster(seekBar.getProgress());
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
}
