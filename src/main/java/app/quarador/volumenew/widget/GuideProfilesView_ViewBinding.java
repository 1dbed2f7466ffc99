/*
 * Looks up tv_profile_change once and uses it two ways: cast into the tvProfileChange field, and
 * kept raw so a debounced click listener calling onChangedClicked can be removed in unbind.
 */
package app.quarador.volumenew.widget;

import android.view.View;
import android.widget.TextView;

import app.quarador.volumenew.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideProfilesView_ViewBinding implements Unbinder {
    private GuideProfilesView target;

    private View tvProfileChangeView;

    public GuideProfilesView_ViewBinding(GuideProfilesView target) {
        this(target, target);
    }

    public GuideProfilesView_ViewBinding(GuideProfilesView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing. castView then throws if the view is not a
        // TextView. Both messages name the field and method.
        view = Utils.findRequiredView(source, R.id.tv_profile_change, "field 'tvProfileChange' and method 'onChangedClicked'");
        target.tvProfileChange = Utils.castView(view, R.id.tv_profile_change, "field 'tvProfileChange'", TextView.class);
        tvProfileChangeView = view;
        // The listener holds the constructor's target parameter, so clearing this.target in unbind
        // does not stop it. That is why the listener is detached below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangedClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GuideProfilesView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A null field marks a finished unbind, so a second call throws.
        this.target = null;

        target.tvProfileChange = null;

        tvProfileChangeView.setOnClickListener(null);
        tvProfileChangeView = null;
    }
}
