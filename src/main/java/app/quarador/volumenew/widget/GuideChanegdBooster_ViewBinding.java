/*
 * Fills GuideChanegdBooster's label and seek bar fields by id and clears them in unbind. The seek
 * bar listener set in initView is not touched here.
 */
package app.quarador.volumenew.widget;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.quarador.volumenew.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GuideChanegdBooster_ViewBinding implements Unbinder {
    private GuideChanegdBooster target;

    public GuideChanegdBooster_ViewBinding(GuideChanegdBooster target) {
        this(target, target);
    }

    public GuideChanegdBooster_ViewBinding(GuideChanegdBooster target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing or the view has another type, and the
        // error names the field.
        target.tvNumBoosted = Utils.findRequiredViewAsType(source, R.id.tv_num_boosted, "field 'tvNumBoosted'", TextView.class);
        target.seekIntensity = Utils.findRequiredViewAsType(source, R.id.seekIntensity, "field 'seekIntensity'", SeekBar.class);
    }

    @Override
    public void unbind() {
        GuideChanegdBooster target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a second unbind throws.
        this.target = null;

        target.tvNumBoosted = null;
        target.seekIntensity = null;
    }
}
