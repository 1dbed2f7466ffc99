/*
 * Keeps one app-wide audio player and its equalizer. setInstance(context) must run once before
 * getInstance() returns anything. After that, playAudio releases any current player, builds a new
 * one for the track's file through the app's FileProvider and starts it; 300 ms later it attaches
 * an equalizer loaded with the saved band levels. The mediaPlayer, audio and equalizer fields are
 * shared, and the pause, resume, seek and query methods act on whichever player playAudio created
 * last.
 */
package app.quarador.volumenew.service.playAudio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;

import androidx.core.content.FileProvider;

import app.quarador.volumenew.model.AudioModel;
import app.quarador.volumenew.model.EqualizerBandLevel;
import app.quarador.volumenew.utils.PreferenceUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

/**
 * Lớp hỗ trợ phát audio và mdeia
 */
public class MediaManager {
    private static MediaManager instance;

    public static MediaManager getInstance() {
        return instance;
    }

    public static MediaManager setInstance(Context context) {
        if (instance == null) {
            instance = new MediaManager(context);
        }
        return instance;
    }

    private Context context;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener;
    private AudioModel audio;

    private Handler handler;
    private Gson gson;

    private Equalizer equalizer;

    private MediaManager(Context ct) {
        this.context = ct;
        // The Handler binds to the looper of the thread that calls setInstance, so that thread
        // must have one; the delayed equalizer setup runs there.
        handler = new Handler();
        gson = new Gson();
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    // mặc định stream audio = harkey, audio trả lời, audio liên lạc
    // stream_muscic: music
    // stream_ring: chuông, ringtone
    public void playAudio(AudioModel audio) {
        // Releases the previous player first, so only one track plays at a time.
        stopSoundFromMedia();
        this.audio = audio;
        mediaPlayer = new MediaPlayer();
        Uri path = null;
        // audio.getData() is treated as a file path; if the provider cannot map it, path stays
        // null and the new player is left without a source.
        try {
            path = FileProvider.getUriForFile(context, "app.quarador.volumenew.provider", new File(audio.getData()));
        } catch (Exception e) {
        }
        if (path != null) {
            try {
                // set data
                mediaPlayer.setDataSource(context, path);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // keep the CPU awake while playing
                mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                // prepare() is synchronous and blocks the calling thread until the file is ready,
                // and start() needs the prepared state.
                mediaPlayer.prepare();
                mediaPlayer.start();
                // completionListener is read when the track ends, not now, so a listener set later
                // through setCompletionListener still receives the event.
                mediaPlayer.setOnCompletionListener((mp) -> {
                    if (completionListener != null) {
                        completionListener.onCompletion(mp);
                    }

                });
                // set up equalizer for this media
                handler.postDelayed(() -> {
                    // Runs 300 ms after start and reads mediaPlayer at that moment; if another
                    // playAudio has replaced the player meanwhile, the equalizer attaches to the
                    // newer one.
                    setUpAudioEffect();
                }, 300);

            } catch (IOException e) {
            }
        }

    }

    /**
     * Stops and releases the current player, playing, paused or finished, and clears audio.
     */
    public void stopSoundFromMedia() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                audio = null;
            }
        } catch (Exception e) {
        }
    }

    public void replayAudio() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pauseAudio() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public AudioModel getAudio() {
        return audio;
    }

    /**
     * Returns {duration, position} in milliseconds, for example {180000, 90000} halfway through a
     * three-minute track. Both values stay 0 when there is no player or the player throws.
     */
    public int[] getDuration() {
        int[] time = new int[2];
        if (mediaPlayer != null) {
            try {
                time[0] = mediaPlayer.getDuration();
                time[1] = mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
            }
        }
        return time;
    }

    /**
     * Scales the player's output per channel; MediaPlayer expects values from 0.0 to 1.0.
     */
    public void setVolume(float left, float right) {
        if (mediaPlayer != null){
            mediaPlayer.setVolume(left,right);
        }
    }

    /**
     * Seeks only within the track: with a duration of 180000, seekTo(200000) does nothing.
     */
    public void seekTo(int amount) {
        if (mediaPlayer != null && mediaPlayer.getDuration() >= amount) {
            mediaPlayer.seekTo(amount);
        }
    }

    public void setCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * Releases any previous equalizer, attaches a new one to the current player's session and
     * applies the band levels saved as JSON; needs a player to exist. A device that can't make
     * the equalizer plays without one.
     */
    public void setUpAudioEffect() {
        if (equalizer != null){
            equalizer.release();
        }
        try {
            // Attaches at priority 0 to the player's session. Creating the effect can throw, and
            // then equalizer stays null so later calls skip it.
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        } catch (Exception e) {
            equalizer = null;
            return;
        }
        equalizer.setEnabled(true);
        // An absent or empty saved string parses to null, and setUpEqualizer then leaves the bands
        // as they are.
        EqualizerBandLevel data = gson.fromJson(PreferenceUtils.getEqualizerCustom(), EqualizerBandLevel.class);
        setUpEqualizer(data);
    }

    /**
     * Applies band1 to band5 to indices 0 to 4, in millibels as Equalizer expects. An index beyond
     * the device's band count throws, and the catch skips that band and the rest.
     */
    public void setUpEqualizer(EqualizerBandLevel data) {
        if (equalizer != null && data != null) {
            try {
                equalizer.setBandLevel((short) 0, data.getBand1());
                equalizer.setBandLevel((short) 1, data.getBand2());
                equalizer.setBandLevel((short) 2, data.getBand3());
                equalizer.setBandLevel((short) 3, data.getBand4());
                equalizer.setBandLevel((short) 4, data.getBand5());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Turns the effect on or off without releasing it; does nothing before an equalizer exists.
     */
    public void enableEqualizer(boolean mEnable) {
        if (equalizer != null) {
            equalizer.setEnabled(mEnable);
        }
    }

}
