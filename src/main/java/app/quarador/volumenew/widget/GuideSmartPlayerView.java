/*
 * Guide card with a rounded background image and an activate button, both bound by
 * ButterKnife.bind. Clicking activate starts the same kind of chain from c as the shortcut card.
 * Its callback only hides the card, and no other action follows in this class.
 */
package app.quarador.volumenew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.quarador.volumenew.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.a.a.c;
import com.makeramen.roundedimageview.RoundedImageView;

public class GuideSmartPlayerView extends RelativeLayout {

    @BindView(R.id.iv_background)
    RoundedImageView ivBackground;
    @BindView(R.id.tv_activate)
    TextView tvActivate;

    public GuideSmartPlayerView(Context context) {
        super(context);
        initView();
    }

    public GuideSmartPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public GuideSmartPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public GuideSmartPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }

    private void initView() {
        inflate(getContext(), R.layout.layout_guide_smartplayer, this);
        ButterKnife.bind(this);
        // Runs after the superclass constructor has applied any android:visibility from attrs, so
        // the card is shown on every construction whatever the layout set.
        this.setVisibility(VISIBLE);

    }

    @OnClick(R.id.tv_activate)
    public void onActivateClicked() {
        // Hiding happens in the callback handed to the chain, not when this method returns.
        c.a(this)
                .a(400L)
                .d(1f, 0f)
                .a(0)
                .a(() -> {
                    setVisibility(GONE);
                })
                .e();
    }
}
