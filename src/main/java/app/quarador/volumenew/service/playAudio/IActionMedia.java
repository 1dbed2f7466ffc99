/*
 * Declares the playback operations a player offers: play, stop, pause, resume, next and previous,
 * state and track queries, seeking, and equalizer levels and on/off.
 */
package app.quarador.volumenew.service.playAudio;

import app.quarador.volumenew.model.AudioModel;
import app.quarador.volumenew.model.EqualizerBandLevel;

public interface IActionMedia {

    void playAudio(AudioModel audio);

    void stopAudio();

    void replayAudio();

    void pauseAudio();

    void nextAudio();

    void previousAudio();

    boolean isPlaying();

    AudioModel getUseAudio();

    int[] getDuration();

    void seekTo(int milliSecond);

    void setUpEqualizer(EqualizerBandLevel data);

    void enableEqualizer(boolean mEnable);
}
