/*
 * Checks the first-launch path: the splash screen shows the policy agreement text, its continue
 * button starts MainActivity, and the main screen opens on page 2 of its 5-page pager, with the
 * equalizer tab switching to page 0 and its toolbar title.
 */
package app.quarador.volumenew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.quarador.volumenew.screen.main.MainActivity;
import app.quarador.volumenew.screen.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashContinueOpensMainOnBoosterPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs posted main-looper work so the policy text has been set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView policy = splash.findViewById(R.id.tv_policy_agreement);
        assertEquals("By continuing you agree to our Privacy Policy", policy.getText().toString());
        splash.findViewById(R.id.btn_continue).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        // Builds the main screen from the intent the splash started, so it opens as it would after
        // the splash.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.tab_equalizer).performClick();
        // The equalizer tab maps to page 0, and the toolbar title follows the page.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Equalizer", ((TextView) main.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }
}
