/*
 * Finds tv_adjust, keeps the view, and sets a debounced click listener on it that calls
 * onAdjustClicked. unbind removes that listener and drops the reference.
 */
package app.quarador.volumenew.widget;

import android.view.View;

import app.quarador.volumenew.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideEqualizerView_ViewBinding implements Unbinder {
    private GuideEqualizerView target;

    private View tvAdjust;

    public GuideEqualizerView_ViewBinding(GuideEqualizerView target) {
        this(target, target);
    }

    public GuideEqualizerView_ViewBinding(GuideEqualizerView target, View source) {
        this.target = target;

        View view;
        // Throws if tv_adjust is missing. The text names the method it would drive.
        view = Utils.findRequiredView(source, R.id.tv_adjust, "method 'onAdjustClicked'");
        tvAdjust = view;
        // ButterKnife's debouncing listener ignores clicks for a moment after one is handled, so a
        // quick double tap calls onAdjustClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdjustClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The listener captured the constructor's target parameter, not this field, so nulling the
        // field alone would not stop clicks.
        target = null;

        // Detaching the listener is what actually ends the calls into the view.
        tvAdjust.setOnClickListener(null);
        tvAdjust = null;
    }
}
