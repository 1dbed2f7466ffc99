/*
 * Wraps the app's default SharedPreferences in typed static getters and setters, each pairing one
 * key with a fixed default. init must run before any other method: every accessor dereferences the
 * static preferences field, which stays null until then, so earlier calls throw
 * NullPointerException. Setters use apply, which updates the in-memory values at once and writes
 * to disk in the background.
 */
package app.quarador.volumenew.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtils {
    /**
     * Shared by all callers in the process; calling init again with another Context of the same
     * app yields the same default preferences file.
     */
    private static SharedPreferences preferences;
    public static final String PRESET_SELECT = "preset_select";
    public static final String CREAT_SHORT_CUT = "creat short cut";
    public static final String EQUALIZER_TURN = "equalizer_turn";
    public static final String EQUALIZER_CUSTOM = "equalizer_custom";
    private static final String MODE_BOOSTER = "mode booster";
    public static final String CHECK_POLICY = "check agree policy";
    public static final String REPEAT_MODE = "repeat_mode";
    public static final String SHUFFLE_MODE = "shuffle_mode";
    private static final String DISPLAY_NOTIFICATION = "display notification";
    public static final String SET_TIME_SLEEP = "set time sleep";
    private static final String PERCENT_BOOSTER = "percent booster";

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Stores the value as given, with no range check.
     */
    public static void setBooster(int percent) {
        preferences.edit().putInt(PERCENT_BOOSTER, percent).apply();
    }

    public static int getBooster() {
        // Returns 60 until setBooster has stored a value.
        return preferences.getInt(PERCENT_BOOSTER, 60);
    }

    public static void setModeBooster(int mode) {
        preferences.edit().putInt(MODE_BOOSTER, mode).apply();
    }

    public static int getModeBooster() {
        return preferences.getInt(MODE_BOOSTER, 0);
    }

    public static void setDisplayNotifi(boolean mode) {
        preferences.edit().putBoolean(DISPLAY_NOTIFICATION, mode).apply();
    }

    public static boolean isDisplayNotifi() {
        // Defaults to true, so the notification counts as enabled until it is set otherwise.
        return preferences.getBoolean(DISPLAY_NOTIFICATION, true);
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed for
     * putBoolean.
     */
    public static void setRepeatMode(Boolean mode) {
        preferences.edit().putBoolean(REPEAT_MODE, mode).apply();
    }

    public static boolean getRepeatMode() {
        return preferences.getBoolean(REPEAT_MODE, false);
    }

    public static void setShuffleMode(boolean mode) {
        preferences.edit().putBoolean(SHUFFLE_MODE, mode).apply();
    }

    public static boolean getShuffleMode() {
        return preferences.getBoolean(SHUFFLE_MODE, false);
    }

    public static void setEqualizerTurn(boolean isTurn) {
        preferences.edit().putBoolean(EQUALIZER_TURN, isTurn).apply();
    }

    public static boolean getEqualizerTurn() {
        return preferences.getBoolean(EQUALIZER_TURN, false);
    }

    public static void setEqualizerCustom(String data) {
        preferences.edit().putString(EQUALIZER_CUSTOM, data).apply();
    }

    public static String getEqualizerCustom() {
        // Returns an empty string, not null, when nothing has been saved.
        return preferences.getString(EQUALIZER_CUSTOM, "");
    }

    public static void setPresetSelect(int data) {
        preferences.edit().putInt(PRESET_SELECT, data).apply();
    }

    public static int getPresetSelect() {
        // Defaults to 1, not 0, when no preset has been chosen.
        return preferences.getInt(PRESET_SELECT, 1);
    }

    public static void setAgreePolycy(boolean isAgree) {
        preferences.edit().putBoolean(CHECK_POLICY, isAgree).apply();
    }

    public static boolean getAgreePolycy() {
        return preferences.getBoolean(CHECK_POLICY, false);
    }

    public static void setCreatShortCut(boolean isCreat) {
        preferences.edit().putBoolean(CREAT_SHORT_CUT, isCreat).apply();
    }

    public static boolean getCreatShortCut() {
        return preferences.getBoolean(CREAT_SHORT_CUT, false);
    }

    public static long getTimeSleep() {
        // Returns 0 when no sleep time has been stored.
        return preferences.getLong(SET_TIME_SLEEP, 0);
    }

    public static void setSetTimeSleep(long time) {
        preferences.edit().putLong(SET_TIME_SLEEP, time).apply();
    }
}
