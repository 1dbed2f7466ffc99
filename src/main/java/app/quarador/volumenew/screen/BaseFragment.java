/*
 * Fragment base that forwards shared helpers to its host, which must be a BaseActivity or the cast
 * fails. While detached, each call does nothing or returns a fixed fallback.
 */
package app.quarador.volumenew.screen;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.quarador.volumenew.utils.Config;

import java.util.concurrent.Callable;

public class BaseFragment extends Fragment {


    public void startBoosterScreen(Config.ProfileType type) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).startBoosterScreen(type);
        }
    }

    public void checkModeProfileType() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).checkModeProfileType();
        }
    }

    public void askPermissionStorage(Callable<Void> callable) {
        if (getActivity() != null) {
            // Exceptions from a callable run directly are swallowed here.
            try {
                ((BaseActivity) getActivity()).askPermissionStorage(callable);
            } catch (Exception e) {
            }
        }
    }

    public boolean requestMutePermissions() {
        if (getActivity() != null) {
            return ((BaseActivity) getActivity()).requestMutePermissions();
        } else {
            // Detached: reports access as granted without prompting.
            return true;
        }
    }

    public boolean isMyServiceRunning(Context mContext, Class<?> serviceClass) {
        if (getActivity() != null) {
            // Uses the given context, not the host; the host only decides whether to check at all.
            return BaseActivity.isMyServiceRunning(mContext, serviceClass);
        } else {
            return false;
        }
    }

}
