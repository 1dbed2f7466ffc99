/*
 * Drives the booster flow through the host that HostTest sets up. The main screen picks channels
 * and a level, BoosterActivity raises the chosen streams and asks for ServiceBooster, and the
 * service keeps a loudness enhancer on VolumeBoosterAppication and posts the notification with id
 * 10002. Most tests first grant or withhold notification policy access, because the boost button
 * leads to PermissionActivity without it. Results are read from AudioManager volumes, the
 * enhancer's target gain, the notification title and the next activity intent. Time only moves
 * through idle, and services only run when runServices or idleUntilServiceStarts hands them their
 * start intents.
 */
package app.quarador.volumenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.quarador.volumenew.model.CheckBooster;
import app.quarador.volumenew.screen.askpermission.PermissionActivity;
import app.quarador.volumenew.screen.boosting.BoosterActivity;
import app.quarador.volumenew.screen.main.MainActivity;
import app.quarador.volumenew.screen.resultBooster.ResultBoosterActivity;
import app.quarador.volumenew.service.booster.ServiceBooster;
import app.quarador.volumenew.utils.Config;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.widget.CustomSeekbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BoosterTest extends HostTest {
    /**
     * The five streams the first test sets to volume 1 and checks after the boost: chosen ones end
     * at their maximum and the rest stay at 1.
     */
    private static final int[] STREAMS = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_NOTIFICATION,
            AudioManager.STREAM_RING, AudioManager.STREAM_ALARM, AudioManager.STREAM_SYSTEM};

    /**
     * Throws if no notification with id 10002 is posted, so callers make sure the booster is
     * running first.
     */
    private String boosterTitle() {
        return notification(10002).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    /**
     * Throws if the app-wide enhancer field is null, so call this only while the booster runs. The
     * asserted gains are 60 per percent: 150% gives 9000 and 120% gives 7200.
     */
    private float gain() {
        return VolumeBoosterAppication.mLoudnessEnhancer.getTargetGain();
    }

    @Test
    public void levelButtonBoostsTheChosenChannelsThenShowsTheResult() {
        policyAccess(true);
        // Every stream starts at 1, so a raised stream can be told apart from one the boost left
        // alone.
        for (int stream : STREAMS) {
            audio().setStreamVolume(stream, 1, 0);
        }
        MainActivity main = start(MainActivity.class, null);
        // Alarm, Ringtone and System off; Media and Notification stay on.
        for (int id : new int[]{R.id.channel_1, R.id.channel_3, R.id.channel_5}) {
            main.findViewById(id).performClick();
        }
        // The level button stores the level and leaves the main screen for BoosterActivity, which
        // finishes MainActivity.
        main.findViewById(R.id.bt_150).performClick();
        Intent boost = nextActivity();
        assertEquals(BoosterActivity.class.getName(), boost.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Started from the intent the main screen sent, so it carries the channel choice made
        // there.
        BoosterActivity booster = start(BoosterActivity.class, boost);
        // The service start request may only appear after frames pass, so the host idles in 50 ms
        // steps, at most 100 times, until one is pending and then runs it.
        idleUntilServiceStarts();
        // After 600 ms the label has moved past Media to Notification, the second of the two
        // channels left on.
        idle(600);
        // The chosen channels are named in turn, Media first, over icons behind the progress.
        assertEquals("Notification", ((TextView) booster.findViewById(R.id.tv_funtion)).getText().toString());
        // Only Media and Notification reach their maximum. Alarm, Ringtone and System keep the 1
        // set above.
        for (int stream : STREAMS) {
            boolean chosen = stream == AudioManager.STREAM_MUSIC || stream == AudioManager.STREAM_NOTIFICATION;
            assertEquals(chosen ? audio().getStreamMaxVolume(stream) : 1, audio().getStreamVolume(stream));
        }
        // 150% gives a target gain of 9000 mB, which is 60 per percent. The 0.5 tolerance absorbs
        // float rounding.
        assertEquals(9000f, gain(), 0.5f);
        assertEquals("Volume boosted 150%", boosterTitle());
        // When the run ends, the booster screen opens the result screen by itself.
        assertEquals(ResultBoosterActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void runningBoosterFollowsTheBarAndStopsFromTheButtonOrTheNotification() throws Exception {
        policyAccess(true);
        // Starting ServiceBooster directly, with no booster screen, makes the main screen open in
        // its boosting state.
        app().startService(new Intent(app(), ServiceBooster.class));
        runServices();
        MainActivity main = start(MainActivity.class, null);
        // While boosting, the alert shows boost_your_volume_now2 and the stop button is visible.
        assertEquals(main.getString(R.string.boost_your_volume_now2), ((TextView) main.findViewById(R.id.tv_alert)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.stop_boosting).getVisibility());

        ((CustomSeekbar) main.findViewById(R.id.seekIntensity)).setProgress(120);
        // Moving the intensity bar to 120 retunes the running enhancer to 7200 and retitles the
        // notification, with no new boost screen.
        assertEquals(7200f, gain(), 0.5f);
        assertEquals("Volume boosted 120%", boosterTitle());

        // Media is set to 10 so the stop's effect on volume shows: after the stop it is at 6.
        audio().setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        // While the service runs, the outer boost button acts as stop. It clears the service
        // instance and the enhancer, and removes notification 10002.
        main.findViewById(R.id.iv_boost_normal_outside).performClick();
        assertNull(ServiceBooster.getInstance());
        assertNull(VolumeBoosterAppication.mLoudnessEnhancer);
        assertEquals(6, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
        assertNull(notification(10002));

        // A new start is needed because the stop cleared ServiceBooster's instance.
        app().startService(new Intent(app(), ServiceBooster.class));
        runServices();
        // The receiver for the notification's click action must require the app's signature
        // permission.
        assertOnlyOwnBroadcasts("action click notification");
        // Tapping the notification body delivers its saved broadcast, which stops the service just
        // as the button did.
        tap(notification(10002).contentIntent);
        assertNull(ServiceBooster.getInstance());
    }

    @Test
    public void stoppedPageShowsTheStoredLevel() {
        // The stopped page shows the level stored before it opened, not a default.
        PreferenceUtils.setBooster(125);
        MainActivity main = start(MainActivity.class, null);
        // 600 ms lets the page set its number, bar and button colours from the stored level.
        idle(600);
        assertEquals("125%", ((TextView) main.findViewById(R.id.tv_num_boosted)).getText().toString());
        assertEquals(125, ((CustomSeekbar) main.findViewById(R.id.seekIntensity)).getProgress());
        int primary = main.getResources().getColor(R.color.primary_color);
        // The preset button that matches the stored level is tinted primary_color, and another
        // one, here 60, is not.
        assertEquals(primary, ((Button) main.findViewById(R.id.bt_125)).getCurrentTextColor());
        assertFalse(primary == ((Button) main.findViewById(R.id.bt_60)).getCurrentTextColor());
    }

    @Test
    public void backDuringTheBoostOpensTheMainScreenAndEndsTheBoost() {
        policyAccess(true);
        // A CheckBooster with default contents is enough to start the boost screen directly.
        Intent boost = new Intent(app(), BoosterActivity.class).putExtra(Config.DATA_BOOSTER, new CheckBooster());
        // A controller is kept so the activity can later be paused, stopped and destroyed as the
        // system would do after back.
        ActivityController<BoosterActivity> booster = Robolectric.buildActivity(BoosterActivity.class, boost).setup();
        idle(500);
        // Back is pressed 500 ms into the boost.
        booster.get().onBackPressed();
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(booster.get().isFinishing());
        booster.pause().stop().destroy();
        // Another 4000 ms shows the boost has ended for good: no ServiceBooster start is pending
        // and no result screen opens.
        idle(4000);
        assertNull(shadowOf(app()).peekNextStartedService());
        assertNull(nextActivity());
    }

    @Test
    public void noChannelSelectedBoostsNothing() {
        policyAccess(true);
        MainActivity main = start(MainActivity.class, null);
        // Clicking all five toggles turns every channel off.
        for (int id : new int[]{R.id.channel_1, R.id.channel_2, R.id.channel_3, R.id.channel_4, R.id.channel_5}) {
            main.findViewById(id).performClick();
        }
        // With no channel on, neither the 30 level nor a tap on the channel buttons area starts a
        // boost. A toast asks for a channel and the main screen stays open.
        main.findViewById(R.id.bt_30).performClick();
        main.findViewById(R.id.layout_boost_channels_buttons).performClick();
        assertEquals("Please choose at least one channel", ShadowToast.getTextOfLatestToast());
        assertNull(nextActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void missingAccessAsksForItFirst() {
        // Without access, the boost button routes to PermissionActivity and the main screen stays
        // open underneath.
        policyAccess(false);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.iv_boost_normal_outside).performClick();
        Intent ask = nextActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        assertFalse(main.isFinishing());

        PermissionActivity permission = start(PermissionActivity.class, ask);
        // The guide's OK button sends the user to the system's notification policy access
        // settings.
        permission.findViewById(R.id.na_guide_ok).performClick();
        Intent settings = nextActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, settings.getAction());
        // Both results are RESULT_OK. The screen stays open while access is still missing and
        // closes once it is granted, so access is checked again on each return rather than taken
        // from the result code.
        shadowOf(permission).receiveResult(settings, Activity.RESULT_OK, null);
        assertFalse(permission.isFinishing());
        policyAccess(true);
        shadowOf(permission).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(permission.isFinishing());

        // On a second permission screen, a tap on the container layout closes it without going to
        // settings.
        PermissionActivity outside = start(PermissionActivity.class, ask);
        outside.findViewById(R.id.ll_container).performClick();
        assertTrue(outside.isFinishing());
    }
}
