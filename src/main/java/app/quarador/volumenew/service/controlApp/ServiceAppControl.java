/*
 * Keeps a foreground notification with quick volume controls: mute, preset boosts from 30 to 200
 * percent, and, in the expanded layout, open-app and close buttons. Each button carries a
 * broadcast PendingIntent tagged with its view id. The inner receiver maps that id to an action,
 * mostly by starting MainActivity with an extra that names a profile or a boost percent, so the
 * notification does not change the volume itself. onStartCommand either posts the notification or,
 * when the start intent asks for none, stops the service.
 */
package app.quarador.volumenew.service.controlApp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.quarador.volumenew.R;
import app.quarador.volumenew.screen.main.MainActivity;
import app.quarador.volumenew.utils.Config;
import app.quarador.volumenew.utils.Toolbox;

public class ServiceAppControl extends Service {
    private static final String ACTION_NOTIFICATION_BUTTON_CLICK = "acction click notification";
    private static final String EXTRA_BUTTON_CLICKED = "extra click button";
    private static final int ID_NOTIFI = 10000;
    /**
     * Set on the first onStartCommand and cleared in stop(); null while the service is not
     * running.
     */
    private static ServiceAppControl instance;

    public static ServiceAppControl getInstance() {
        return instance;
    }

    private static void setInstance(ServiceAppControl instance) {
        ServiceAppControl.instance = instance;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ServiceAppControl.getInstance() == null) {
            setInstance(this);
        }
        // A missing extra defaults to true, so a plain start shows the notification, while false
        // stops the service right after it starts.
        boolean isShowNotifi = intent.getBooleanExtra(Config.DISPLAY_NOTIFICATION, true);
        if (!isShowNotifi) {
            stop();
        } else {
            createNotificationChannel();
            // The channel is created before updateNotifi because on API 26+ startForeground needs
            // the channel to exist.
            updateNotifi();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(""+ID_NOTIFI, name, importance);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Posting again under the same ID_NOTIFI replaces the notification, so this can be called
     * repeatedly to rebuild it.
     */
    public void updateNotifi() {
        startForeground(ID_NOTIFI, showNotification());
    }

    /**
     * Both layouts get the same button wiring. The receiver is unregistered before being
     * registered again so repeated rebuilds keep a single registration, and the failed unregister
     * on the first call is ignored.
     */
    private Notification showNotification() {
        RemoteViews viewNotifiBig = new RemoteViews(getPackageName(), R.layout.layout_notif_volume_big);
        RemoteViews viewNotifiSmall = new RemoteViews(getPackageName(), R.layout.layout_notif_volume_small);
        setupViewNotifi(viewNotifiBig, true);
        setupViewNotifi(viewNotifiSmall, false);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NOTIFICATION_BUTTON_CLICK);
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        registerReceiver(receiver, filter, Config.PERMISSION_OWN_BROADCAST, null);
        // The channel id is ID_NOTIFI as text, matching createNotificationChannel; public
        // visibility shows the full controls on the lock screen.
        NotificationCompat.Builder nb = new NotificationCompat.Builder(this, ""+ID_NOTIFI)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_notif_volume)
                .setCustomBigContentView(viewNotifiBig)
                .setCustomContentView(viewNotifiSmall);
        return nb.build();
    }

    private void setupViewNotifi(RemoteViews views, boolean isViewbig) {
        views.setOnClickPendingIntent(R.id.bt_mute, onButtonNotificationClick(R.id.bt_mute));
        views.setOnClickPendingIntent(R.id.bt_30, onButtonNotificationClick(R.id.bt_30));
        views.setOnClickPendingIntent(R.id.bt_60, onButtonNotificationClick(R.id.bt_60));
        views.setOnClickPendingIntent(R.id.bt_100, onButtonNotificationClick(R.id.bt_100));
        views.setOnClickPendingIntent(R.id.bt_125, onButtonNotificationClick(R.id.bt_125));
        views.setOnClickPendingIntent(R.id.bt_150, onButtonNotificationClick(R.id.bt_150));
        views.setOnClickPendingIntent(R.id.bt_175, onButtonNotificationClick(R.id.bt_175));
        views.setOnClickPendingIntent(R.id.bt_max, onButtonNotificationClick(R.id.bt_max));

        // Only the expanded layout is wired for the close and open-app targets.
        if (isViewbig) {
            views.setOnClickPendingIntent(R.id.layout_close, onButtonNotificationClick(R.id.layout_close));
            views.setOnClickPendingIntent(R.id.layout_booster, onButtonNotificationClick(R.id.layout_booster));
        }
    }
    /**
     * A missing extra gives -1, which matches no case, so only the shade-closing broadcast at the
     * end runs. openApp is used only by layout_booster, which starts MainActivity when the app is
     * not in the foreground.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int buttonId = intent.getIntExtra(EXTRA_BUTTON_CLICKED, -1);
            // Open App
            Intent openApp = new Intent(context, MainActivity.class);
            openApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            switch (buttonId) {
                // Mute does not change the volume here; it asks MainActivity to switch to the
                // sleep profile.
                case R.id.bt_mute:
                    sendDataClickItem(Config.ProfileType.PROFILE_SLEEP);
                    break;
                case R.id.bt_30:
                    sendDataClickBooster(30);
                    break;
                case R.id.bt_60:
                    sendDataClickBooster(60);
                    break;
                case R.id.bt_100:
                    sendDataClickBooster(100);
                    break;
                case R.id.bt_125:
                    sendDataClickBooster(125);
                    break;
                case R.id.bt_150:
                    sendDataClickBooster(150);
                    break;
                case R.id.bt_175:
                    sendDataClickBooster(175);
                    break;
                // The max button is passed on as 200 percent.
                case R.id.bt_max:
                    sendDataClickBooster(200);
                    break;
                case R.id.layout_booster:
                    if (!Toolbox.isAppOnForeground(getApplicationContext())) {
                        startActivity(openApp);
                    }
                    break;
                case R.id.layout_close:
                    stop();
                    break;
            }
            // Collapses the notification shade after a tap; the broadcast is restricted for apps
            // from API 31, so it is sent only below that version.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    };

    /**
     * Uses the button id as the request code so each button gets its own PendingIntent.
     * PendingIntents that differ only in extras count as the same one, so without this every
     * button would reuse the first button's extra.
     */
    private PendingIntent onButtonNotificationClick(int buttonId) {
        Intent intent = new Intent(ACTION_NOTIFICATION_BUTTON_CLICK);
        intent.putExtra(EXTRA_BUTTON_CLICKED, buttonId);
        return PendingIntent.getBroadcast(this, buttonId, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Starts or brings forward MainActivity with the chosen profile in START_FROM_SERVICE.
     * NEW_TASK is required to start an activity from a service, and CLEAR_TOP drops activities
     * above an existing MainActivity.
     */
    public void sendDataClickItem(Config.ProfileType profileType) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Config.START_FROM_SERVICE, profileType);
        startActivity(intent);
    }

    /**
     * Works like sendDataClickItem but carries the boost percent, from 30 to 200, in
     * START_FROM_SERVICE_BOOSTER.
     */
    public void sendDataClickBooster(int percent) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Config.START_FROM_SERVICE_BOOSTER, percent);
        startActivity(intent);
    }

    /**
     * Unregisters the receiver, ignoring the case where none is registered, and removes the
     * notification. It clears instance before stopSelf so getInstance() returns null at once.
     */
    public void stop() {
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        stopForeground(true);
        onDestroy();
        instance = null;
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
