/*
 * RecyclerView adapter that shows one row per folder, each row holding a nested list of that
 * folder's audio items. Binding a folder fills in its song count, name and path, gives the nested
 * RecyclerView a new ListAudioAdapter, and collapses the nested list. Tapping the row toggles the
 * list open or closed. When an OnResult is set, tapping a song shows the playing container on
 * FragmentVisuallizer.fragmentVisuallizer and passes the song to OnResult.
 */
package app.quarador.volumenew.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.model.AudioModel;
import app.quarador.volumenew.model.FolderModel;
import app.quarador.volumenew.screen.visualizer.FragmentVisuallizer;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {
    /**
     * The caller's list is kept as given, so the adapter and the caller share it.
     */
    private List<FolderModel> lstFolder;
    private OnResult mOnResult;

    public FolderAdapter(List<FolderModel> lstFolder, OnResult mOnResult) {
        this.lstFolder = lstFolder;
        this.mOnResult = mOnResult;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null folder makes binData return early, so the row keeps whatever the recycled holder
        // showed before.
        holder.binData(lstFolder.get(position));
    }

    @Override
    public int getItemCount() {
        return lstFolder.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_active)
        AppCompatCheckBox cbActive;
        @BindView(R.id.tv_nums_song)
        TextView tvNumAudio;
        @BindView(R.id.tv_folder_name)
        TextView tvFolderName;
        @BindView(R.id.tv_folder_desc)
        TextView tvFolderDes;
        @BindView(R.id.rcv_audio)
        RecyclerView rcvAudio;
        private ListAudioAdapter mListAudioAdapter;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The layout manager is set once per holder, so binData only has to swap in a new
            // adapter.
            rcvAudio.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }

        public void binData(FolderModel model) {
            if (model == null) {
                return;
            }
            Context context = itemView.getContext();
            int num = model.getLstAudio().size();
            // The plural string is used only when the count is above one, so 0 and 1 both get the
            // singular. For 3 songs the plural string receives "3". getLstAudio must not be null
            // here.
            tvNumAudio.setText(num > 1 ? context.getString(R.string.songs, String.valueOf(num)) : context.getString(R.string.song, String.valueOf(num)));
            // An empty name or path skips setText, so a recycled row can keep another folder's
            // text.
            if (!TextUtils.isEmpty(model.getName())) {
                tvFolderName.setText(model.getName());
            }
            if (!TextUtils.isEmpty(model.getPath())) {
                tvFolderDes.setText(model.getPath());
            }
            //sub recycle
            mListAudioAdapter = new ListAudioAdapter(model.getLstAudio());
            // mOnResult is checked when the tap happens. With no OnResult, a song tap does
            // nothing, not even showing the playing container.
            mListAudioAdapter.setItemClickListener(audio -> {
                if (mOnResult != null) {
                    // This reads a static fragment reference, so that field must be set whenever a
                    // song can be tapped.
                    FragmentVisuallizer.fragmentVisuallizer.showHidePhayingContainer(true);
                    Log.v("test", "clickItemAudio");
                    mOnResult.clickItemAudio(audio);
                }
            });
            rcvAudio.setAdapter(mListAudioAdapter);
            // Each bound folder starts closed. The checkbox is rotated 180 degrees while the list
            // is open.
            rcvAudio.setVisibility(View.GONE);
            cbActive.setRotation(0);
            itemView.setOnClickListener(view -> {
                // isShown is also false when an ancestor is hidden, so the toggle goes by the
                // list's effective visibility. A rotation of 180 marks the open state and 0 marks
                // the closed state.
                boolean isShown = rcvAudio.isShown();
                rcvAudio.setVisibility(isShown ? View.GONE : View.VISIBLE);
                cbActive.setRotation(isShown ? 0 : 180f);
            });
        }
    }

    public interface OnResult {
        void clickItemAudio(AudioModel audio);
    }
}
