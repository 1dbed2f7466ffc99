/*
 * Exercises the screens reached after a boost: the result screen's text, its guide cards' buttons
 * opening the main screen on given pages, its seek bar driving the running ServiceBooster and the
 * app's LoudnessEnhancer, the rate link, and the cards hiding once used. The shortcut card pins a
 * ShortcutActivity shortcut and stays hidden on later visits. ShortcutActivity raises the five
 * listed streams to their maxima and reports how far below the maxima they were.
 */
package app.quarador.volumenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.quarador.volumenew.model.CheckBooster;
import app.quarador.volumenew.screen.main.MainActivity;
import app.quarador.volumenew.screen.resultBooster.ResultBoosterActivity;
import app.quarador.volumenew.screen.shortcut.ShortcutActivity;
import app.quarador.volumenew.service.booster.ServiceBooster;
import app.quarador.volumenew.utils.Config;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.widget.GuideShortcutView;
import app.quarador.volumenew.widget.GuideSmartPlayerView;

import java.util.List;

import org.junit.Test;

public class ResultTest extends HostTest {
    /**
     * The streams the shortcut raises; the test sums their volumes and maxima over exactly this
     * set.
     */
    private static final int[] STREAMS = {AudioManager.STREAM_RING, AudioManager.STREAM_MUSIC,
            AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_SYSTEM, AudioManager.STREAM_ALARM};

    /**
     * Opens the result screen with an empty CheckBooster as its result extra.
     */
    private ResultBoosterActivity result() {
        Intent intent = new Intent(app(), ResultBoosterActivity.class).putExtra(Config.DATA_RESULT, new CheckBooster());
        return start(ResultBoosterActivity.class, intent);
    }

    /**
     * Walks up the parents from a button to the enclosing card of the given type; the button must
     * sit inside such a card, or the walk reaches a null parent and throws.
     */
    private static View card(View button, Class<?> type) {
        View view = button;
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void guideCardsLeadToTheirPagesAndActions() {
        // The stored booster of 150 feeds both the result text and the seek bar's starting
        // progress.
        PreferenceUtils.setBooster(150);
        ResultBoosterActivity result = result();
        assertEquals("Volume boosted 150%", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        // Each row holds a button id, the pager page it must open and the toolbar title string
        // shown there.
        int[][] buttonPage = {{R.id.tv_adjust, 0, R.string.title_equalizer}, {R.id.tv_play_now, 1, R.string.title_visualizer},
                {R.id.tv_profile_change, 3, R.string.title_profile}};
        for (int[] pair : buttonPage) {
            result.findViewById(pair[0]).performClick();
            Intent main = nextActivity();
            // Each click finishes the result screen and starts the main screen from the recorded
            // intent, which is then built to check its page.
            assertTrue(result.isFinishing());
            MainActivity page = start(MainActivity.class, main);
            assertEquals(pair[1], ((ViewPager) page.findViewById(R.id.view_pager)).getCurrentItem());
            assertEquals(page.getString(pair[2]), ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
        }

        // The service is started and run first so ServiceBooster.getInstance() exists when the
        // seek bar moves.
        app().startService(new Intent(app(), ServiceBooster.class));
        runServices();
        result = result();
        SeekBar level = result.findViewById(R.id.seekIntensity);
        assertEquals(150, level.getProgress());
        level.setProgress(80);
        assertEquals(80, ServiceBooster.getInstance().getBooster());
        // LoudnessEnhancer reports its target gain in millibels; progress 80 must give 4800 mB,
        // within 0.5.
        assertEquals(4800f, VolumeBoosterAppication.mLoudnessEnhancer.getTargetGain(), 0.5f);

        result.findViewById(R.id.tv_rate_5stars).performClick();
        assertEquals("market://details?id=app.quarador.volumenew", nextActivity().getDataString());
        View activate = result.findViewById(R.id.tv_activate);
        activate.performClick();
        // Idles so the card's hiding has finished before its visibility is read.
        idle(1000);
        assertEquals(View.GONE, card(activate, GuideSmartPlayerView.class).getVisibility());
    }

    @Test
    public void shortcutCardPinsTheShortcutOnce() {
        ResultBoosterActivity result = result();
        View create = result.findViewById(R.id.tv_create_shortcut);
        // The card starts visible; one click pins the shortcut and hides it.
        assertEquals(View.VISIBLE, card(create, GuideShortcutView.class).getVisibility());
        create.performClick();
        idle(1000);
        assertEquals(View.GONE, card(create, GuideShortcutView.class).getVisibility());
        List<ShortcutInfo> pinned = app().getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(ShortcutActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());

        View again = result().findViewById(R.id.tv_create_shortcut);
        // A new result screen keeps the card hidden once the shortcut exists.
        assertEquals(View.GONE, card(again, GuideShortcutView.class).getVisibility());
    }

    @Test
    public void shortcutBoostsAllChannelsByTheMissingShare() {
        // Policy access is granted before the stream volumes, including the ringer, are set.
        policyAccess(true);
        float current = 0, max = 0;
        for (int stream : STREAMS) {
            audio().setStreamVolume(stream, 3, 0);
            // Sums are read back after each set, so any clamping by a stream's range is counted;
            // sums of 15 and 60 would give 100 - 25.0 = 75.0%.
            current += audio().getStreamVolume(stream);
            max += audio().getStreamMaxVolume(stream);
        }
        ShortcutActivity shortcut = start(ShortcutActivity.class, new Intent(app(), ShortcutActivity.class));
        // Idles 6 s so the boost has finished and the boosted layout is shown.
        idle(6000);
        TextView message = shortcut.findViewById(R.id.tv_boosted_message);
        assertEquals(String.format("%s%.1f%%", "Volume boosted by ", 100 - current * 100 / max), message.getText().toString());
        assertEquals(View.VISIBLE, shortcut.findViewById(R.id.layout_boost_boosted).getVisibility());
        for (int stream : STREAMS) {
            assertEquals(audio().getStreamMaxVolume(stream), audio().getStreamVolume(stream));
        }
        shortcut.findViewById(R.id.iv_close).performClick();
        assertTrue(shortcut.isFinishing());

        // Only reading the maxima: a silent ringer stays silent.
        audio().setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ShortcutActivity boosted = start(ShortcutActivity.class, new Intent(app(), ShortcutActivity.class));
        idle(6000);
        // With every stream already at its maximum nothing is missing, so the plain message is
        // shown instead of a percentage.
        assertEquals("Your volume has been boosted", ((TextView) boosted.findViewById(R.id.tv_boosted_message)).getText().toString());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio().getRingerMode());
    }
}
