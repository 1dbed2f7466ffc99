/*
 * Stand-in for the ads library's AdMob helper: there is no ad network here, so every ad fails to
 * load: containers are hidden and the load and close listeners are called at once, so each flow
 * goes on as after an ad.
 */
package com.ads.control;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class AdmobHelp {
    private static AdmobHelp instance;

    public static AdmobHelp getInstance(Context context) {
        if (instance == null) {
            instance = new AdmobHelp();
        }
        return instance;
    }

    public void goneBanner(LinearLayout linearLayout) {
        linearLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the native container; with isRemove its views are dropped as well.
     */
    public void goneNative(LinearLayout linearLayout, boolean isRemove) {
        if (isRemove) {
            linearLayout.removeAllViews();
        }
        linearLayout.setVisibility(View.GONE);
    }

    public void loadBanner(LinearLayout linearLayout, String adUnitId, Activity activity) {
        goneBanner(linearLayout);
    }

    public void loadNative(LinearLayout linearLayout, AdControl.NativeBundle nativeBundle, Activity activity) {
        goneNative(linearLayout, nativeBundle.is_remove);
    }

    public void loadInterstitialAd(AdControlHelp.AdCloseListener adCloseListener, AdControlHelp.AdLoadedListener adLoadedListener, boolean isLoadAndShow, Activity activity) {
        if (isLoadAndShow && adCloseListener != null) {
            adCloseListener.onAdClosed();
        }
        if (adLoadedListener != null) {
            adLoadedListener.onAdLoaded();
        }
    }

    public void showInterstitialAd(AdControlHelp.AdCloseListener adCloseListener, Activity activity) {
        if (adCloseListener != null) {
            adCloseListener.onAdClosed();
        }
    }
}
