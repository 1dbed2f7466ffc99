/*
 * Checks the equalizer page against the shadowed device. Each of the five VerticalSeekBars shows a
 * band level in 100 mB steps, offset by the device's lower limit. The tab row offers Custom
 * followed by one tab per device preset. Touching a bar switches to Custom and saves the five
 * levels as JSON through PreferenceUtils. DeviceEqualizer's static device shape is changed in some
 * tests and restored after each one, because it outlives the test instance.
 */
package app.quarador.volumenew;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.quarador.volumenew.model.AudioModel;
import app.quarador.volumenew.model.EqualizerBandLevel;
import app.quarador.volumenew.screen.main.MainActivity;
import app.quarador.volumenew.service.playAudio.MediaManager;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.widget.VerticalSeekBar;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class EqualizerTest extends HostTest {
    /**
     * Bar ids in band order, first device band first.
     */
    private static final int[] BARS = {R.id.seek60hz, R.id.seek230hz, R.id.seek910hz, R.id.seek3600hz, R.id.seek14000hz};

    /**
     * Opens the main screen on the equalizer tab. 600 ms lets the page read the device and lay out
     * its bars.
     */
    private MainActivity equalizerPage() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_equalizer).performClick();
        idle(600);
        return main;
    }

    /**
     * DeviceEqualizer's fields are static, so without this reset a changed device would carry into
     * later tests.
     */
    @After
    public void restoreDevice() {
        DeviceEqualizer.minLevel = -1500;
        DeviceEqualizer.bands = 5;
        DeviceEqualizer.unavailable = false;
    }

    private void touch(VerticalSeekBar bar) {
        // A down event a quarter of the way from the bar's top. The test reads back whatever level
        // it sets rather than expecting a fixed one.
        bar.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, bar.getHeight() / 4f, 0));
    }

    /**
     * With the default range, progress equals level / 100 + 15, so -900 mB shows as 6.
     */
    private int bar(MainActivity main, int band) {
        return ((VerticalSeekBar) main.findViewById(BARS[band])).getProgress();
    }

    @Test
    public void presetsMoveTheBarsAndATouchSavesCustomLevels() {
        MainActivity main = equalizerPage();
        TabLayout tabs = main.findViewById(R.id.tabLayout_mode);
        // 11 tabs: Custom plus the device's ten presets.
        assertEquals(11, tabs.getTabCount());
        assertEquals("Custom", tabs.getTabAt(0).getText().toString());
        assertEquals("Jazz", tabs.getTabAt(2).getText().toString());
        assertEquals("Hip Hop", tabs.getTabAt(10).getText().toString());
        for (int band = 0; band < 5; band++) {
            // Before any choice, the bars show the device's current levels, which are preset 0's.
            // Band 0 at -900 mB gives progress 6.
            assertEquals(DeviceEqualizer.presetLevel(0, band) / 100 + 15, bar(main, band));
        }

        // Tab 3 is device preset 2, one behind because Custom sits at tab 0. The tab index is what
        // gets stored.
        tabs.getTabAt(3).select();
        assertEquals(3, PreferenceUtils.getPresetSelect());
        for (int band = 0; band < 5; band++) {
            assertEquals(DeviceEqualizer.presetLevel(2, band) / 100 + 15, bar(main, band));
        }
        // A freshly opened page restores the stored tab.
        assertEquals(3, equalizerPage().<TabLayout>findViewById(R.id.tabLayout_mode).getSelectedTabPosition());

        // Moving a bar drops the preset: Custom is selected and 0 is stored.
        touch(main.findViewById(R.id.seek60hz));
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(0, PreferenceUtils.getPresetSelect());
        // Saved levels are back in mB: progress p becomes (p - 15) x 100.
        EqualizerBandLevel saved = new Gson().fromJson(PreferenceUtils.getEqualizerCustom(), EqualizerBandLevel.class);
        assertEquals((bar(main, 0) - 15) * 100, saved.getBand1());
        assertEquals((bar(main, 4) - 15) * 100, saved.getBand5());

        // Reopening keeps Custom and leaves every bar where the touch put it.
        MainActivity again = equalizerPage();
        assertEquals(0, again.<TabLayout>findViewById(R.id.tabLayout_mode).getSelectedTabPosition());
        for (int band = 0; band < 5; band++) {
            assertEquals(bar(main, band), bar(again, band));
        }
    }

    @Test
    public void barsFollowTheDeviceRangeAndItsFirstFiveBands() {
        DeviceEqualizer.minLevel = -1200;
        // A narrower -1200..1200 range moves the offset to 12, and a sixth band is added that no
        // bar shows.
        DeviceEqualizer.bands = 6;
        MainActivity main = equalizerPage();
        for (int band = 0; band < 5; band++) {
            assertEquals(DeviceEqualizer.presetLevel(0, band) / 100 + 12, bar(main, band));
        }
        touch(main.findViewById(R.id.seek60hz));
        EqualizerBandLevel saved = new Gson().fromJson(PreferenceUtils.getEqualizerCustom(), EqualizerBandLevel.class);
        assertEquals((bar(main, 0) - 12) * 100, saved.getBand1());
        // The fifth saved level is band 4, untouched at preset 0's 300 mB. The sixth band plays no
        // part.
        assertEquals(DeviceEqualizer.presetLevel(0, 4), saved.getBand5());
    }

    @Test
    public void withoutAnEqualizerThePageStaysOpenAndSavesNothing() {
        // From here on, every Equalizer constructor throws.
        DeviceEqualizer.unavailable = true;
        AudioModel song = new AudioModel();
        song.setData("/sdcard/Music/Alpha.mp3");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        // A song is started through MediaManager, so the page meets a playing player while no
        // equalizer can be made.
        MediaManager.setInstance(app()).playAudio(song);
        MainActivity main = equalizerPage();
        // The page opened with no tabs at all.
        assertEquals(0, main.<TabLayout>findViewById(R.id.tabLayout_mode).getTabCount());
        touch(main.findViewById(R.id.seek60hz));
        // After the touch, the custom levels are still unsaved.
        assertEquals("", PreferenceUtils.getEqualizerCustom());
    }
}
