/*
 * Text view whose glyphs are painted with a vertical gradient between two color resources,
 * stretched over one line height from the top.
 */
package app.quarador.volumenew.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.quarador.volumenew.R;

public class GradientTextView extends AppCompatTextView {
    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The shader is rebuilt only when layout reports a change of size or position.
        if (changed) {
            // Runs from y 0 to the line height, and CLAMP keeps the end color below that. With a
            // line height of 50 px the first line gets the whole gradient and later lines are
            // solid color_002065.
            getPaint().setShader(new LinearGradient(0, 0, 0, getLineHeight(),
                    getResources().getColor(R.color.color_A10060), getResources().getColor(R.color.color_002065), Shader.TileMode.CLAMP));
        }
    }
}
