/*
 * Tests the player tab against a fixed media store and Robolectric's media player. Songs are
 * listed by folder, and a tap starts ServicePlayAudio through MediaManager. Playback is then
 * steered from the on-screen controls, the media notification's broadcast action, media keys
 * through RemoteReceiver, and the sleep timer pages. The @Before gives every test the provider, a
 * 20 s duration for each source and READ_MEDIA_AUDIO, so only the first test has to deny the
 * permission to see the request. The default time zone, which one test changes, is restored after
 * each test.
 */
package app.quarador.volumenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quarador.volumenew.model.EqualizerBandLevel;
import app.quarador.volumenew.screen.main.MainActivity;
import app.quarador.volumenew.screen.settimesleep.SetCustomTimeActivity;
import app.quarador.volumenew.screen.settimesleep.SetTimeActivity;
import app.quarador.volumenew.service.playAudio.MediaManager;
import app.quarador.volumenew.service.playAudio.RemoteReceiver;
import app.quarador.volumenew.service.playAudio.ServicePlayAudio;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.utils.timer.Hourglass;
import app.quarador.volumenew.widget.VerticalSeekBar;

import com.google.gson.Gson;
import com.shawnlin.numberpicker.NumberPicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PlayerTest extends HostTest {
    /**
     * Action of the media notification's buttons. The pressed view id travels in the "extra click
     * button media" extra.
     */
    private static final String STOP_OR_PLAY = "acction click notification media";

    /**
     * The host's media store: three songs in two folders and one clip too short to list.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns use MediaStore.Audio.Media names, so lookups by column name find them.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID});
            // Durations are in ms. The parent directories of the data paths give the folder names
            // Music and Podcasts.
            cursor.addRow(new Object[]{1L, "Ann", 200000L, "/sdcard/Music/Alpha.mp3", "Alpha", "A", 1L});
            cursor.addRow(new Object[]{2L, "Bob", 180000L, "/sdcard/Music/Beta.mp3", "Beta", "B", 1L});
            cursor.addRow(new Object[]{3L, "Cy", 240000L, "/sdcard/Podcasts/Gamma.mp3", "Gamma", "C", 2L});
            // The 5 s clip is the one the app leaves out, so Podcasts lists one song.
            cursor.addRow(new Object[]{4L, "Dee", 5000L, "/sdcard/Podcasts/Clip.mp3", "Clip", "D", 2L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void fillMediaStore() {
        // Registered under MediaStore's authority so the app's audio queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Every player source reports 20000 ms. This sets the remaining-time text and the moment a
        // song completes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        // Granted up front so the song list loads without the permission flow.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
    }

    /**
     * Captured when the test instance is made, before any test changes the zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private MainActivity playerPage() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_visualizer).performClick();
        idle(50);
        return main;
    }

    /**
     * Title of the service's current song. Throws once the service is gone.
     */
    private String playing() {
        return ServicePlayAudio.getInstance().getUseAudio().getTitle();
    }

    /**
     * Opens the first folder, Music, and taps its first song, Alpha.
     */
    private void playFirstSong(MainActivity main) {
        RecyclerView folders = main.findViewById(R.id.rcv_folder);
        View music = folders.findViewHolderForAdapterPosition(0).itemView;
        music.performClick();
        // Lets ButterKnife's click debounce clear and the folder's song list lay out before its
        // first row is tapped.
        idle(50);
        RecyclerView songs = music.findViewById(R.id.rcv_audio);
        songs.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap asks for ServicePlayAudio, which only runs here. 400 ms lets playback start and
        // the notification post.
        runServices();
        idle(400);
    }

    @Test
    public void firstLaunchAsksForTheSongsWhenThePageOpens() {
        // Denied so that both permission requests can be seen.
        shadowOf(app()).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        MainActivity main = start(MainActivity.class, null);
        // The first launch asks for notification posting before anything else.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        main.findViewById(R.id.tab_visualizer).performClick();
        idle(50);
        // The song permission is asked for only when the player tab opens.
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        RecyclerView folders = main.findViewById(R.id.rcv_folder);
        // Until it is granted, the folder list is empty.
        assertEquals(0, folders.getAdapter().getItemCount());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // The grant reaches the app through the activity's result callback, which then loads both
        // folders.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, folders.getAdapter().getItemCount());
    }

    @Test
    public void songsPlayByFolderWithTheirControls() {
        // Half an hour off the hour: the remaining time must not move with the zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        MainActivity main = playerPage();
        RecyclerView folders = main.findViewById(R.id.rcv_folder);
        assertEquals(2, folders.getAdapter().getItemCount());
        View music = folders.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Music", ((TextView) music.findViewById(R.id.tv_folder_name)).getText().toString());
        assertEquals("2 songs", ((TextView) music.findViewById(R.id.tv_nums_song)).getText().toString());
        // The count uses "songs" for 2 and "song" for 1.
        assertEquals("1 song", ((TextView) folders.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_nums_song)).getText().toString());

        playFirstSong(main);
        assertTrue(ServicePlayAudio.getInstance().isPlaying());
        assertEquals("Alpha", playing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_playing).getVisibility());
        assertEquals("Alpha", ((TextView) main.findViewById(R.id.tv_playing_audio_name)).getText().toString());
        // Artist and remaining time are read from the notification's own layout, as the system
        // would draw it.
        assertEquals("Ann", notificationText(notification(1001), R.id.tv_playing_artist));
        // The 20000 ms duration shows as 00:20 behind a minus sign.
        assertEquals("- 00:20", notificationText(notification(1001), R.id.tv_time_current));

        // The play control toggles: a click pauses, and the notification's play button resumes.
        main.findViewById(R.id.iv_control_play).performClick();
        assertFalse(ServicePlayAudio.getInstance().isPlaying());
        deliver(new Intent(STOP_OR_PLAY).putExtra("extra click button media", R.id.iv_control_play));
        assertTrue(ServicePlayAudio.getInstance().isPlaying());

        main.findViewById(R.id.iv_control_next).performClick();
        // The queue runs Alpha, Beta, Gamma across both folders.
        assertEquals("Beta", playing());
        // 20.5 s passes Beta's 20 s end, so completion moves on by itself.
        idle(20500);
        assertEquals("Gamma", playing());
        main.findViewById(R.id.iv_control_next).performClick();
        // Next from the last song wraps to the first, and previous from the first wraps back to
        // the last.
        assertEquals("Alpha", playing());
        main.findViewById(R.id.iv_control_previous).performClick();
        assertEquals("Gamma", playing());

        // Stop from the notification ends the service and hides the playing bar.
        deliver(new Intent(STOP_OR_PLAY).putExtra("extra click button media", R.id.iv_control_stop));
        assertNull(ServicePlayAudio.getInstance());
        assertEquals(View.GONE, main.findViewById(R.id.layout_playing).getVisibility());
    }

    @Test
    public void anotherSongReleasesThePausedPlayerAndStopEndsTheService() throws Exception {
        MainActivity main = playerPage();
        playFirstSong(main);
        assertOnlyOwnBroadcasts(STOP_OR_PLAY);
        // The first song's player is kept to check later that it was released.
        MediaPlayer first = MediaManager.getInstance().getMediaPlayer();
        // Paused first, so the release is checked from the paused state.
        main.findViewById(R.id.iv_control_play).performClick();
        RecyclerView folders = main.findViewById(R.id.rcv_folder);
        RecyclerView songs = folders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rcv_audio);
        songs.findViewHolderForAdapterPosition(1).itemView.performClick();
        runServices();
        idle(400);
        assertEquals("Beta", playing());
        // END is the state of a MediaPlayer after release, so choosing Beta released the old
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        ServicePlayAudio service = ServicePlayAudio.getInstance();
        deliver(new Intent(STOP_OR_PLAY).putExtra("extra click button media", R.id.iv_control_stop));
        // Stop makes the service stop itself. HostTest's idle then destroys it.
        assertTrue(shadowOf(service).isStoppedBySelf());
        idle(2500);
        // 2500 ms later the media notification is gone.
        assertNull(notification(1001));
    }

    @Test
    public void repeatReplaysAndShuffleMovesOn() {
        MainActivity main = playerPage();
        playFirstSong(main);
        // With repeat on, nextAudio replays the current song.
        main.findViewById(R.id.iv_repeat).performClick();
        assertTrue(main.findViewById(R.id.iv_repeat).isSelected());
        ServicePlayAudio.getInstance().nextAudio();
        assertEquals("Alpha", playing());
        // Idles between clicks so ButterKnife's debounce lets the next click through.
        idle(50);
        main.findViewById(R.id.iv_repeat).performClick();
        idle(50);
        // With repeat off and shuffle on, none of five nextAudio calls lands on the song already
        // playing.
        main.findViewById(R.id.iv_shuffle).performClick();
        for (int i = 0; i < 5; i++) {
            String before = playing();
            ServicePlayAudio.getInstance().nextAudio();
            assertNotEquals(before, playing());
        }
    }

    @Test
    public void equalizerLevelsReachThePlayingSong() throws Exception {
        MainActivity main = playerPage();
        playFirstSong(main);
        main.findViewById(R.id.tab_equalizer).performClick();
        idle(600);
        VerticalSeekBar low = main.findViewById(R.id.seek60hz);
        // A down event at the very top of the 60 Hz bar sets its maximum.
        low.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        short saved = new Gson().fromJson(PreferenceUtils.getEqualizerCustom(), EqualizerBandLevel.class).getBand1();
        // 1500 mB is the top of the default device range.
        assertEquals(1500, saved);
        // MediaManager keeps the player's equalizer private, so it is read by reflection to see
        // that the level reached the playing song.
        Field equalizer = MediaManager.class.getDeclaredField("equalizer");
        equalizer.setAccessible(true);
        assertEquals(saved, ((Equalizer) equalizer.get(MediaManager.getInstance())).getBandLevel((short) 0));
    }

    @Test
    public void sleepTimerIsStoredShownAndStopsPlayback() {
        MainActivity main = playerPage();
        playFirstSong(main);
        main.findViewById(R.id.bt_timer).performClick();
        // The timer button opens the presets page, started here from the intent the main screen
        // sent.
        SetTimeActivity presets = start(SetTimeActivity.class, nextActivity());
        presets.<RadioGroup>findViewById(R.id.radioGroup_timer).check(R.id.rd_5);
        presets.findViewById(R.id.btn_ok).performClick();
        // The five-minute choice is stored as 5 x 60000 = 300000 ms.
        assertEquals(300000L, PreferenceUtils.getTimeSleep());
        assertTrue(presets.isFinishing());
        idle(1000);
        // One second later, the shown time has counted down from 05:00 into 04:5x.
        assertTrue(((TextView) main.findViewById(R.id.tv_time_sleep)).getText().toString().startsWith("04:5"));

        main.findViewById(R.id.bt_custom_timer).performClick();
        SetCustomTimeActivity custom = start(SetCustomTimeActivity.class, nextActivity());
        custom.<NumberPicker>findViewById(R.id.set_time_np_hour).setValue(1);
        custom.<NumberPicker>findViewById(R.id.set_time_np_minute).setValue(30);
        custom.findViewById(R.id.save_view).performClick();
        // 1 h 30 min is stored as (60 + 30) x 60000 = 5400000 ms.
        assertEquals(5400000L, PreferenceUtils.getTimeSleep());

        // A fresh custom page whose hour picker starts at 0, so one minute gives 60000 ms.
        custom = start(SetCustomTimeActivity.class, new Intent(app(), SetCustomTimeActivity.class));
        custom.<NumberPicker>findViewById(R.id.set_time_np_minute).setValue(1);
        custom.findViewById(R.id.save_view).performClick();
        assertEquals(60000L, PreferenceUtils.getTimeSleep());
        // Playback is paused for 70 s, longer than the 60 s timer, yet the service survives, so
        // the timer does not run out while playback is paused.
        main.findViewById(R.id.iv_control_play).performClick();
        idle(70000);
        assertTrue(ServicePlayAudio.getInstance() != null);
        // After resuming, the full minute runs out; the timer ends the service and clears the
        // stored time.
        main.findViewById(R.id.iv_control_play).performClick();
        idle(60500);
        assertNull(ServicePlayAudio.getInstance());
        assertEquals(0L, PreferenceUtils.getTimeSleep());
    }

    @Test
    public void timerCancelClearsTheTime() {
        // A stored 15 minutes, which the page's cancel clears rather than keeps.
        PreferenceUtils.setSetTimeSleep(900000L);
        SetCustomTimeActivity custom = start(SetCustomTimeActivity.class, new Intent(app(), SetCustomTimeActivity.class));
        custom.findViewById(R.id.cancel_layout).performClick();
        assertEquals(0L, PreferenceUtils.getTimeSleep());
        assertTrue(custom.isFinishing());
    }

    @Test
    public void hourglassPausesResumesAndStopsQuietly() {
        // Arrays let the anonymous subclass below write results the test can read, because the
        // locals it captures must be effectively final.
        long[] left = {-1};
        boolean[] finished = {false};
        // 5 s in total, ticking every second.
        Hourglass hourglass = new Hourglass(5000, 1000) {
            @Override
            public void onTimerTick(long timeRemaining) {
                left[0] = timeRemaining;
            }

            @Override
            public void onTimerFinish() {
                finished[0] = true;
            }
        };
        // A new hourglass counts as paused until it is started.
        assertTrue(hourglass.isPaused());
        hourglass.startTimer();
        idle(2000);
        // After 2 s of 5, the last tick reports 3000 ms left.
        assertEquals(3000, left[0]);
        hourglass.pauseTimer();
        // 10 s while paused bring no tick and no finish.
        idle(10000);
        assertEquals(3000, left[0]);
        assertFalse(finished[0]);
        hourglass.resumeTimer();
        // The remaining 3 s run out after the resume.
        idle(3000);
        assertTrue(finished[0]);

        finished[0] = false;
        hourglass.startTimer();
        // Once stopped with no action, a later resume does not restart it, so 6 s pass with no
        // finish.
        hourglass.stopTimerWithNoAction();
        hourglass.resumeTimer();
        idle(6000);
        assertFalse(finished[0]);
    }

    @Test
    public void mediaButtonsDriveThePlayer() {
        MainActivity main = playerPage();
        playFirstSong(main);
        List<Intent> sent = new ArrayList<>();
        // Catches what RemoteReceiver sends through the context, so each broadcast can then be
        // handed to the app's receivers by deliver.
        Context system = new ContextWrapper(app()) {
            @Override
            public void sendBroadcast(Intent intent) {
                sent.add(intent);
            }
        };
        RemoteReceiver receiver = new RemoteReceiver();
        // The play/pause key pauses the playing song through the same broadcast path as the
        // notification buttons.
        receiver.onReceive(system, mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        deliver(sent.remove(0));
        assertFalse(ServicePlayAudio.getInstance().isPlaying());
        receiver.onReceive(system, mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT));
        deliver(sent.remove(0));
        // The next and previous keys move from Alpha to Beta and back.
        assertEquals("Beta", playing());
        receiver.onReceive(system, mediaButton(KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        deliver(sent.remove(0));
        assertEquals("Alpha", playing());
    }

    /**
     * A key-down media button intent; RemoteReceiver reads the event from EXTRA_KEY_EVENT.
     */
    private static Intent mediaButton(int keyCode) {
        return new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }
}
