/*
 * Shows one row for each ProfileType in declaration order, and a tap hands that profile to
 * startBoosterScreen. The fragment registers with ObserverUtils when its view is built and
 * unregisters in onDestroy. In between, each EvbUpdateAfterBoot redraws every row so the checked
 * mark follows the stored profile.
 */
package app.quarador.volumenew.screen.profiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.adapter.ModeProfileAdapter;
import app.quarador.volumenew.listener.ObserverInterface;
import app.quarador.volumenew.listener.ObserverUtils;
import app.quarador.volumenew.listener.eventModel.EvbUpdateAfterBoot;
import app.quarador.volumenew.screen.BaseFragment;
import app.quarador.volumenew.utils.Config;

/**
 * Lists the profiles with the stored one checked; a tap boosts with that profile. The checks are
 * rebound whenever a boost or a volume change posts EvbUpdateAfterBoot.
 */
public class FragmentProfile extends BaseFragment implements ObserverInterface {
    /**
     * Assigned in onCreateView before registration, because notifyAction dereferences it.
     */
    private ModeProfileAdapter mModeProfileAdapter;

    public static FragmentProfile getInstance() {
        FragmentProfile fragment = new FragmentProfile();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        RecyclerView rcvProfile = view.findViewById(R.id.rcv_profile);
        rcvProfile.setLayoutManager(new LinearLayoutManager(getContext()));
        // values() passes every profile type, and the method reference routes each row tap to the
        // booster screen.
        mModeProfileAdapter = new ModeProfileAdapter(Config.ProfileType.values(), this::startBoosterScreen);
        rcvProfile.setAdapter(mModeProfileAdapter);
        // Registered only after the adapter exists, since an event arriving earlier would reach a
        // null adapter.
        ObserverUtils.getInstance().registerObserver(this);
        return view;
    }

    @Override
    public void notifyAction(Object event) {
        if (event instanceof EvbUpdateAfterBoot) {
            // Every row is redrawn rather than one, because the check may move from one row to
            // another or vanish from all of them.
            mModeProfileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObserverUtils.getInstance().removeObserver(this);
    }
}
