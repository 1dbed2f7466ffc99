package app.quarador.volumenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.quarador.volumenew.utils.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The host's part of each test: what Android would do around the app (start the services asked
 * for, grant access, let time pass), and the app's process-wide state cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected AudioManager audio() {
        return (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
    }

    protected NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    protected void policyAccess(boolean granted) {
        shadowOf(notifications()).setNotificationPolicyAccessGranted(granted);
    }

    /**
     * Lets time pass frame by frame.
     */
    protected void idle(long millis) {
        destroyStoppedServices();
        for (long passed = 0; passed < millis; passed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - passed)));
        }
    }

    /**
     * The next screen the app opened, past the host's permission dialogs.
     */
    protected Intent nextActivity() {
        idle(16);
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /**
     * Lets time pass until the app asks for a service, then runs it.
     */
    protected void idleUntilServiceStarts() {
        for (int i = 0; i < 100 && shadowOf(app()).peekNextStartedService() == null; i++) {
            idle(50);
        }
        runServices();
    }

    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        idle(50);
        runServices();
        return started;
    }

    /**
     * Creates each service that was asked for, once, and hands it every start intent, as
     * Android does.
     */
    @SuppressWarnings("unchecked")
    protected void runServices() {
        destroyStoppedServices();
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            try {
                if (controller == null) {
                    controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                    services.put(name, controller);
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            controller.withIntent(intent).startCommand(0, 1);
        }
    }

    /**
     * Destroys each service that stopped itself, as Android does; a later start creates it anew.
     */
    private void destroyStoppedServices() {
        services.values().removeIf(controller -> {
            boolean stopped = shadowOf(controller.get()).isStoppedBySelf();
            if (stopped) {
                controller.destroy();
            }
            return stopped;
        });
    }

    /**
     * The text of a view in a notification's custom layout, as the system would draw it.
     */
    protected String notificationText(Notification notification, int viewId) {
        RemoteViews views = notification.bigContentView != null ? notification.bigContentView : notification.contentView;
        View view = views.apply(app(), new FrameLayout(app()));
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    /**
     * Only this app reaches the receivers registered for the action: they ask for its signature
     * permission.
     */
    protected void assertOnlyOwnBroadcasts(String action) throws Exception {
        PermissionInfo own = app().getPackageManager().getPermissionInfo(Config.PERMISSION_OWN_BROADCAST, 0);
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, own.protectionLevel);
        int receivers = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app()).getRegisteredReceivers()) {
            if (wrapper.intentFilter.hasAction(action)) {
                assertEquals(own.name, wrapper.broadcastPermission);
                receivers++;
            }
        }
        assertTrue(receivers > 0);
    }

    /**
     * What the system does when a notification's pending intent is tapped.
     */
    protected void tap(PendingIntent pendingIntent) {
        deliver(shadowOf(pendingIntent).getSavedIntent());
    }

    /**
     * Hands a broadcast to each receiver registered for it, as the system does.
     */
    protected void deliver(Intent broadcast) {
        for (BroadcastReceiver receiver : shadowOf(app()).getReceiversForIntent(broadcast)) {
            receiver.onReceive(app(), broadcast);
        }
        idle(10);
    }

    protected Notification notification(int id) {
        return shadowOf(notifications()).getNotification(id);
    }

    /**
     * Frames come only as the test lets time pass: by default the host draws endless animations
     * by moving its clock on by itself.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void clearProcess() throws Exception {
        for (String name : new String[]{"service.booster.ServiceBooster.instance", "service.controlApp.ServiceAppControl.instance",
                "service.playAudio.ServicePlayAudio.instance", "service.playAudio.MediaManager.instance",
                "listener.ObserverUtils.instance", "model.ListAudioModel.instance", "VolumeBoosterAppication.mLoudnessEnhancer"}) {
            int dot = name.lastIndexOf('.');
            clear(Class.forName("app.quarador.volumenew." + name.substring(0, dot)), name.substring(dot + 1));
        }
        clear(com.ads.control.AdControl.class, "instance");
        // A click re-enables ButterKnife's clicks on the main looper, which the next test starts
        // anew.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    private static void clear(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
