/*
 * Finds tv_rate_5stars and gives it a debounced listener that calls onRatingClicked. unbind
 * detaches that listener and drops the kept view.
 */
package app.quarador.volumenew.widget;

import android.view.View;

import app.quarador.volumenew.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideRatingView_ViewBinding implements Unbinder {
    private GuideRatingView target;

    private View tvRate5starsView;

    public GuideRatingView_ViewBinding(GuideRatingView target) {
        this(target, target);
    }

    public GuideRatingView_ViewBinding(GuideRatingView target, View source) {
        this.target = target;

        View view;
        // Throws if tv_rate_5stars is missing. The message names the method it drives.
        view = Utils.findRequiredView(source, R.id.tv_rate_5stars, "method 'onRatingClicked'");
        tvRate5starsView = view;
        // Debounced, so rapid repeated taps call onRatingClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRatingClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // No local copy is needed here, since no field of the target is cleared.
        target = null;

        // The listener holds the constructor's target, so only detaching it stops further calls.
        tvRate5starsView.setOnClickListener(null);
        tvRate5starsView = null;
    }
}
