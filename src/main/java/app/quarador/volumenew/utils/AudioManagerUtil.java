/*
 * Reads and sets Android stream volumes for the app's Channel.ChannelType values by mapping each
 * of the five handled types to an AudioManager stream constant. Each method fetches the
 * AudioManager from the given Context on every call and keeps no state, so the calls need no
 * particular order. The two reading methods return the current or the maximum index of one stream,
 * and setStreamMaxAudio raises one stream to its maximum.
 */
package app.quarador.volumenew.utils;

import android.content.Context;
import android.media.AudioManager;

import app.quarador.volumenew.model.Channel;

public class AudioManagerUtil {
    /*--------------------------------------------------
     *                   AUDIOMANAGER
     * -------------------------------------------------*/
    public static int getValueVolume(Context context, Channel.ChannelType channel) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (channel) { 
            case TYPE_ALARM:
                return audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
            case TYPE_MEDIA:
                return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            case TYPE_NOTIFICATION:
                return audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            case TYPE_SYSTEM:
                return audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            case TYPE_RINGTONE:
                return audioManager.getStreamVolume(AudioManager.STREAM_RING);
        }
        return 0;
    }

    /**
     * Uses the same type-to-stream mapping as getValueVolume, so the two results for one channel
     * can be divided to get a level, for example 7 of 15.
     */
    public static int getMaxvolume(Context context, Channel.ChannelType channel) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (channel) {
            case TYPE_ALARM:
                return audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
            case TYPE_MEDIA:
                return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            case TYPE_NOTIFICATION:
                return audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
            case TYPE_SYSTEM:
                return audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            case TYPE_RINGTONE:
                return audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        }
        return 0;
    }

    public static void setStreamMaxAudio(Context context, Channel.ChannelType channel) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The ringer is forced to normal before the volume change. Any exception from this or
            // a later call is caught below and dropped, so a failure leaves the remaining steps
            // undone without the caller being told.
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            switch (channel) {
                case TYPE_ALARM:
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), AudioManager.FLAG_PLAY_SOUND);
                    break;
                case TYPE_MEDIA:
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
                    break;
                case TYPE_NOTIFICATION:
                    audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), AudioManager.FLAG_PLAY_SOUND);
                    break;
                case TYPE_SYSTEM:
                    audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM), AudioManager.FLAG_PLAY_SOUND);
                    break;
                case TYPE_RINGTONE:
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), AudioManager.FLAG_PLAY_SOUND);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

}
