/*
 * Builds the player page. onCreateView binds the views and wires the controls to the
 * ServicePlayAudio singleton, checking each time that it exists. Repeat and shuffle flip flags
 * kept in PreferenceUtils. The first onResume asks for storage access and then loadSongs, which
 * fills the shared ListAudioModel and the folder list shown here. Events from ObserverUtils keep
 * the playing container and the sleep time current until onDestroy unregisters the page.
 */
package app.quarador.volumenew.screen.visualizer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.adapter.FolderAdapter;
import app.quarador.volumenew.database.DBContentProvider;
import app.quarador.volumenew.listener.ObserverInterface;
import app.quarador.volumenew.listener.ObserverUtils;
import app.quarador.volumenew.listener.eventModel.EvbUpdateStatusAudio;
import app.quarador.volumenew.listener.eventModel.EvbUpdateTimeSleep;
import app.quarador.volumenew.model.AudioModel;
import app.quarador.volumenew.model.FolderModel;
import app.quarador.volumenew.model.ListAudioModel;
import app.quarador.volumenew.screen.BaseActivity;
import app.quarador.volumenew.screen.BaseFragment;
import app.quarador.volumenew.screen.settimesleep.SetCustomTimeActivity;
import app.quarador.volumenew.screen.settimesleep.SetTimeActivity;
import app.quarador.volumenew.service.playAudio.ServicePlayAudio;
import app.quarador.volumenew.utils.PreferenceUtils;
import app.quarador.volumenew.utils.Toolbox;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The music player page: the songs of the media store by folder, the playing song with its
 * controls, and the sleep timer.
 */
public class FragmentVisuallizer extends BaseFragment implements ObserverInterface {
    /**
     * The page on screen, which FolderAdapter reaches to show the playing container.
     */
    public static FragmentVisuallizer fragmentVisuallizer;

    /**
     * Final and refilled in place by loadSongs, then the adapter is notified.
     */
    private final List<FolderModel> lstFolder = new ArrayList<>();
    private FolderAdapter mFolderAdapter;
    private View layoutPlaying;
    private TextView tvAudioName, tvArtist, tvTimeSleep;
    private ImageView ivPlay;
    private View ivRepeat, ivShuffle;
    /**
     * Set on the first onResume, so each fragment instance asks for storage at most once, while a
     * new instance asks again.
     */
    private boolean isAskedStorage;

    public static FragmentVisuallizer getInstance() {
        FragmentVisuallizer fragment = new FragmentVisuallizer();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned on every view creation, so it refers to the latest page built.
        fragmentVisuallizer = this;
        View view = inflater.inflate(R.layout.fragment_visualizer, container, false);
        layoutPlaying = view.findViewById(R.id.layout_playing);
        tvAudioName = view.findViewById(R.id.tv_playing_audio_name);
        tvArtist = view.findViewById(R.id.tv_playing_artist);
        tvTimeSleep = view.findViewById(R.id.tv_time_sleep);
        ivPlay = view.findViewById(R.id.iv_control_play);
        ivRepeat = view.findViewById(R.id.iv_repeat);
        ivShuffle = view.findViewById(R.id.iv_shuffle);

        RecyclerView rcvFolder = view.findViewById(R.id.rcv_folder);
        rcvFolder.setLayoutManager(new LinearLayoutManager(getContext()));
        // A tap on a song goes to the host's playAudio, and the cast requires the host to be a
        // BaseActivity.
        mFolderAdapter = new FolderAdapter(lstFolder, audio -> ((BaseActivity) getActivity()).playAudio(audio));
        rcvFolder.setAdapter(mFolderAdapter);

        // The button acts on the service's current state, pausing while playing and resuming
        // otherwise. With no service there is no song to resume, so it does nothing.
        ivPlay.setOnClickListener(v -> {
            ServicePlayAudio service = ServicePlayAudio.getInstance();
            if (service == null) {
                return;
            }
            if (service.isPlaying()) {
                service.pauseAudio();
            } else {
                service.replayAudio();
            }
        });
        // Stop, next and previous check for the service the same way and are ignored when none is
        // running.
        view.findViewById(R.id.iv_control_stop).setOnClickListener(v -> {
            if (ServicePlayAudio.getInstance() != null) {
                ServicePlayAudio.getInstance().stop();
            }
        });
        view.findViewById(R.id.iv_control_next).setOnClickListener(v -> {
            if (ServicePlayAudio.getInstance() != null) {
                ServicePlayAudio.getInstance().nextAudio();
            }
        });
        view.findViewById(R.id.iv_control_previous).setOnClickListener(v -> {
            if (ServicePlayAudio.getInstance() != null) {
                ServicePlayAudio.getInstance().previousAudio();
            }
        });
        ivRepeat.setOnClickListener(v -> {
            // The mode lives only in preferences, and showModes rereads them so the selected state
            // of each icon matches what is stored.
            PreferenceUtils.setRepeatMode(!PreferenceUtils.getRepeatMode());
            showModes();
        });
        ivShuffle.setOnClickListener(v -> {
            PreferenceUtils.setShuffleMode(!PreferenceUtils.getShuffleMode());
            showModes();
        });
        view.findViewById(R.id.bt_timer).setOnClickListener(v -> startActivity(new Intent(getActivity(), SetTimeActivity.class)));
        view.findViewById(R.id.bt_custom_timer).setOnClickListener(v -> startActivity(new Intent(getActivity(), SetCustomTimeActivity.class)));

        // The stored sleep time in milliseconds shows as mm:ss below one hour, so 90,000 gives
        // 01:30.
        tvTimeSleep.setText(Toolbox.getReadableDurationString(PreferenceUtils.getTimeSleep()));
        showModes();
        // The container shows whenever a service instance exists, but its song texts fill only
        // when that service also has a current song.
        showHidePhayingContainer(ServicePlayAudio.getInstance() != null);
        // Registered after every view is bound, because notifyAction writes to those views.
        ObserverUtils.getInstance().registerObserver(this);
        return view;
    }

