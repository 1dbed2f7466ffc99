/*
 * Holds app-wide constants: string keys and actions, request codes, the sound profiles and the
 * equalizer preset names. ProfileType ties each profile to an id, to string, drawable and color
 * resources, and to a map from AudioManager stream ids to float levels between 0 and 1.
 * MODE_EQUALIZER pairs each preset with its display-name string resource. Nothing here has
 * behaviour beyond holding these values.
 */
package app.quarador.volumenew.utils;

import android.media.AudioManager;

import app.quarador.volumenew.R;

import java.io.Serializable;
import java.util.HashMap;

public class Config {

    public static final String START_FROM_SERVICE = "start from service control";
    // Signature permission of the app's own broadcasts: other apps can't reach the services' receivers.
    public static final String PERMISSION_OWN_BROADCAST = "app.quarador.volumenew.permission.OWN_BROADCAST";
    /**
     * This value differs from the DISPLAY_NOTIFICATION preference key in PreferenceUtils, so the
     * two constants are not interchangeable.
     */
    public static final String DISPLAY_NOTIFICATION = "display widget notification";

    public static final String DATA_BOOSTER = "data booster";
    public static final String DATA_RESULT = "data result";
    public static final String START_FROM_SERVICE_BOOSTER = "start from service control ex booster";
    public static final String START_MAIN_FROM_BOOST_RESULT = "start main activity from boost rerult";
    public static final String OPEN_PROFILE = "open profile";
    public static final String OPEN_VISUALIZER = "open visualizer";
    public static final String OPEN_EQUALIZER = "open equalizer";
    public static final int MY_PERMISSIONS_REQUEST_ACCOUNTS = 1;

    public static final int REQUEST_BOOSTER = 2;
    public static final int ON_DO_NOT_DISTURB_CALLBACK_CODE = 4300;

    /**
     * Each profile's map lists only some streams. PROFILE_MUSIC and PROFILE_GAME have no
     * STREAM_ALARM entry, so value.get(AudioManager.STREAM_ALARM) returns null for them, and
     * unboxing that to float throws NullPointerException.
     */
    public enum ProfileType implements Serializable {
        /**
         * Each map is built with double-brace initialization, which makes it an anonymous HashMap
         * subclass filled in by its instance initializer.
         */
        PROFILE_NORMAL(1, R.string.title_mode_normal, R.string.description_mode_normal, R.drawable.ic_profile_normal, R.color.normal_color, new HashMap<Integer, Float>() {{
            put(AudioManager.STREAM_NOTIFICATION,0.5f);
            put(AudioManager.STREAM_SYSTEM,0.5f);
            put(AudioManager.STREAM_ALARM,1f);
            put(AudioManager.STREAM_MUSIC,0.5f);
            put(AudioManager.STREAM_RING,0.5f);
        }}),
        PROFILE_MUSIC(2, R.string.title_mode_music, R.string.description_mode_music, R.drawable.ic_profile_music, R.color.music_color, new HashMap<Integer, Float>() {{
            put(AudioManager.STREAM_NOTIFICATION,0.0f);
            put(AudioManager.STREAM_SYSTEM,0.0f);
            put(AudioManager.STREAM_MUSIC,1f);
            put(AudioManager.STREAM_RING,0.0f);
        }}),

        PROFILE_GAME(3, R.string.title_mode_game, R.string.description_mode_game, R.drawable.ic_profile_game, R.color.game_color, new HashMap<Integer, Float>() {{
            put(AudioManager.STREAM_NOTIFICATION,0.0f);
            put(AudioManager.STREAM_SYSTEM,0.0f);
            put(AudioManager.STREAM_MUSIC,0.9f);
            put(AudioManager.STREAM_RING,0.0f);
        }}),

        PROFILE_MEETING(4, R.string.title_mode_meeting, R.string.description_mode_meeting, R.drawable.ic_profile_meeting, R.color.meeting_color
                , new HashMap<Integer, Float>() {{
            put(AudioManager.STREAM_NOTIFICATION,0.0f);
            put(AudioManager.STREAM_SYSTEM,0.0f);
            put(AudioManager.STREAM_ALARM,0.2f);
            put(AudioManager.STREAM_MUSIC,0.0f);
            put(AudioManager.STREAM_RING,0.0f);
        }}),
        PROFILE_SLEEP(5, R.string.title_mode_sleep, R.string.description_mode_sleep, R.drawable.ic_profile_sleep, R.color.sleep_color, new HashMap<Integer, Float>() {{
            put(AudioManager.STREAM_NOTIFICATION,0.0f);
            put(AudioManager.STREAM_SYSTEM,0.0f);
            put(AudioManager.STREAM_ALARM,1f);
            put(AudioManager.STREAM_MUSIC,0.0f);
            put(AudioManager.STREAM_RING,0.0f);
        }});
        ;
        /**
         * These fields are public and not final, and each enum constant exists once per process. A
         * write to any field or to the value map is therefore seen by all code using that profile.
         */
        public int title;
        public int description;
        public int icon;
        public int color;
        public int id;
        public HashMap<Integer, Float> value;

        ProfileType(int id, int title, int description, int icon, int color, HashMap<Integer, Float> value) {
            this.title = title;
            this.description = description;
            this.icon = icon;
            this.color = color;
            this.id = id;
            this.value = value;
        }
    }

    /**
     * The name field holds a string resource id, not text, and is separate from the enum's
     * built-in name() method. CUSTOM is listed first, so it has ordinal 0 and NORMAL has ordinal
     * 1; any value stored by ordinal depends on this order.
     */
    public static enum MODE_EQUALIZER {
        CUSTOM(R.string.mode_custom),
        NORMAL(R.string.mode_normal),
        JAZZ(R.string.mode_jazz),
        POP(R.string.mode_pop),
        ROCK(R.string.mode_rock),
        CLASSICAL(R.string.mode_classical),
        DANCE(R.string.mode_dance),
        FLAT(R.string.mode_flat),
        FOLK(R.string.mode_folk),
        HEAVYMETAL(R.string.mode_heavy_metal),
        HIPHOP(R.string.mode_hiphop),;

        public int name;

        MODE_EQUALIZER(int name) {
            this.name = name;
        }
    }
}
