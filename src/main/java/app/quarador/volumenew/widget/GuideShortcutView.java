/*
 * Guide card offering to create a shortcut. It starts hidden when PreferenceUtils.getCreatShortCut
 * returns true. A click starts a chain from c on this view. Only in the callback handed to that
 * chain does it call Toolbox.creatShorCut and hide the card. This class never writes the
 * preference itself.
 */
package app.quarador.volumenew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.utils.Toolbox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.a.a.c;

public class GuideShortcutView extends RelativeLayout {
    @BindView(R.id.tv_create_shortcut)
    TextView tvCreateShortcut;

    public GuideShortcutView(Context context) {
        super(context);
        initView();
    }

    public GuideShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public GuideShortcutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public GuideShortcutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }

    private void initView() {
        inflate(getContext(), R.layout.layout_guide_shortcut, this);
        ButterKnife.bind(this);
        // Decided once at construction, so a later change to the preference shows only in a newly
        // built card.
        if (PreferenceUtils.getCreatShortCut()) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.tv_create_shortcut)
    public void onCreateShortcutClicked() {
        // Shortcut creation and hiding sit inside the callback given to the chain, so they happen
        // when the chain calls it, not as this method returns.
        c.a(this)
                .a(400L)
                .d(1f, 0f)
                .a(0)
                .a(() -> {
                    Toolbox.creatShorCut(getContext());
                    setVisibility(GONE);
                })
                .e();
    }
}
