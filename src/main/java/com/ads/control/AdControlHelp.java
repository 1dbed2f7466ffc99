/*
 * Decides whether each ad request goes ahead and forwards the allowed ones to AdmobHelp, using
 * settings that AdControl keeps in shared preferences. getAdControlFromFireBase copies the remote
 * "Ad2" Firestore documents into AdControl, and is_reload_firebase tells the caller when that copy
 * should be refreshed. getInstance must run first, because it sets the static context and
 * adControl that the other methods read. A blocked request hides its layout or fires its listeners
 * at once, so callers carry on as if the ad had finished.
 */
package com.ads.control;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.Calendar;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AdControlHelp {
    /**
     * Static and replaced on every getInstance call, so it holds the latest context passed in.
     */
    private static Context context;
    private static AdControl adControl;
    private static AdControlHelp instance;
    /**
     * Null until a load or show method first calls loadNetworkHelp.
     */
    private static AdmobHelp admobHelp;
    private static Random random = new Random();

    public void getAdControlFromFireBase(FireBaseListener listener) {
        Log.v("ads", "Load Firebase");
        // Taken once here; the later callback writes through this local reference.
        AdControl adControl = AdControl.getInstance(context);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The completion callback runs asynchronously once the query ends, and this method returns
        // straight away.
        db.collection("Ad2")
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // Every document writes the same keys, so if the collection holds several
                        // documents, the last one iterated wins.
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            Log.d("ads", document.getId() + " => " + document.getData());
                            // Wraps the Firestore map so the typed getters throw JSONException
                            // when a field is missing or has the wrong type.
                            JSONObject data = new JSONObject(document.getData());
                            try {
                                // Each setter commits at once, so if a later field throws, the
                                // values written before it stay stored, while isInit(true) and the
                                // date update are skipped.
                                adControl.full_admob(getRealAdmob(data.getString("full_admob")));
                                adControl.full_rate(data.getInt("full_rate"));
                                adControl.full_splash(data.getBoolean("full_splash"));
                                adControl.banner_admob(getRealAdmob(data.getString("banner_admob")));
                                adControl.banner_admob_rate(data.getInt("banner_rate"));
                                adControl.native_main_admob(getRealAdmob(data.getString("native_main_admob")));
                                adControl.native_main_rate(data.getInt("native_main_rate"));
                                adControl.native_exit_admob(getRealAdmob(data.getString("native_exit_admob")));
                                adControl.native_exit_rate(data.getInt("native_exit_rate"));
                                adControl.open_admob(getRealAdmob(data.getString("open")));
                                adControl.open_rate(data.getInt("open_rate"));

                                adControl.forceUpdate(data.getBoolean("force_update"));
                                // Only whether the remote version differs from AdControl's local
                                // version is kept, not the number.
                                adControl.isUpdate(data.getInt("version_6"));
                                adControl.version_update_url(data.getString("version_update_url"));
                                adControl.isInit(true);
                                // -1 makes old_date store today's day of the month, which
                                // is_reload_firebase compares against.
                                adControl.old_date(-1);

                            } catch (JSONException e) {
                                Log.d("ads", "Lỗi: " + e.getMessage());
                            }
                        }
                    } else {
                        Log.d("ads", "Error getting documents.", task.getException());
                    }
                    // Called after success and failure alike, once every document has been
                    // handled; the listener is not told which case happened.
                    if (listener != null) {
                        listener.onCompleteListener();
                    }
                })
        ;
    }

    public static AdControlHelp getInstance(Context context) {
        // Context and adControl are reset on every call, even when the instance already exists.
        AdControlHelp.context = context;
        adControl = AdControl.getInstance(context);
        if (instance == null) instance = new AdControlHelp();
        return instance;
    }

    public void mobileAdsInitialize(MobileAdsInitialize mobileAdsInitialize) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Logs the description and latency of each adapter before handing control back.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
                }
                if (mobileAdsInitialize != null) {
                    mobileAdsInitialize.onInitialized();
                }
            }
        });
    }

    public boolean is_reload_firebase() {
        // True in test mode, when a reload is forced, before the first full load, or when the
        // stored day of the month differs from today's, which includes the never-stored -1. Only
        // day-of-month numbers are compared.
        return AdControl._isTestAds || adControl.forceUpdateFirebase() || adControl.old_date() != Calendar.getInstance().get(Calendar.DATE) || !adControl.isInit();
    }


    private AdControlHelp() {
    }

    // Builds a full ad unit id from the publisher part of the app id and the reversed unit part.
    private String getRealAdmob(String str) {
        // Empty input stays empty, so the callers' empty-string check still means no unit.
        if (str.equals("")) {
            return "";
        }
        // Takes the part of the app id resource before the first '~'; if there is no '~', the
        // whole string is used.
        String[] adsId = context.getResources().getString(R.string.admob_app_id).split("~");
        // For example "321" reverses to "123", which gives the prefix plus "/123".
        String admob = new StringBuffer(str).reverse().toString();
        return adsId[0] + "/" + admob;
    }

    private boolean delivery_rate(int rate) {
        // nextInt(100) draws 0 to 99, so rate works as a percentage: 30 passes for draws 0 to 29,
        // 0 never passes, and 100 or more always passes.
        int rate_cal = random.nextInt(100);
        Log.v("ads", "Rate: " + rate_cal + "/" + rate);
        return rate > rate_cal;
    }

    public void loadNative(LinearLayout linearLayout, AdControl.NativeBundle native_bundle, Activity activity) {
        loadNetworkHelp();
        // The conditions are checked left to right with the random draw last, so a draw is only
        // taken when the ad is otherwise allowed.
        if (native_bundle.admob_ads.equals("") || adControl.remove_ads() || !adControl.isInit() || !delivery_rate(native_bundle.rate)) {
            admobHelp.goneNative(linearLayout, native_bundle.is_remove);
            return;
        }
        admobHelp.loadNative(linearLayout, native_bundle, activity);
    }

    public void loadBanner(LinearLayout linearLayout, Activity activity) {
        loadNetworkHelp();
        if (adControl.banner_admob().equals("") || adControl.remove_ads() || !adControl.isInit() || !delivery_rate(adControl.banner_admob_rate())) {
            admobHelp.goneBanner(linearLayout);
            return;
        }
        admobHelp.loadBanner(linearLayout, adControl.banner_admob(), activity);
    }

    public void loadInterstitialAd(AdCloseListener adCloseListener, AdLoadedListener adLoadedListener, boolean isLoadAndShow, Activity activity) {
        loadNetworkHelp();
        // No rate draw happens when loading; the full rate is applied in showInterstitialAd.
        if (adControl.remove_ads() || !adControl.isInit() || adControl.full_admob().equals("")) {
            // When ads are off, the listeners fire at once so a waiting caller can continue: close
            // fires only in load-and-show mode, and loaded fires whenever a listener is given.
            if (isLoadAndShow && adCloseListener != null) {
                adCloseListener.onAdClosed();
            }
            if (adLoadedListener != null) {
                adLoadedListener.onAdLoaded();
            }
            return;
        }
        admobHelp.loadInterstitialAd(adCloseListener, adLoadedListener, isLoadAndShow, activity);
    }

    public void showInterstitialAd(AdCloseListener adCloseListener, Activity activity) {
        loadNetworkHelp();
        // A failed draw skips the ad but still calls onAdClosed, so the caller goes on the same
        // way as after a shown ad.
        if (adControl.remove_ads() || !adControl.isInit() || !delivery_rate(adControl.full_rate())) {
            if (adCloseListener != null) {
                adCloseListener.onAdClosed();
            }
            return;
        }
        admobHelp.showInterstitialAd(adCloseListener, activity);
    }

    private void loadNetworkHelp() {
        // Refreshed with the current context before every ad call, so admobHelp is set before it
        // is used.
        admobHelp = AdmobHelp.getInstance(context);
    }

    public interface AdLoadedListener {
        public void onAdLoaded();
    }

    public interface AdCloseListener {
        public void onAdClosed();
    }

    public interface FireBaseListener {
        public void onCompleteListener();
    }

    public interface MobileAdsInitialize {
        public void onInitialized();
    }
}
