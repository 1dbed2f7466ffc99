/*
 * Checks the profile tab end to end: tapping a profile row hands a CheckBooster with that profile
 * to the booster screen, and after the boost the volumes, stored mode, notification and follow-up
 * result screen all match it. The second test drives BoosterActivity directly, checking that
 * setStreamVolume applies a profile's volume fractions and that checkModeProfileType stores the
 * profile that the current volumes match, or 0 when none does.
 */
package app.quarador.volumenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.quarador.volumenew.model.CheckBooster;
import app.quarador.volumenew.screen.boosting.BoosterActivity;
import app.quarador.volumenew.screen.main.MainActivity;
import app.quarador.volumenew.screen.resultBooster.ResultBoosterActivity;
import app.quarador.volumenew.utils.Config;
import app.quarador.volumenew.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileTest extends HostTest {

    /**
     * Switches to the profile tab and idles 50 ms before returning the list, so the rows are laid
     * out and their view holders can be read.
     */
    private RecyclerView profiles(MainActivity main) {
        main.findViewById(R.id.tab_profile).performClick();
        idle(50);
        return main.findViewById(R.id.rcv_profile);
    }

    @Test
    public void tappedProfileIsAppliedStoredAndChecked() {
        policyAccess(true);
        // Alarm is preset to 4 so the check after the boost shows that the music profile leaves
        // the alarm stream untouched.
        audio().setStreamVolume(AudioManager.STREAM_ALARM, 4, 0);
        MainActivity main = start(MainActivity.class, null);
        RecyclerView list = profiles(main);
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 1 is the music profile; the click must start the booster screen and finish the main
        // screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent boost = nextActivity();
        assertEquals(Config.ProfileType.PROFILE_MUSIC, ((CheckBooster) boost.getSerializableExtra(Config.DATA_BOOSTER)).getmProfileType());
        assertTrue(main.isFinishing());

        start(BoosterActivity.class, boost);
        // The booster service comes only after the boost has ended.
        idle(3600);
        // Runs the service the booster screen started, which applies the profile's volumes.
        runServices();
        assertEquals(audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio().getStreamVolume(AudioManager.STREAM_MUSIC));
        // The music profile silences the ringer while raising music to its maximum.
        assertEquals(0, audio().getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(4, audio().getStreamVolume(AudioManager.STREAM_ALARM));
        // Mode 2 is the stored value for the music profile.
        assertEquals(2, PreferenceUtils.getModeBooster());
        assertEquals("Activated Profile: MUSIC", notification(10002).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(ResultBoosterActivity.class.getName(), nextActivity().getComponent().getClassName());

        // A fresh main screen must show the stored profile: of the first three rows only row 1 is
        // checked.
        RecyclerView again = profiles(start(MainActivity.class, null));
        for (int row = 0; row < 3; row++) {
            CheckBox check = again.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cb_mode_select);
            assertEquals(row == 1, check.isChecked());
        }
    }

    @Test
    public void modeIsTheProfileThatTheVolumesMatch() {
        // Only created, never started, so the calls below act on the audio streams without the
        // boost flow running.
        BoosterActivity activity = Robolectric.buildActivity(BoosterActivity.class).create().get();
        activity.setStreamVolume(Config.ProfileType.PROFILE_MEETING);
        // The meeting profile sets alarm to a fifth of its maximum, truncated by the int cast; a
        // maximum of 7 gives (int) 1.4 = 1.
        assertEquals((int) (0.2f * audio().getStreamMaxVolume(AudioManager.STREAM_ALARM)), audio().getStreamVolume(AudioManager.STREAM_ALARM));
        activity.checkModeProfileType();
        // The volumes just set match the meeting profile, stored as mode 4.
        assertEquals(4, PreferenceUtils.getModeBooster());

        audio().setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        activity.checkModeProfileType();
        // Once music no longer matches, no profile fits and the mode falls back to 0.
        assertEquals(0, PreferenceUtils.getModeBooster());

        audio().setStreamVolume(AudioManager.STREAM_ALARM, 3, 0);
        activity.setStreamVolume(Config.ProfileType.PROFILE_GAME);
        // The game profile keeps the alarm at 3 and sets music to 90% of its maximum, truncated; a
        // maximum of 15 gives (int) 13.5 = 13.
        assertEquals(3, audio().getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals((int) (0.9f * audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC)), audio().getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
