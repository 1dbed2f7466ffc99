/*
 * Guide card whose adjust button (tv_adjust) asks the hosting ResultBoosterActivity to open its
 * main screen with Config.OPEN_EQUALIZER. The click is wired by GuideEqualizerView_ViewBinding,
 * which ButterKnife.bind creates in initView.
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

public class GuideEqualizerView extends RelativeLayout {
    public GuideEqualizerView(Context context) {
        super(context);
        initView();
    }

    public GuideEqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public GuideEqualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public GuideEqualizerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }

    private void initView() {
        inflate(getContext(), R.layout.layout_guide_equalizer, this);
        // Must follow inflate, because the binding looks up tv_adjust under this view.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_adjust)
    public void onAdjustClicked() {
        // instanceof only matches when the activity itself is this view's context. If the view was
        // inflated with a wrapping context, such as a ContextThemeWrapper, the click does nothing.
        if(getContext() != null && getContext() instanceof ResultBoosterActivity){
            ((ResultBoosterActivity)getContext()).startMainScreenWithData(Config.OPEN_EQUALIZER);
        }
    }
}