    /**
     * Asks for the songs the first time the page is shown, not when it is created: on the first
     * launch MainActivity's notification request is still open then, and Android cancels a second
     * request while one is in flight.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isAskedStorage) {
            isAskedStorage = true;
            askPermissionStorage(() -> {
                loadSongs();
                return null;
            });
        }
    }

    /**
     * Reads the songs, hands them to ListAudioModel for next and previous, and groups them by the
     * folder that holds each file, in the order the songs come.
     */
    private void loadSongs() {
        // The full list goes to ListAudioModel before grouping, so next and previous move through
        // every song in provider order, not folder by folder.
        List<AudioModel> songs = DBContentProvider.getAllListSong(getContext());
        ListAudioModel.getInstance().setLstData(songs);
        // A LinkedHashMap keeps folders in the order of their first song. For example, /a/x.mp3,
        // /b/y.mp3, /a/z.mp3 give folder a with x and z, then folder b with y.
        Map<String, FolderModel> folders = new LinkedHashMap<>();
        for (AudioModel song : songs) {
            File folder = new File(song.getData()).getParentFile();
            // A path with no parent, such as a bare file name, maps to an empty path and name, so
            // all such songs share one group.
            String path = folder == null ? "" : folder.getPath();
            if (!folders.containsKey(path)) {
                folders.put(path, new FolderModel(folder == null ? "" : folder.getName(), path));
            }
            folders.get(path).getLstAudio().add(song);
        }
        // Cleared and refilled before a single notify, so the adapter never redraws half-built
        // data.
        lstFolder.clear();
        lstFolder.addAll(folders.values());
        mFolderAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the playing container with the service's song and play state, or hides it.
     */
    public void showHidePhayingContainer(boolean isShow) {
        // Visibility is set on every call, but the texts and icon update only when showing, so a
        // hidden container keeps its last song.
        layoutPlaying.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ServicePlayAudio service = ServicePlayAudio.getInstance();
        if (isShow && service != null && service.getUseAudio() != null) {
            tvAudioName.setText(service.getUseAudio().getTitle());
            tvArtist.setText(service.getUseAudio().getArctis());
            // The icon shows what a tap will do: pause while playing, play otherwise.
            ivPlay.setImageResource(service.isPlaying() ? R.drawable.im_pause : R.drawable.im_play);
        }
    }

    private void showModes() {
        ivRepeat.setSelected(PreferenceUtils.getRepeatMode());
        ivShuffle.setSelected(PreferenceUtils.getShuffleMode());
    }

    @Override
    public void notifyAction(Object event) {
        if (event instanceof EvbUpdateStatusAudio) {
            // A reset status hides the container. Any other status redraws it with the service's
            // current song and play state.
            showHidePhayingContainer(!((EvbUpdateStatusAudio) event).isReset);
        } else if (event instanceof EvbUpdateTimeSleep) {
            // The event carries text that is already formatted and is shown as it comes.
            tvTimeSleep.setText(((EvbUpdateTimeSleep) event).time);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so a destroyed page gets no further events.
        ObserverUtils.getInstance().removeObserver(this);
    }
}
