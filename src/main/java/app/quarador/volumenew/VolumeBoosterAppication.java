/*
 * Application subclass that stores itself as a static instance, initializes PreferenceUtils with
 * itself, and then, on API 19 and later, creates one shared LoudnessEnhancer on audio session 0 if
 * none exists yet.
 */
package app.quarador.volumenew;

import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;

import app.quarador.volumenew.utils.PreferenceUtils;

import com.ads.control.AdsApplication;

public class VolumeBoosterAppication extends AdsApplication {

    public static LoudnessEnhancer mLoudnessEnhancer;
    private static VolumeBoosterAppication mInStance;

    public static synchronized VolumeBoosterAppication getmInStance() {
        return mInStance;
    }

    private static void setmInStance(VolumeBoosterAppication mInStance) {
        VolumeBoosterAppication.mInStance = mInStance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setmInStance(this);
        PreferenceUtils.init(this);

        if (mLoudnessEnhancer != null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // If construction throws, the exception is dropped and mLoudnessEnhancer stays null, so
        // every user of the field has to check it for null.
        try {
            mLoudnessEnhancer = new LoudnessEnhancer(0);
        } catch (Exception e) {
        }
    }
}
