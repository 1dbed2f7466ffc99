/*
 * Drives the app's screens through Robolectric to check the ad and store flows. These are the
 * remove-ads purchase screen, the rate-or-exit dialog on back, the splash policy step, the forced
 * update dialog, and when the remote ad config reloads. Each test sets AdControl or
 * PreferenceUtils flags first, then starts a screen and checks what it shows or which intent it
 * started.
 */
package app.quarador.volumenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.quarador.volumenew.billing.RemoveAdsActivity;
import app.quarador.volumenew.screen.main.MainActivity;
import app.quarador.volumenew.screen.splash.SplashActivity;
import app.quarador.volumenew.utils.PreferenceUtils;

import com.ads.control.AdControl;
import com.ads.control.AdControlHelp;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends HostTest {
    /**
     * The web store page for this package, which the update dialog opens when no update URL is
     * set.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=app.quarador.volumenew";

    @Test
    public void removeAdsAnswersUnpaidAndGoesBack() {
        // On an unpaid install the icon is visible. Buy-now leaves remove_ads false, and back-home
        // finishes the screen without starting another one.
        MainActivity main = start(MainActivity.class, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ic_remove_ads).getVisibility());
        main.findViewById(R.id.ic_remove_ads).performClick();
        RemoveAdsActivity removeAds = start(RemoveAdsActivity.class, nextActivity());
        removeAds.findViewById(R.id.bntBuyNow).performClick();
        assertFalse(AdControl.getInstance(app()).remove_ads());
        removeAds.findViewById(R.id.bntBackHome).performClick();
        assertTrue(removeAds.isFinishing());
        assertNull(nextActivity());
    }

    @Test
    public void paidRemoveAdsReopensMainWithoutTheIcon() {
        // With remove_ads already set, the purchase screen finishes at once with a toast, and the
        // MainActivity it starts hides the icon.
        AdControl.getInstance(app()).remove_ads(true);
        RemoveAdsActivity removeAds = start(RemoveAdsActivity.class, new Intent(app(), RemoveAdsActivity.class));
        assertTrue(removeAds.isFinishing());
        assertEquals("Remove ads success!", ShadowToast.getTextOfLatestToast());
        MainActivity main = start(MainActivity.class, nextActivity());
        assertEquals(View.GONE, main.findViewById(R.id.ic_remove_ads).getVisibility());
    }

    @Test
    public void backOffersRatingOrLeaving() {
        MainActivity main = start(MainActivity.class, null);
        // Back shows Rate.Show's dialog. Rate opens the store app page and keeps the activity,
        // while exit finishes it.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=app.quarador.volumenew", nextActivity().getDataString());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void splashShowsThePolicyAtOnceAndContinuesThroughTheInterstitial() {
        // Even with full_splash set, the policy is fully shown and loading stays invisible, and
        // continue leads to MainActivity.
        AdControl.getInstance(app()).full_splash(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        idle(600);
        assertEquals(1f, splash.findViewById(R.id.ll_policy).getAlpha(), 0.01f);
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.ll_loading).getVisibility());
        splash.findViewById(R.id.btn_continue).performClick();
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void splashOfAnAgreedUserGoesOnByItself() {
        // With the policy already agreed, the splash moves to MainActivity with no click.
        PreferenceUtils.setAgreePolycy(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(600);
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void newVersionDialogOpensTheUpdate() {
        AdControl adControl = AdControl.getInstance(app());
        // A forced update hides the banner and shows a dialog that cannot be cancelled. Its OK
        // button opens the store page, or version_update_url once that is set.
        adControl.isUpdate(7);
        adControl.forceUpdate(true);
        MainActivity main = start(MainActivity.class, null);
        assertEquals(View.GONE, main.findViewById(R.id.banner).getVisibility());
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertFalse(shadowOf(update).isCancelable());
        update.findViewById(R.id.btn_ok).performClick();
        assertEquals(STORE, nextActivity().getDataString());

        adControl.version_update_url("https://example.com/update");
        start(MainActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("https://example.com/update", nextActivity().getDataString());
    }

    @Test
    public void configReloadsBeforeTheFirstFetchOrOnANewDay() {
        AdControl adControl = AdControl.getInstance(app());
        AdControlHelp help = AdControlHelp.getInstance(app());
        // A reload is expected before init is set, and not after init with the stored date at -1.
        assertTrue(help.is_reload_firebase());
        adControl.isInit(true);
        adControl.old_date(-1);
        assertFalse(help.is_reload_firebase());
        // today % 28 + 1 never equals today's day of month. On the 28th it gives 1, and on the 5th
        // it gives 6, so the stored date differs from today and a reload is expected.
        adControl.old_date(Calendar.getInstance().get(Calendar.DATE) % 28 + 1);
        assertTrue(help.is_reload_firebase());

        // The test expects 6 to read as no update and 7 as an update.
        adControl.isUpdate(6);
        assertFalse(adControl.isUpdate());
        adControl.isUpdate(7);
        assertTrue(adControl.isUpdate());
    }
}
