/*
 * Guide card whose change button asks the hosting ResultBoosterActivity to open its main screen
 * with Config.OPEN_PROFILE. GuideProfilesView_ViewBinding, created by ButterKnife.bind, both
 * assigns the button to tvProfileChange and makes it call onChangedClicked.
 */
package app.quarador.volumenew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.screen.resultBooster.ResultBoosterActivity;
import app.quarador.volumenew.utils.Config;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class GuideProfilesView extends RelativeLayout {
    @BindView(R.id.tv_profile_change)
    TextView tvProfileChange;

    public GuideProfilesView(Context context) {
        super(context);
        initView();
    }

    public GuideProfilesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public GuideProfilesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public GuideProfilesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
        }

    private void initView() {
        inflate(getContext(), R.layout.layout_guide_profiles, this);
        // Must follow inflate, because the binding throws if tv_profile_change is not found under
        // this view.
        ButterKnife.bind(this);
    }
    @OnClick(R.id.tv_profile_change)
    public void onChangedClicked(){
        // Only acts when the context is the activity itself. In any other context, including a
        // wrapper around that activity, the click is ignored.
        if(getContext() != null && getContext() instanceof ResultBoosterActivity){
            ((ResultBoosterActivity)getContext()).startMainScreenWithData(Config.OPEN_PROFILE);
        }
    }

}
