package app.quarador.volumenew;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.quarador.volumenew.model.EqualizerBandLevel;
import app.quarador.volumenew.screen.main.MainActivity;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.widget.VerticalSeekBar;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;

public class EqualizerTest extends HostTest {
    private static final int[] BARS = {R.id.seek60hz, R.id.seek230hz, R.id.seek910hz, R.id.seek3600hz, R.id.seek14000hz};

    private MainActivity equalizerPage() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_equalizer).performClick();
        idle(600);
        return main;
    }

    private int bar(MainActivity main, int band) {
        return ((VerticalSeekBar) main.findViewById(BARS[band])).getProgress();
    }

    @Test
    public void presetsMoveTheBarsAndATouchSavesCustomLevels() {
        MainActivity main = equalizerPage();
        TabLayout tabs = main.findViewById(R.id.tabLayout_mode);
        assertEquals(11, tabs.getTabCount());
        assertEquals("Custom", tabs.getTabAt(0).getText().toString());
        assertEquals("Jazz", tabs.getTabAt(2).getText().toString());
        assertEquals("Hip Hop", tabs.getTabAt(10).getText().toString());
        for (int band = 0; band < 5; band++) {
            assertEquals(DeviceEqualizer.presetLevel(0, band) / 100 + 15, bar(main, band));
        }

        tabs.getTabAt(3).select();
        assertEquals(3, PreferenceUtils.getPresetSelect());
        for (int band = 0; band < 5; band++) {
            assertEquals(DeviceEqualizer.presetLevel(2, band) / 100 + 15, bar(main, band));
        }
        assertEquals(3, equalizerPage().<TabLayout>findViewById(R.id.tabLayout_mode).getSelectedTabPosition());

        VerticalSeekBar low = main.findViewById(R.id.seek60hz);
        low.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, low.getHeight() / 4f, 0));
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(0, PreferenceUtils.getPresetSelect());
        EqualizerBandLevel saved = new Gson().fromJson(PreferenceUtils.getEqualizerCustom(), EqualizerBandLevel.class);
        assertEquals((bar(main, 0) - 15) * 100, saved.getBand1());
        assertEquals((bar(main, 4) - 15) * 100, saved.getBand5());

        MainActivity again = equalizerPage();
        assertEquals(0, again.<TabLayout>findViewById(R.id.tabLayout_mode).getSelectedTabPosition());
        for (int band = 0; band < 5; band++) {
            assertEquals(bar(main, band), bar(again, band));
        }
    }
}
