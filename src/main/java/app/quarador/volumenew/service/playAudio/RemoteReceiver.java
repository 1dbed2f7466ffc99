/*
 * Turns headset and hardware media-button presses into the app's play, next and previous
 * broadcasts through ServiceConfig.broadcastIntent; other keys are ignored.
 */
package app.quarador.volumenew.service.playAudio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class RemoteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Only the key-down event acts, so one press, which also delivers an up event,
            // triggers a single action.
            if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
                return;
            }
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // Each of the three actions is sent with an empty string as its data.
                    ServiceConfig.broadcastIntent(context, ServiceConfig.ACITON_PLAY, "");
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    ServiceConfig.broadcastIntent(context, ServiceConfig.ACITON_NEXT, "");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    ServiceConfig.broadcastIntent(context, ServiceConfig.ACITON_PREVIOUS, "");
                    break;
            }
        }
    }
}
