/*
 * Persists ad settings in the "app_data" shared preferences and returns them through paired getter
 * and setter methods named after each key. Each setter writes through one shared editor and
 * commits at once, so the value is saved before the call returns. When the static _isTestAds flag
 * is set, the ad unit and rate getters return fixed literals and test_rate instead of stored
 * values. One instance is kept, and every getInstance call rebuilds the two NativeBundle snapshots
 * from the unit ids and rates stored at that moment.
 */
package com.ads.control;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class AdControl {
    public static Boolean _isShowOpenAds = true;
    public static boolean _isTestAds = false;
    /**
     * Snapshots built by SetNative; they do not follow later setter calls until getInstance runs
     * again.
     */
    public NativeBundle native_main, native_exit;
    public boolean isStillShowAds = true;
    /**
     * Returned by every rate getter in test mode; at 100 the random draw in
     * AdControlHelp.delivery_rate always passes.
     */
    private static int test_rate = 100;
    private static AdControl instance;
    private SharedPreferences.Editor editor;
    private SharedPreferences pre;
    /**
     * Local version that isUpdate(int) compares against the remote value.
     */
    private int version = 6;

    public AdControl(Context context) {
        pre = context.getSharedPreferences("app_data", Context.MODE_MULTI_PROCESS);
        // This one editor is reused by every setter, and each setter commits right after its put.
        editor = pre.edit();
    }

    /**
     * Only the first context creates the instance and later ones are not used for the preferences,
     * but SetNative runs on every call, so native_main and native_exit match the latest stored
     * values.
     */
    public static AdControl getInstance(Context context) {
        if (instance == null) {
            instance = new AdControl(context);
        }
        instance.SetNative();
        return instance;
    }

    public boolean isInit() {
        // False until AdControlHelp stores true after every remote field has been read.
        return pre.getBoolean("isInit", false);
    }

    public void isInit(boolean isInit) {
        editor.putBoolean("isInit", isInit);
        editor.commit();
    }

    public String full_admob() {
        if (_isTestAds) return "ca-app-pub-3940256099942544/1033173712";
        // An empty string means no unit is set, and AdControlHelp treats that as do not show.
        return pre.getString("full_admob", "");
    }

    public void full_admob(String full_admob) {
        editor.putString("full_admob", full_admob);
        editor.commit();
    }

    public boolean full_splash() {
        return pre.getBoolean("full_splash", false);
    }

    public void full_splash(boolean full_splash) {
        editor.putBoolean("full_splash", full_splash);
        editor.commit();
    }

    public int full_rate() {
        if (_isTestAds) return test_rate;
        // A missing key gives 0, and a rate of 0 makes the random delivery draw always fail.
        return pre.getInt("full_rate", 0);
    }

    public void full_rate(int full_rate) {
        editor.putInt("full_rate", full_rate);
        editor.commit();
    }

    public String banner_admob() {
        if (_isTestAds) return "ca-app-pub-3940256099942544/6300978111";
        return pre.getString("banner_admob", "");
    }

    public void banner_admob(String banner_admob) {
        editor.putString("banner_admob", banner_admob);
        editor.commit();
    }

    public int banner_admob_rate() {
        if (_isTestAds) return test_rate;
        return pre.getInt("banner_admob_rate", 0);
    }

    public void banner_admob_rate(int banner_admob_rate) {
        editor.putInt("banner_admob_rate", banner_admob_rate);
        editor.commit();
    }

    public String open_admob() {
        if (_isTestAds) return "ca-app-pub-3940256099942544/3419835294";
        return pre.getString("open_admob", "");
    }

    public void open_admob(String open_admob) {
        editor.putString("open_admob", open_admob);
        editor.commit();
    }

    public int open_rate() {
        if (_isTestAds) return test_rate;
        return pre.getInt("open_rate", 0);
    }

    public void open_rate(int open_rate) {
        editor.putInt("open_rate", open_rate);
        editor.commit();
    }

    public String native_main_admob() {
        if (_isTestAds) return "/6499/example/native";
        return pre.getString("native_main_admob", "");
    }

    public void native_main_admob(String native_main_admob) {
        editor.putString("native_main_admob", native_main_admob);
        editor.commit();
    }

    public int native_main_rate() {
        if (_isTestAds) return test_rate;
        return pre.getInt("native_main_rate", 0);
    }

    public void native_main_rate(int native_main_rate) {
        editor.putInt("native_main_rate", native_main_rate);
        editor.commit();
    }

    public String native_exit_admob() {
        if (_isTestAds) return "/6499/example/native";
        return pre.getString("native_exit_admob", "");
    }

    public void native_exit_admob(String native_exit_admob) {
        editor.putString("native_exit_admob", native_exit_admob);
        editor.commit();
    }

    public int native_exit_rate() {
        if (_isTestAds) return test_rate;
        return pre.getInt("native_exit_rate", 0);
    }

    public void native_exit_rate(int native_exit_rate) {
        editor.putInt("native_exit_rate", native_exit_rate);
        editor.commit();
    }

    public boolean isUpdate() {
        return pre.getBoolean("isUpdate", false);
    }

    /**
     * Stores whether the given remote version differs from the local one: 7 against 6 stores true,
     * 6 stores false. The number itself is not kept.
     */
    public void isUpdate(int new_version) {
        editor.putBoolean("isUpdate", new_version != version);
        editor.commit();
    }

    public Boolean forceUpdate() {
        return pre.getBoolean("forceUpdate", false);
    }

    public void forceUpdate(Boolean forceUpdate) {
        editor.putBoolean("forceUpdate", forceUpdate);
        editor.commit();
    }

    public String version_update_url() {
        return pre.getString("version_update_url", "");
    }

    public void version_update_url(String url) {
        editor.putString("version_update_url", url);
        editor.commit();
    }

    public Boolean remove_ads() {
        return pre.getBoolean("remove_ads", false);
    }

    public void remove_ads(Boolean remove_ads) {
        editor.putBoolean("remove_ads", remove_ads);
        editor.commit();
    }


    public Boolean forceUpdateFirebase() {
        return pre.getBoolean("forceUpdateFirebase", false);
    }

    public void forceUpdateFirebase(Boolean forceUpdateFirebase) {
        editor.putBoolean("forceUpdateFirebase", forceUpdateFirebase);
        editor.commit();
    }

    public int old_date() {
        // -1 means never stored; it never equals a day of the month, so
        // AdControlHelp.is_reload_firebase treats it as out of date.
        return pre.getInt("old_date", -1);
    }

    public void old_date(int old_date) {
        // -1 stands for today; Calendar.DATE is the day of the month, from 1 to 31, not a full
        // date.
        if (old_date == -1) {
            old_date = Calendar.getInstance().get(Calendar.DATE);
        }
        editor.putInt("old_date", old_date);
        editor.commit();
    }

    private void SetNative() {
        // Both bundles have is_native_banner, isAnimationButton and is_remove set to false; they
        // differ only in layouts, unit id and rate.
        native_main = new NativeBundle(R.layout.admob_native_main, R.layout.load_native_main, false, native_main_admob(), false, native_main_rate(), false);
        native_exit = new NativeBundle(R.layout.admob_native_rate, R.layout.load_native_rate, false, native_exit_admob(), false, native_exit_rate(), false);
    }

    /**
     * A non-static inner class, so each bundle holds a reference to its AdControl. Its public
     * fields keep the values passed in when it was built.
     */
    public class NativeBundle {
        public int admob_layout_resource, loading_layout_resource;
        public boolean is_native_banner = false;
        public boolean isAnimationButton = false;
        /**
         * Passed to AdmobHelp.goneNative when the native ad is not shown.
         */
        public boolean is_remove = false;
        public String admob_ads;
        public int rate;


        public NativeBundle(int admob_layout_resource, int loading_layout_resource, boolean is_native_banner, String admob_ads, boolean isAnimationButton, int rate, boolean is_remove) {
            this.admob_layout_resource = admob_layout_resource;
            this.is_native_banner = is_native_banner;
            this.loading_layout_resource = loading_layout_resource;
            this.admob_ads = admob_ads;
            this.isAnimationButton = isAnimationButton;
            this.rate = rate;
            this.is_remove = is_remove;
        }
    }
}
