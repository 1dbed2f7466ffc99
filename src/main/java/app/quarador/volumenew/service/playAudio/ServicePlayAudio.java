/*
 * Runs audio playback as a foreground Android service, handing the playing itself to a
 * MediaManager and keeping an ongoing media notification in step with it. onStartCommand reads the
 * track from the start intent, plays it, arms the sleep timer and starts a one-second loop that
 * rebuilds the notification. Notification buttons and media-button actions arrive as broadcasts at
 * one receiver, which is re-registered on every rebuild and routes them to play, pause, next,
 * previous, stop or opening the main screen. The sleep time is shared with PreferenceUtils: a
 * countdown ticks it down while audio plays, and reaching zero, or pressing stop, tears the
 * service down through stop().
 */
package app.quarador.volumenew.service.playAudio;

import android.annotation.SuppressLint;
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
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;
import androidx.core.app.NotificationCompat;

import app.quarador.volumenew.R;
import app.quarador.volumenew.listener.ObserverUtils;
import app.quarador.volumenew.listener.eventModel.EvbUpdateStatusAudio;
import app.quarador.volumenew.listener.eventModel.EvbUpdateTimeSleep;
import app.quarador.volumenew.model.AudioModel;
import app.quarador.volumenew.model.EqualizerBandLevel;
import app.quarador.volumenew.model.ListAudioModel;
import app.quarador.volumenew.utils.Config;
import app.quarador.volumenew.screen.main.MainActivity;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.utils.Toolbox;
import app.quarador.volumenew.utils.timer.Hourglass;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class ServicePlayAudio extends Service implements IActionMedia {

    /**
     * Set on the first onStartCommand and cleared in stop(), so other code can reach the running
     * service; null while none runs.
     */
    private static ServicePlayAudio instance;

    private NotificationManager manager;
    private MediaManager mediaManager;
    /**
     * Serves both as the notification id and, as a string, as the channel id, so the channel
     * created below matches the one the builder names.
     */
    private final static int ID_NOTIFI = 1001;
    private Hourglass countDownTimer;
    private AudioModel mAudioModel;
    private static final String ACTION_NOTIFICATION_BUTTON_CLICK_MEDIA = "acction click notification media";
    private static final String EXTRA_BUTTON_CLICKED_MEDIA = "extra click button media";
    /**
     * Remaining sleep time in milliseconds, where zero means no sleep timer; loaded from
     * preferences in onCreate and lowered by each timer tick.
     */
    private long timeToStopSound = 0L;
    /**
     * Holds the last posted refresh so that it can be removed again.
     */
    private Runnable runnable;
    private Handler handler;

    public static ServicePlayAudio getInstance() {
        return instance;
    }


    private static void setInstance(ServicePlayAudio instance) {
        ServicePlayAudio.instance = instance;
    }

    /**
     * manager is assigned only here; onStartCommand reaches this through playAudio before
     * handlerUpdateTime and lifeCycle post notifications. Below Android O channels do not exist,
     * so only the manager is fetched.
     */
    private void createNotificationChannel() {
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(ID_NOTIFI), name, NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(notificationChannel);
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding is refused, and callers reach the running service through
        // getInstance instead.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Playback state lives in this MediaManager, and each IActionMedia method below delegates
        // to it.
        mediaManager = MediaManager.setInstance(this);
        timeToStopSound = PreferenceUtils.getTimeSleep();
        handler = new Handler();
    }

    private void lifeCycle() {
        manager.notify(ID_NOTIFI, showNotification());
        // Rebuilds the notification and reposts itself every second. stop() cancels through the
        // runnable field, so a later start drops the loop already posted before it posts its own.
        handler.removeCallbacks(runnable);
        runnable = () -> lifeCycle();
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start sets the handle, so a later start command does not replace it.
        if (ServicePlayAudio.getInstance() == null) {
            setInstance(this);
        }

        // With a null intent the field keeps the track of the previous start, and that track is
        // played again.
        if (intent != null) {
            mAudioModel = (AudioModel) intent.getSerializableExtra(ServiceConfig.SEND_AUDIO_SERVICE);
        }
        playAudio(mAudioModel);
        // false keeps the in-memory remaining time instead of reloading the preference, so a
        // repeated start resumes from what is left.
        handlerUpdateTime(false);
        lifeCycle();
        return START_NOT_STICKY;
    }

    /**
     * startForeground both promotes the service and posts the notification under the same id;
     * observers get false here, while onDestroy sends true.
     */
    public void updateNotifi() {
        startForeground(ID_NOTIFI, showNotification());
        ObserverUtils.getInstance().notifyObservers(new EvbUpdateStatusAudio(false));
    }

    /**
     * Builds fresh RemoteViews on each call. The receiver is unregistered before it is registered,
     * so each rebuild leaves exactly one registration; unregistering a receiver that is not
     * registered throws, hence the empty catch.
     */
    private Notification showNotification() {
        RemoteViews notificationLayoutExpanded = new RemoteViews(this.getPackageName(), R.layout.layout_notif_media_big);
        RemoteViews notificationLayoutCollapsed = new RemoteViews(this.getPackageName(), R.layout.layout_notif_media_small);

        setupViewNotifi(notificationLayoutExpanded, true);
        setupViewNotifi(notificationLayoutCollapsed, false);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_NOTIFICATION_BUTTON_CLICK_MEDIA);
        // The media-button actions that RemoteReceiver broadcasts.
        intentFilter.addAction(ServiceConfig.ACITON_PLAY);
        intentFilter.addAction(ServiceConfig.ACITON_NEXT);
        intentFilter.addAction(ServiceConfig.ACITON_PREVIOUS);
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        // Only senders holding Config.PERMISSION_OWN_BROADCAST can deliver these actions to the
        // receiver.
        registerReceiver(receiver, intentFilter, Config.PERMISSION_OWN_BROADCAST, null);

        return new NotificationCompat.Builder(this, String.valueOf(ID_NOTIFI))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_music_node)
                .setCustomBigContentView(notificationLayoutExpanded)
                .setCustomContentView(notificationLayoutCollapsed)
                .build();
    }

    /**
     * lock is true only for the expanded layout, which alone carries the sleep-time text and the
     * second stop control.
     */
    private void setupViewNotifi(RemoteViews notificationLayout, boolean lock) {
        String sTimeStop = Toolbox.getReadableDurationString(timeToStopSound);
        int[] duration = getDuration();
        @SuppressLint("SimpleDateFormat") final SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        // A duration, not a time of day: the device's zone must not shift it.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // For a duration of {180000, 45000} the difference is 135000 ms, shown as "- 02:15". mm is
        // minute within the hour, so 3725000 ms shows as "02:05".
        String curTime = "- " + sdf.format((duration[0] - duration[1]));
        // Runs on every rebuild, so observers get the sleep-time text about once a second.
        ObserverUtils.getInstance().notifyObservers(new EvbUpdateTimeSleep(sTimeStop));
        notificationLayout.setTextViewText(R.id.tv_playing_audio_name, getUseAudio().getTitle());
        notificationLayout.setTextViewText(R.id.tv_playing_artist, getUseAudio().getArctis());
        notificationLayout.setImageViewResource(R.id.iv_playing_cover, R.drawable.bg_cover_default);
        notificationLayout.setImageViewResource(R.id.iv_control_play, (isPlaying() ? R.drawable.im_pause : R.drawable.im_play));
        notificationLayout.setOnClickPendingIntent(R.id.iv_control_play, onButtonNotificationClick(R.id.iv_control_play));
        notificationLayout.setOnClickPendingIntent(R.id.iv_control_stop, onButtonNotificationClick(R.id.iv_control_stop));
        notificationLayout.setOnClickPendingIntent(R.id.layout_container, onButtonNotificationClick(R.id.layout_container));
        notificationLayout.setTextViewText(R.id.tv_time_current, curTime);

        if (lock) {
            notificationLayout.setOnClickPendingIntent(R.id.tv_control_stop, onButtonNotificationClick(R.id.tv_control_stop));
            // Visibility follows the stored preference, while the text follows the in-memory
            // countdown.
            notificationLayout.setViewVisibility(R.id.tv_time_sleep, PreferenceUtils.getTimeSleep() > 0 ? View.VISIBLE : View.GONE);
            notificationLayout.setTextViewText(R.id.tv_time_sleep, sTimeStop);
        }
    }

    /**
     * All buttons share one action, and PendingIntent matching ignores extras, so the view id as
     * request code is what keeps the intents apart. FLAG_IMMUTABLE is required from Android 12 on.
     */
    private PendingIntent onButtonNotificationClick(@IdRes int viewId) {
        Intent buttonClick = new Intent(ACTION_NOTIFICATION_BUTTON_CLICK_MEDIA);
        buttonClick.putExtra(EXTRA_BUTTON_CLICKED_MEDIA, viewId);
        return PendingIntent.getBroadcast(this, viewId, buttonClick, PendingIntent.FLAG_IMMUTABLE);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // After next or previous, buttonId falls back to -1, which matches no case, so the
            // switch does nothing more.
            if (ServiceConfig.ACITON_NEXT.equals(intent.getAction())) {
                nextAudio();
            } else if (ServiceConfig.ACITON_PREVIOUS.equals(intent.getAction())) {
                previousAudio();
            }
            // A media play/pause press acts as the notification's play button.
            int buttonId = ServiceConfig.ACITON_PLAY.equals(intent.getAction()) ? R.id.iv_control_play : intent.getIntExtra(EXTRA_BUTTON_CLICKED_MEDIA, -1);
            switch (buttonId) {
                case R.id.iv_control_stop:
                case R.id.tv_control_stop:
                    // Sending ACTION_CLOSE_SYSTEM_DIALOGS is restricted from Android 12, so it is
                    // sent only on older versions.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        // Collapses the notification panel
                        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    }
                    stop();
                    break;
                case R.id.iv_control_play:
                    if (isPlaying()) {
                        pauseAudio();
                    } else {
                        replayAudio();
                    }
                    break;
                case R.id.layout_container:
                    // Tapping the body opens MainActivity only when the app is not already in the
                    // foreground; NEW_TASK is needed to start an activity from outside one.
                    if (!Toolbox.isAppOnForeground(getApplicationContext())) {
                        Intent intentToMainActivity = new Intent(context, MainActivity.class);
                        intentToMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentToMainActivity.putExtra(Config.START_MAIN_FROM_BOOST_RESULT, Config.OPEN_VISUALIZER);
                        startActivity(intentToMainActivity);
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        // Collapses the notification panel
                        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    }
                    break;
            }
        }
    };

    /**
     * true reloads the sleep time from preferences, false keeps the current remaining time. The
     * old timer is stopped without its finish action, so replacing it never stops the service.
     */
    public void handlerUpdateTime(boolean isUpdate) {
        if (countDownTimer != null) {
            countDownTimer.stopTimerWithNoAction();
        }
        if (isUpdate) {
            timeToStopSound = PreferenceUtils.getTimeSleep();
        }
        if (timeToStopSound > 0) {
            // Ticks every 1000 ms; each tick stores the remaining time and reposts the
            // notification, and the finish tears the service down.
            countDownTimer = new Hourglass(timeToStopSound, 1000) {
                @Override
                public void onTimerTick(long timeRemaining) {
                    timeToStopSound = timeRemaining;
                    manager.notify(ID_NOTIFI, showNotification());
                }

                @Override
                public void onTimerFinish() {
                    ServicePlayAudio.this.stop();
                }
            };
            // Counting starts only if audio is playing at this moment.
            if (isPlaying()) {
                countDownTimer.startTimer();
            }
        } else {
            // Without a timer the notification is reposted once, so the sleep row disappears.
            manager.notify(ID_NOTIFI, showNotification());
        }
    }

    /**
     * Order matters: timer and receiver go first so no tick or button press arrives during
     * teardown, and the loop callback is removed so no further notification is posted.
     */
    public void stop() {
        // Clears the stored sleep time and the remaining time so no later start re-arms the timer.
        PreferenceUtils.setSetTimeSleep(0L);
        timeToStopSound = 0L;
        if (countDownTimer != null) {
            countDownTimer.stopTimerWithNoAction();
        }
        try {
            unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
        handler.removeCallbacks(runnable);
        stopForeground(true);
        // Clearing the handle lets the next onStartCommand register the new service.
        instance = null;
        // onDestroy sends the stopped status and stops the media before stopSelf ends the service.
        onDestroy();
        stopSelf();
    }

    @Override
    public void onDestroy() {
        ObserverUtils.getInstance().notifyObservers(new EvbUpdateStatusAudio(true));
        try {
            unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
        stopAudio();
        super.onDestroy();
    }

    @Override
    public boolean isPlaying() {
        return mediaManager != null && mediaManager.isPlaying();
    }

    @Override
    public void replayAudio() {
        // Resumes playback and the sleep countdown together; the notification is refreshed only
        // when a track is loaded.
        if (mediaManager == null) {
            return;
        }
        mediaManager.replayAudio();
        if (countDownTimer != null) {
            countDownTimer.resumeTimer();
        }
        if (mediaManager.getAudio() != null) {
            updateNotifi();
        }
    }

    @Override
    public void pauseAudio() {
        if (mediaManager == null) {
            return;
        }
        // The timer is paused before the audio, so the remaining sleep time is frozen along with
        // playback.
        if (countDownTimer != null) {
            countDownTimer.pauseTimer();
        }
        mediaManager.pauseAudio();
        updateNotifi();
    }

    @Override
    public void stopAudio() {
        mediaManager.stopSoundFromMedia();
    }

    @Override
    public void playAudio(AudioModel audioModel) {
        // A null track is ignored. The completion listener is attached again on each play, so a
        // track that ends moves on through nextAudio.
        if (audioModel != null) {
            mAudioModel = audioModel;
            mediaManager.playAudio(audioModel);
            setAudioCompletionListener(mediaManager);
            createNotificationChannel();
            updateNotifi();
            // Only a paused timer is resumed; a running one keeps its count.
            if (countDownTimer != null && countDownTimer.isPaused()) {
                countDownTimer.resumeTimer();
            }
        }
    }

    public void setAudioCompletionListener(MediaManager mediaManager) {
        mediaManager.setCompletionListener(mp -> nextAudio());
    }

    @Override
    public void nextAudio() {
        // With nothing loaded the id is 0. When no list entry matches, position stays 0, so the
        // list starts again from its second track, or from its first if it holds only one.
        long idCurrent = getUseAudio() == null ? 0 : getUseAudio().getId();
        List<AudioModel> audioModelList = ListAudioModel.getInstance().getLstData();

        if (audioModelList.size() == 0) {
            stopAudio();
            return;
        }

        int position = 0;
        for (int i = 0; i < audioModelList.size(); i++) {
            if (audioModelList.get(i).getId() == idCurrent) {
                position = i;
            }
        }
        // Repeat takes precedence over shuffle and replays the last track passed to playAudio.
        if (PreferenceUtils.getRepeatMode()) {
            playAudio(mAudioModel);
        } else if (PreferenceUtils.getShuffleMode()) {
            Random ran = new Random();
            int ranInt = ran.nextInt(audioModelList.size());
            // The size check stops an endless loop: with one track nextInt(1) always returns 0,
            // which equals position.
            while (audioModelList.size() > 1 && position == ranInt) {
                ranInt = ran.nextInt(audioModelList.size());
            }
            playAudio(audioModelList.get(ranInt));
        } else {
            // Wraps around: in a list of 3, position 2 plays index 0, while position 1 plays index
            // 2.
            if (position == audioModelList.size() - 1) {
                if (audioModelList.get(0) != null) {
                    playAudio(audioModelList.get(0));
                }
            } else {
                if (audioModelList.get(position + 1) != null) {
                    playAudio(audioModelList.get(position + 1));
                }
            }
        }
    }

    @Override
    public void previousAudio() {
        long idCurrent = getUseAudio() == null ? 0 : getUseAudio().getId();
        List<AudioModel> audioModelList = ListAudioModel.getInstance().getLstData();

        if (audioModelList.size() == 0) {
            stopAudio();
            return;
        }

        int position = 0;
        for (int i = 0; i < audioModelList.size(); i++) {
            if (audioModelList.get(i).getId() == idCurrent) {
                position = i;
            }
        }
        // Repeat and shuffle are not consulted here. Position 0, also the result when the current
        // track is not in the list, wraps to the last entry.
        if (position == 0) {
            playAudio(audioModelList.get(audioModelList.size() - 1));
        } else {
            playAudio(audioModelList.get(position - 1));
        }
    }

    @Override
    public AudioModel getUseAudio() {
        return mediaManager.getAudio();
    }

    @Override
    public int[] getDuration() {
        // Without a manager this yields {0, 0}, which the notification shows as "- 00:00".
        return mediaManager != null ? mediaManager.getDuration() : new int[]{0, 0};
    }

    @Override
    public void seekTo(int milliSecond) {
        if (mediaManager != null) {
            mediaManager.seekTo(milliSecond);
        }
    }

    @Override
    public void enableEqualizer(boolean enable) {
        // Equalizer calls do nothing when there is no manager.
        if (mediaManager != null) {
            mediaManager.enableEqualizer(enable);
        }
    }

    @Override
    public void setUpEqualizer(EqualizerBandLevel equalizerBandLevel) {
        if (mediaManager != null) {
            mediaManager.setUpEqualizer(equalizerBandLevel);
        }
    }
}
