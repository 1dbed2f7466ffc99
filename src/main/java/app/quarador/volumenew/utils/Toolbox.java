package app.quarador.volumenew.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.quarador.volumenew.BuildConfig;
import app.quarador.volumenew.R;
import app.quarador.volumenew.screen.shortcut.ShortcutActivity;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers shared by the screens, services and widgets.
 */
public class Toolbox {

    /**
     * True when every stream in the profile's map is at (int) (fraction x that stream's maximum),
     * the level BoosterActivity.setStreamVolume gives it.
     */
    public static boolean checkModeProfileType(Context context, Map<Integer, Float> value) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        for (Map.Entry<Integer, Float> entry : value.entrySet()) {
            int stream = entry.getKey();
            if (audioManager.getStreamVolume(stream) != (int) (entry.getValue() * audioManager.getStreamMaxVolume(stream))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the launcher to pin a shortcut that opens ShortcutActivity, and remembers it so the
     * result screen no longer offers the card.
     */
    public static void creatShorCut(Context context) {
        Intent intent = new Intent(context, ShortcutActivity.class).setAction(Intent.ACTION_VIEW);
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "shortcut boost")
                .setShortLabel(context.getString(R.string.app_name))
                .setIcon(IconCompat.createWithResource(context, R.drawable.ic_notif_volume))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
        PreferenceUtils.setCreatShortCut(true);
    }

    /**
     * A song's length, in milliseconds, in the same form as the sleep time.
     */
    public static String formatTime(long duration) {
        return getReadableDurationString(duration);
    }

    /**
     * Milliseconds as mm:ss, or hh:mm:ss from one hour on; 5,400,000 gives 01:30:00.
     */
    public static String getReadableDurationString(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Converts dp to whole pixels.
     */
    public static int getDesity(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The system's status bar height in pixels, or 0 when the system names none.
     */
    public static int getHeightStatusBar(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static Point getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static String getVersionName(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * True when this app's process is the one the user sees.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && context.getPackageName().equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens an e-mail draft about this app.
     */
    public static void openEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " v" + getVersionName(context));
        context.startActivity(intent);
    }

    /**
     * Opens this package's store page: the store app when there is one, else the web page.
     */
    public static void openMarket(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            opneBrower(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }
    }

    public static void opneBrower(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Draws the screen under a transparent status bar.
     */
    public static void setStatusBarHomeTransparent(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
