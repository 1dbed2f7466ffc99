/*
 * Shows one Channel as an icon and a name inside a layout that this view inflates into itself and
 * binds with ButterKnife. setChanel and SetEnable each return the view so they can be chained, and
 * both call setImage, so the icon's alpha tracks the enable flag whichever of them runs last.
 * setAnimation reads the same flag to choose between two animation chains: the enabled chain also
 * uses the position of another view. setChanel needs a non-null Channel, while SetEnable can be
 * called before it because the icon view is bound in the constructor.
 */
package app.quarador.volumenew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.model.Channel;
import app.quarador.volumenew.utils.Toolbox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.a.a.c;

public class ChannelView extends RelativeLayout {
    @BindView(R.id.iv_channel_icon)
    AppCompatImageView ivChannelIcon;
    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;
    @BindView(R.id.tv_channel_name)
    TextView tvChannelName;
    /**
     * Assigned only by setChanel and null until then, so getChannel returns null on a fresh view.
     */
    private Channel mChannel;
    /**
     * Starts false, but the icon's alpha is only applied once setChanel or SetEnable calls
     * setImage.
     */
    private boolean enable;

    public ChannelView(Context context) {
        super(context);
        initView();
    }

    public ChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ChannelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating must come before ButterKnife.bind, because the binding looks up the icon,
        // container and name by id under this view and throws if any of them is absent.
        inflate(getContext(), R.layout.layout_volume_channel, this);
        ButterKnife.bind(this);
    }

    private void setImage() {
        // setAlpha takes 0 to 255, so enabled is fully opaque and disabled (127) is about half.
        if (getEnable()) {
            ivChannelIcon.setAlpha(255);
        } else {
            ivChannelIcon.setAlpha(127);
        }
    }

    /**
     * create animation for this UI
     *
     * @param actor    UI to get axis x, axis y
     * @param duration time value, half of it is passed to the animator
     */
    public void setAnimation(View actor, int duration) {
        // These are the actor's coordinates in its own parent. They are combined with this view's
        // getX and getY, so the offsets only make sense when both views share a parent.
        float under_x = actor.getX();
        float under_y = actor.getY();
        // Called with 22 and reused for four arguments below. With an actor at x 300, this view at
        // x 100 and a result of 60, the x offset passed is 300 - 100 - 60 = 140.
        float desity = Toolbox.getDesity(getContext(), 22);
        if (getEnable()) {
            // Integer division halves the duration, so 501 gives 250. Only the enabled chain
            // receives the two offsets and a second duration.
            c.a(this)
                    .g(1.0f, 0.0f)
                    .b(desity)
                    .c(desity)
                    .d(1.0f, 0.0f)
                    .c(0, under_x - getX() - desity)
                    .b(0, under_y - getY() - desity)
                    .a((long) (duration / 2))
                    .b((long) (duration / 2))
                    .e();
        } else c.a(this)
                .g(1.0f, 0.0f)
                .b(desity)
                .c(desity)
                .d(1.0f, 0.0f)
                .a((long) (duration / 2))
                .e();
    }

    /**
     * The channel is dereferenced at once, so null throws NullPointerException. The icon and name
     * resource ids both come from the channel.
     */
    public ChannelView setChanel(Channel channel) {
        this.mChannel = channel;
        ivChannelIcon.setImageResource(getChannel().getIconRes());
        tvChannelName.setText(getChannel().getNameRes());
        setImage();
        return this;
    }

    public Channel getChannel() {
        return mChannel;
    }

    /**
     * Only stores the flag and refreshes the alpha. It does not call View.setEnabled, so clicks
     * and touch handling are unchanged.
     */
    public ChannelView SetEnable(boolean enable) {
        this.enable = enable;
        setImage();
        return this;
    }

    public boolean getEnable() {
        return enable;
    }
}
