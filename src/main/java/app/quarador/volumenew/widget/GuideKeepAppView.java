/*
 * Guide card that only inflates layout_guide_keepapp into itself and runs ButterKnife.bind. It
 * declares no fields or click handlers, so its content comes entirely from the layout. All four
 * constructors go through initView.
 */
package app.quarador.volumenew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.quarador.volumenew.R;

import butterknife.ButterKnife;

public class GuideKeepAppView extends LinearLayout {
    public GuideKeepAppView(Context context) {
        super(context);
        initView();
    }

    public GuideKeepAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public GuideKeepAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public GuideKeepAppView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }

    private void initView() {
        // Passing this as the parent adds the layout's content under this LinearLayout. This must
        // precede bind.
        inflate(getContext(), R.layout.layout_guide_keepapp, this);
        ButterKnife.bind(this);
    }
}
