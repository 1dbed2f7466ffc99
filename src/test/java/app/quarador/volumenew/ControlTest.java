/*
 * Exercises the control notification with id 10000 and the settings page. A notification button
 * press is simulated by delivering the button broadcast straight to the app's registered
 * receivers, with the clicked view id as an extra. Level and mute presses answer by starting
 * MainActivity, and the test then starts that intent to see where it leads. Foreground state is
 * faked through the ActivityManager process list. The settings switch, the observer singleton and
 * the settings rows are checked for what they post, open or store.
 */
package app.quarador.volumenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.quarador.volumenew.listener.ObserverUtils;
import app.quarador.volumenew.listener.eventModel.EvbSelectModeFromNotifi;
import app.quarador.volumenew.model.CheckBooster;
import app.quarador.volumenew.screen.boosting.BoosterActivity;
import app.quarador.volumenew.screen.main.MainActivity;
import app.quarador.volumenew.utils.Config;
import app.quarador.volumenew.utils.PreferenceUtils;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ControlTest extends HostTest {
    /**
     * Action of the control notification's button broadcasts. The pressed view id travels in the
     * "extra click button" extra.
     */
    private static final String BUTTON = "acction click notification";

    /**
     * Delivers straight to the app's receivers, as a tap on the notification button would.
     */
    private void press(int buttonId) {
        deliver(new Intent(BUTTON).putExtra("extra click button", buttonId));
    }

    /**
     * Makes the app's process the only running one, at foreground or cached importance, so the
     * app's foreground check sees the chosen state.
     */
    private void appInForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app().getPackageName();
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void notificationButtonsBoostApplySleepOpenAndClose() throws Exception {
        policyAccess(true);
        start(MainActivity.class, null);
        // Opening the main screen with access granted posts the control notification.
        assertNotNull(notification(10000));

        // A level press opens MainActivity with the level in its intent. Starting that intent
        // stores 60 and hands on to BoosterActivity, finishing itself.
        press(R.id.bt_60);
        MainActivity levelMain = start(MainActivity.class, nextActivity());
        assertEquals(60, PreferenceUtils.getBooster());
        assertEquals(BoosterActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(levelMain.isFinishing());

        // Mute takes the same route, but the boost it starts carries the sleep profile.
        press(R.id.bt_mute);
        start(MainActivity.class, nextActivity());
        CheckBooster sleep = (CheckBooster) nextActivity().getSerializableExtra(Config.DATA_BOOSTER);
        assertEquals(Config.ProfileType.PROFILE_SLEEP, sleep.getmProfileType());

        // The notification body opens the main screen only while the app is in the background. In
        // the foreground the press opens nothing.
        appInForeground(true);
        press(R.id.layout_booster);
        assertNull(nextActivity());
        appInForeground(false);
        press(R.id.layout_booster);
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());

        Notification before = notification(10000);
        // A system volume change makes the app post a new notification object in place of the old
        // one.
        deliver(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        assertNotSame(before, notification(10000));

        assertOnlyOwnBroadcasts(BUTTON);
        // Close removes the control notification.
        press(R.id.layout_close);
        assertNull(notification(10000));
    }

    @Test
    public void settingsSwitchTurnsTheControlOffAndMuteStillAppliesSleep() {
        policyAccess(true);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_setting).performClick();
        // The display switch starts checked. Turning it off stores the choice and, once the
        // services have run, removes the notification.
        SwitchCompat display = main.findViewById(R.id.sw_widget_notification);
        assertTrue(display.isChecked());
        display.setChecked(false);
        // runServices lets the control service react to the switch before the notification is
        // checked.
        runServices();
        assertFalse(PreferenceUtils.isDisplayNotifi());
        assertNull(notification(10000));

        // With the control off, the main screen's own mute button still opens a sleep boost.
        main.findViewById(R.id.bt_mute).performClick();
        Intent sleep = nextActivity();
        assertEquals(BoosterActivity.class.getName(), sleep.getComponent().getClassName());
        assertEquals(Config.ProfileType.PROFILE_SLEEP, ((CheckBooster) sleep.getSerializableExtra(Config.DATA_BOOSTER)).getmProfileType());
        assertTrue(main.isFinishing());

        // Turning the switch back on posts the control notification again.
        display.setChecked(true);
        runServices();
        assertNotNull(notification(10000));
    }

    @Test
    public void destroyedMainActivityStopsObserving() {
        policyAccess(true);
        // A controller is kept so the activity can be destroyed as the system would.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(50);
        main.pause().stop().destroy();
        // Drains whatever the activity opened while it was alive, so the null below can only mean
        // the event opened nothing.
        nextActivity();
        // A mode choice sent to the observers after destroy opens no screen, so the destroyed
        // activity no longer reacts to it.
        ObserverUtils.getInstance().notifyObservers(new EvbSelectModeFromNotifi(Config.ProfileType.PROFILE_MUSIC));
        assertNull(nextActivity());
    }

    @Test
    public void settingsRowsOpenPolicyStoreMailAndAbout() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_setting).performClick();
        idle(50);
        // Privacy opens an intent whose data is the policy string resource.
        main.findViewById(R.id.layout_setting_privacy).performClick();
        assertEquals(main.getString(R.string.policy), nextActivity().getDataString());
        main.findViewById(R.id.layout_setting_rating).performClick();
        // Rating opens the store details page for the app's own package id.
        assertEquals("market://details?id=app.quarador.volumenew", nextActivity().getDataString());
        main.findViewById(R.id.layout_setting_feedback).performClick();
        Intent mail = nextActivity();
        // Feedback starts a send-to intent with a bare mailto: address.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        main.findViewById(R.id.layout_setting_about).performClick();
        // About opens a dialog, and its info text is read from the latest dialog shown.
        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.tv_app_info);
        assertEquals("Volume Booster v6", info.getText().toString());
    }
}
