/*
 * Holds the broadcast action names used by the media controls, along with a helper that sends
 * them.
 */
package app.quarador.volumenew.service.playAudio;

import android.content.Context;
import android.content.Intent;

public class ServiceConfig {

    public static final String ACITON_CLICK_NOTIFI = "app.quarador.volumenew.servicen.click.notification";
    public static final String ACTION_QUIT = "action quit";
    public static final String ACITON_PREVIOUS = "app.quarador.volumenew.service.action.previous";
    public static final String ACITON_PLAY = "app.quarador.volumenew.service.action.play";
    public static final String ACITON_NEXT = "app.quarador.volumenew.service.action.next";
    public static final String SEND_AUDIO_SERVICE = "send audio data to service";

    public static void broadcastIntent(Context context, String action, String data){
        Intent intent = new Intent();
        // The action doubles as the extra key, so a receiver reads the payload with
        // getStringExtra(action); the broadcast is implicit, with no package or permission set.
        intent.putExtra(action, data);
        intent.setAction(action);
        context.sendBroadcast(intent);
    }
}
