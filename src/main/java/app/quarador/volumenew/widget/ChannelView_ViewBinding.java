/*
 * Fills ChannelView's three @BindView fields by looking up children by id, and clears them again
 * in unbind. The one-argument constructor searches inside the view itself. unbind works once; the
 * second call throws.
 */
package app.quarador.volumenew.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.quarador.volumenew.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelView_ViewBinding implements Unbinder {
    private ChannelView target;

    public ChannelView_ViewBinding(ChannelView target) {
        this(target, target);
    }

    public ChannelView_ViewBinding(ChannelView target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view has another type. The quoted
        // text names the field in that error.
        target.ivChannelIcon = Utils.findRequiredViewAsType(source, R.id.iv_channel_icon, "field 'ivChannelIcon'", AppCompatImageView.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
        target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
    }

    @Override
    public void unbind() {
        ChannelView target = this.target;
        // A null target means unbind already ran. Clearing it before the fields makes every later
        // call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivChannelIcon = null;
        target.layoutContainer = null;
        target.tvChannelName = null;
    }
}
