/*
 * Shows a dialog with no title bar and a transparent window background, giving the app title and
 * version and fading the logo in over two seconds. ButterKnife fills the two view fields, so the
 * binding has to run after the layout is set.
 */
package app.quarador.volumenew.screen.about;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.quarador.volumenew.R;
import app.quarador.volumenew.utils.Toolbox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class AboutDialog extends AppCompatDialog {
    @BindView(R.id.tv_app_info)
    TextView tvAppInfo;
    @BindView(R.id.im_logo)
    ImageView imLogo;

    public AboutDialog(Context context) {
        super(context);
        // Both title requests come before setContentView, because window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_about);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding reads from the window's decor view, so it must run after setContentView or the
        // required views are not found.
        ButterKnife.bind(this);
        // The format "%s v%s" gives the title string, then a space, then "v" and the version name.
        tvAppInfo.setText(String.format("%s v%s", context.getString(R.string.title_volumebooster), Toolbox.getVersionName(context)));
        YoYo.with(Techniques.FadeIn).duration(2000).playOn(imLogo);
    }
}
