/*
 * A RelativeLayout that fills itself from layout_guide_visualizer in every constructor and binds
 * its click handler. Its play-now button asks the hosting ResultBoosterActivity to open the main
 * screen with Config.OPEN_VISUALIZER.
 */
package app.quarador.volumenew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.quarador.volumenew.R;
import app.quarador.volumenew.screen.resultBooster.ResultBoosterActivity;
import app.quarador.volumenew.utils.Config;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class GuideVisualizerView extends RelativeLayout {
    public GuideVisualizerView(Context context) {
        super(context);
        initView();
    }

    public GuideVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GuideVisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public GuideVisualizerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflation must come before ButterKnife.bind, because binding looks up tv_play_now among
        // the inflated children and throws if it is not there.
        inflate(getContext(), R.layout.layout_guide_visualizer, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_play_now)
    public void onPlayNowClicked() {
        // Does nothing unless the context is itself a ResultBoosterActivity, so a context that
        // only wraps that activity also skips the call.
        if (getContext() != null && getContext() instanceof ResultBoosterActivity) {
            ((ResultBoosterActivity) getContext()).startMainScreenWithData(Config.OPEN_VISUALIZER);
        }
    }
}
