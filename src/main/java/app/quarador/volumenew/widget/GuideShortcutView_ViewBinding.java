/*
 * Finds tv_create_shortcut, assigns it to tvCreateShortcut, and keeps the raw view so its
 * debounced listener calling onCreateShortcutClicked can be removed in unbind.
 */
package app.quarador.volumenew.widget;

import android.view.View;
import android.widget.TextView;

import app.quarador.volumenew.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideShortcutView_ViewBinding implements Unbinder {
    private GuideShortcutView target;

    private View tvCreateShortcutView;

    public GuideShortcutView_ViewBinding(GuideShortcutView target) {
        this(target, target);
    }

    public GuideShortcutView_ViewBinding(GuideShortcutView target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing, and the cast throws if the view is not a
        // TextView. Each error names the field and method.
        view = Utils.findRequiredView(source, R.id.tv_create_shortcut, "field 'tvCreateShortcut' and method 'onCreateShortcutClicked'");
        target.tvCreateShortcut = Utils.castView(view, R.id.tv_create_shortcut, "field 'tvCreateShortcut'", TextView.class);
        tvCreateShortcutView = view;
        // Debouncing means rapid taps call onCreateShortcutClicked once, rather than starting
        // several chains.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateShortcutClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GuideShortcutView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field, so a second unbind throws.
        this.target = null;

        target.tvCreateShortcut = null;

        // The listener captured the constructor's target, so it must be detached here or clicks
        // would still reach the view.
        tvCreateShortcutView.setOnClickListener(null);
        tvCreateShortcutView = null;
    }
}
