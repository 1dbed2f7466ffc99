/*
 * Guides the user to grant Do Not Disturb (notification policy) access. Pressing OK opens the
 * system settings screen for that access. When the user returns, the result callback checks
 * whether access was granted and closes this screen if it was. Tapping the outer container closes
 * the screen without asking. The static AdControl._isShowOpenAds flag is cleared both on create
 * and on return from settings.
 */
package app.quarador.volumenew.screen.askpermission;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.quarador.volumenew.R;
import app.quarador.volumenew.screen.BaseActivity;
import app.quarador.volumenew.utils.Config;
import app.quarador.volumenew.utils.Toolbox;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ads.control.AdControl;

public class PermissionActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the base activity already sees the flag as false.
        AdControl._isShowOpenAds=false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_guide_setting_permission);
        // FLAG_LAYOUT_NO_LIMITS lets the layout extend under the system bars, and the status bar
        // is made transparent after binding.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        ButterKnife.bind(this);
        Toolbox.setStatusBarHomeTransparent(this);
    }

    @OnClick({R.id.ll_container, R.id.na_guide_ok})
    void click(View view) {
        // Both bound views route here, and the view id decides the action.
        switch (view.getId()) {
            case R.id.na_guide_ok:
                startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), Config.ON_DO_NOT_DISTURB_CALLBACK_CODE);
                break;
            case R.id.ll_container:
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        AdControl._isShowOpenAds=false;
        super.onActivityResult(requestCode, resultCode, data);
        // isNotificationPolicyAccessGranted exists only from API 23. If access is still not
        // granted, the screen stays open so the user can press OK again.
        if (requestCode == Config.ON_DO_NOT_DISTURB_CALLBACK_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager.isNotificationPolicyAccessGranted()) {
                finish();
            }
        }
    }
}
