/*
 * Runs a foreground service that raises playback loudness through the app-wide LoudnessEnhancer
 * kept on the application class. It also shows a notification whose title reflects the saved
 * profile mode or boost percent. onStartCommand records the running instance, creates the channel
 * and posts the notification. Other code then reaches the service through getInstance() and calls
 * setBooster, which saves the percent, applies the gain and reposts the notification. Tapping the
 * notification sends a broadcast that the inner receiver turns into stop(), which notifies
 * observers, removes the notification and releases the enhancer.
 */
package app.quarador.volumenew.service.booster;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.quarador.volumenew.R;
import app.quarador.volumenew.VolumeBoosterAppication;
import app.quarador.volumenew.listener.ObserverUtils;
import app.quarador.volumenew.listener.eventModel.EvbStopServiceBooster;
import app.quarador.volumenew.utils.Config;
import app.quarador.volumenew.utils.PreferenceUtils;

public class ServiceBooster extends Service {
    private static final int ID_NOTIFI_BOOSTER = 10002;
    private static final String ACITON_CLICK_NOTIFI = "action click notification";
    /**
     * Set by the first onStartCommand and cleared in onDestroy, so it is null before the service
     * starts and after it is destroyed; callers must check it.
     */
    private static ServiceBooster instance;

    public static ServiceBooster getInstance() {
        return instance;
    }

    private void setInstance(ServiceBooster instance) {
        ServiceBooster.instance = instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reset gain booster
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // LoudnessEnhancer exists from API 19 on; when the shared enhancer is still present,
            // it is re-enabled at the saved level.
            if (VolumeBoosterAppication.mLoudnessEnhancer != null) {
                VolumeBoosterAppication.mLoudnessEnhancer.setEnabled(true);
                // Maps percent to millibels with 100% at 6000 mB, so a saved 50 gives 0.5 × 6000 =
                // 3000. The float cast keeps the fraction, since integer 50 / 100 would be 0.
                float gain = ((float) PreferenceUtils.getBooster() / 100) * 6000;
                try {
                    VolumeBoosterAppication.mLoudnessEnhancer.setTargetGain((int) gain);
                } catch (Exception e) {
                }
            }
        }
    }

    public int getBooster() {
        return PreferenceUtils.getBooster();
    }

    /**
     * Persists the percent first, then creates an enhancer on audio session 0 (the output mix) if
     * none exists. It applies the same percent-to-millibel mapping as onCreate and finally reposts
     * the notification so the title follows the new value.
     */
    public void setBooster(int percent) {
        PreferenceUtils.setBooster(percent);
        if (VolumeBoosterAppication.mLoudnessEnhancer == null) {
            VolumeBoosterAppication.mLoudnessEnhancer = new LoudnessEnhancer(0);
        }
        if (VolumeBoosterAppication.mLoudnessEnhancer != null) {
            VolumeBoosterAppication.mLoudnessEnhancer.setEnabled(true);
            float gain = ((float) percent / 100) * 6000;
            try {
                VolumeBoosterAppication.mLoudnessEnhancer.setTargetGain((int) gain);
            } catch (Exception e) {
            }
        }
        updateNotifi(percent);
    }

    /**
     * Saves the percent again and replaces the foreground notification; reusing ID_NOTIFI_BOOSTER
     * makes startForeground update the existing notification instead of adding a second one.
     */
    public void updateNotifi(int percent) {
        PreferenceUtils.setBooster(percent);
        startForeground(ID_NOTIFI_BOOSTER, showNotifi(percent + "%"));
    }

    /**
     * Reposts without changing the saved value; showNotifi still derives the title from the saved
     * mode and boost.
     */
    public void updateNotifi() {
        startForeground(ID_NOTIFI_BOOSTER, showNotifi(""));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (getInstance() == null) {
            setInstance(this);
        }
        // On API 26+ the channel must exist before startForeground posts to it, so it is created
        // on every start; creating an existing channel again changes nothing.
        createNotificationChannel();
        startForeground(ID_NOTIFI_BOOSTER, showNotifi(PreferenceUtils.getBooster() * 100 + "%"));
        // START_NOT_STICKY: if the process is killed, the system does not restart the service, and
        // it stays down until started again.
        return START_NOT_STICKY;
    }

    /**
     * Builds the notification and registers the tap receiver. Modes 1 to 5 select a fixed profile
     * title, and any other mode shows the saved boost; for example, mode 0 with booster 150 gives
     * the volume_boosted string filled with "150%".
     */
    public Notification showNotifi(String text) {
        Intent intentButton = new Intent(ACITON_CLICK_NOTIFI);
        // Tapping the notification fires this broadcast rather than opening a screen, and the
        // receiver below then closes the service.
        PendingIntent pendingIntentButton = PendingIntent.getBroadcast(getApplicationContext(), 157, intentButton, PendingIntent.FLAG_IMMUTABLE);

        int type = PreferenceUtils.getModeBooster();
        switch (type) {
            case 1:
                text = "Activated Profile: NORMAL";
                break;
            case 2:
                text = "Activated Profile: MUSIC";
                break;
            case 3:
                text = "Activated Profile: GAME";
                break;
            case 4:
                text = "Activated Profile: MEETING";
                break;
            case 5:
                text = "Activated Profile: SLEEP";
                break;
            default:
                text = getString(R.string.volume_boosted, PreferenceUtils.getBooster() + "%");
                break;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACITON_CLICK_NOTIFI);
        // The channel id is the notification id as text, matching the channel made in
        // createNotificationChannel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "" + ID_NOTIFI_BOOSTER)
                .setSmallIcon(R.drawable.ic_notif_volume)
                .setContentIntent(pendingIntentButton)
                .setContentTitle(text)
                .setContentText(getString(R.string.tap_to_close_booster));
        // The receiver only gets broadcasts from senders holding Config.PERMISSION_OWN_BROADCAST.
        registerReceiver(receiver, filter, Config.PERMISSION_OWN_BROADCAST, null);
        return builder.build();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction() is not null here because the filter matches only this action.
            if (intent.getAction().equals(ACITON_CLICK_NOTIFI)) {
                stop();
            }
        }
    };

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel channel = new NotificationChannel("" + ID_NOTIFI_BOOSTER, name, importance);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Disables, releases and nulls the shared enhancer, so the next setBooster builds a fresh one;
     * with no enhancer present it does nothing.
     */
    public void releaseLoudness() {
        if (VolumeBoosterAppication.mLoudnessEnhancer != null) {
            VolumeBoosterAppication.mLoudnessEnhancer.setEnabled(false);
            VolumeBoosterAppication.mLoudnessEnhancer.release();
            VolumeBoosterAppication.mLoudnessEnhancer = null;
        }
    }

    /**
     * Observers hear of the stop first, then the notification is removed and the boost dropped.
     * onDestroy unregisters the receiver and clears instance before stopSelf ends the service.
     */
    public void stop() {
        ObserverUtils.getInstance().notifyObservers(new EvbStopServiceBooster());
        stopForeground(true);
        releaseLoudness();
        onDestroy();
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // The catch absorbs an unregister when no receiver is registered, as when stop() has
        // already called onDestroy and the system calls it again after stopSelf.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
