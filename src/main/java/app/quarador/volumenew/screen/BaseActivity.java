/*
 * Base screen that other activities extend for shared helpers: finding the active sound profile,
 * running work behind the audio-read runtime permission, opening the booster screen once
 * notification policy access is granted, starting the playback service and checking whether a
 * service is running. askPermissionStorage and onRequestPermissionsResult share the callables list
 * and request code 1: a callable waits in the list while the system dialog is shown and runs once
 * the result reports a grant.
 */
package app.quarador.volumenew.screen;

import android.Manifest;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.quarador.volumenew.model.AudioModel;
import app.quarador.volumenew.model.CheckBooster;
import app.quarador.volumenew.screen.askpermission.PermissionActivity;
import app.quarador.volumenew.screen.boosting.BoosterActivity;
import app.quarador.volumenew.service.playAudio.ServiceConfig;
import app.quarador.volumenew.service.playAudio.ServicePlayAudio;
import app.quarador.volumenew.utils.Config;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.utils.Toolbox;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BaseActivity extends AppCompatActivity {


 @Override
 public void setContentView(int layoutResID) {
  super.setContentView(layoutResID);
 }

 public void checkModeProfileType() {
  // Starts at 0 so that no match leaves the mode cleared; otherwise the first profile, in enum
  // declaration order, that Toolbox reports as matching stores its id.
  PreferenceUtils.setModeBooster(0);
  for (Config.ProfileType type : Config.ProfileType.values()) {
   if (Toolbox.checkModeProfileType(this, type.value)) {
    PreferenceUtils.setModeBooster(type.id);
    break;
   }
  }
 }

 private List<Callable<Void>> callables = new ArrayList<>();

 /**
  * Runs callable at once if the permission is already held or is not a runtime permission (below
  * Android 6); otherwise requests it and defers the call. The list is cleared first, so only the
  * latest callable is pending, and exceptions from a direct call reach the caller.
  */
 public void askPermissionStorage(Callable<Void> callable) throws Exception {
  callables.clear();
  callables.add(callable);
  final int MY_PERMISSIONS_REQUEST_STORAGE = 1;
  // Android 13 and up use READ_MEDIA_AUDIO; Android 6 to 12 use READ_EXTERNAL_STORAGE.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
   if (ContextCompat.checkSelfPermission(this,
           Manifest.permission.READ_MEDIA_AUDIO)
           != PackageManager.PERMISSION_GRANTED) {
    if (callables.size() < 2) {
     ActivityCompat.requestPermissions(this,
             new String[]{Manifest.permission.READ_MEDIA_AUDIO},
             MY_PERMISSIONS_REQUEST_STORAGE);
    }
   } else {
    callable.call();
   }
  } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
   if (ContextCompat.checkSelfPermission(this,
           Manifest.permission.READ_EXTERNAL_STORAGE)
           != PackageManager.PERMISSION_GRANTED) {
    if (callables.size() < 2) {
     ActivityCompat.requestPermissions(this,
             new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
             MY_PERMISSIONS_REQUEST_STORAGE);
    }
   } else {
    callable.call();
   }

  } else {
   callable.call();
  }
 }

 @Override
 public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
  super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  if (requestCode == 1) {
   // On denial the callable stays queued until the next askPermissionStorage clears it; exceptions
   // thrown by deferred calls are dropped.
   if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
    for (Callable<Void> callable : callables) {
     try {
      callable.call();
     } catch (Exception e) {

     }
    }
    callables.clear();
   }
  }
 }

 public void startBoosterScreen(Config.ProfileType type) {
  // If access is missing, requestMutePermissions has already opened PermissionActivity, so nothing
  // starts here and this screen stays open.
  if (requestMutePermissions()) {
   Intent intent = new Intent(this, BoosterActivity.class);
   intent.putExtra(Config.DATA_BOOSTER, new CheckBooster(type));
   startActivity(intent);
   finish();
  }
 }


 public void playAudio(AudioModel audioModel) {
  Intent intent = new Intent(this, ServicePlayAudio.class);
  intent.putExtra(ServiceConfig.SEND_AUDIO_SERVICE, audioModel);
  startService(intent);
 }


 /**
  * Returns true below Android 6, where notification policy access does not apply.
  */
 public boolean requestMutePermissions() {
  boolean isGranted = true;
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
   NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
   if (!manager.isNotificationPolicyAccessGranted()) {
    isGranted = false;
    Intent intent = new Intent(this, PermissionActivity.class);
    startActivity(intent);
   }
  }
  return isGranted;
 }


 public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
  ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
  // Matches on the fully qualified class name; since Android 8 this list holds only the app's own
  // services.
  for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
   if (serviceClass.getName().equals(service.service.getClassName())) {
    return true;
   }
  }
  return false;
 }


}
