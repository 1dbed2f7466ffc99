/*
 * Guide card whose five-star button calls Toolbox.openMarket with this view's context. The click
 * is wired by GuideRatingView_ViewBinding, which ButterKnife.bind creates.
 */
package app.quarador.volumenew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.quarador.volumenew.R;
import app.quarador.volumenew.utils.Toolbox;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class GuideRatingView extends RelativeLayout {
    public GuideRatingView(Context context) {
        super(context);
        initView();
    }

    public GuideRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public GuideRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public GuideRatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }

    private void initView() {
        inflate(getContext(), R.layout.layout_guide_rating, this);
        // Must follow inflate, because the binding looks up tv_rate_5stars under this view.
        ButterKnife.bind(this);
    }
    @OnClick(R.id.tv_rate_5stars)
    public void onRatingClicked(){
        // The context is passed as it is, with no check of the host type like the equalizer and
        // profile cards make.
        Toolbox.openMarket(getContext());
    }
}
