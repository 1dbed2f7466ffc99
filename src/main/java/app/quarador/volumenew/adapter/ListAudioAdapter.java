/*
 * RecyclerView adapter that lists audio items. Each row shows the item's title, its artist and its
 * duration as formatted by Toolbox.formatTime. A tapped item is forwarded to an optional
 * ClickItemListener. addAll replaces the list's contents and refreshes every row.
 */
package app.quarador.volumenew.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.model.AudioModel;
import app.quarador.volumenew.utils.Toolbox;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ListAudioAdapter extends RecyclerView.Adapter<ListAudioAdapter.ViewHolder> {
    /**
     * The list is shared with whoever passed it in. addAll changes this same list, so the list
     * must be modifiable, and its owner sees the changes.
     */
    private List<AudioModel> lstAudio;
    private ClickItemListener mClickItemListener;

    /**
     * The listener field is read when a tap happens, so setting it after rows are bound still
     * takes effect.
     */
    public void setItemClickListener(ClickItemListener mClickItemListener) {
        this.mClickItemListener = mClickItemListener;
    }

    public ListAudioAdapter(List<AudioModel> lstAudio) {
        this.lstAudio = lstAudio;
    }

    public void addAll(List<AudioModel> lstAudio) {
        // The list is cleared before the null check, so addAll(null) leaves the adapter empty.
        this.lstAudio.clear();
        if (lstAudio != null) {
            this.lstAudio.addAll(lstAudio);
        }
        // No per-item change is tracked, so every row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_audio, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binData(lstAudio.get(position));
    }

    @Override
    public int getItemCount() {
        return lstAudio.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_song_duration)
        TextView tvDuration;
        @BindView(R.id.tv_audio_name)
        TextView tvAudioName;
        @BindView(R.id.tv_audio_artist)
        TextView tvAudioArtist;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void binData(AudioModel model) {
            if (model == null) {
                return;
            }
            // An empty title skips setText, so a recycled row may show the previous song's title;
            // an empty artist clears the row's.
            if (!TextUtils.isEmpty(model.getTitle())) {
                tvAudioName.setText(model.getTitle());
            }
            if (!TextUtils.isEmpty(model.getArctis())) {
                tvAudioArtist.setText(model.getArctis());
            } else {
                tvAudioArtist.setText("");
            }

            tvDuration.setText(Toolbox.formatTime(model.getDuration()));
            // A new click lambda is set on every bind and captures that bind's model, so a
            // recycled row reports the song it shows now.
            itemView.setOnClickListener(view -> {
                if (mClickItemListener != null) {
                    mClickItemListener.onClickItem(model);
                }
            });
        }
    }

    public interface ClickItemListener {
        void onClickItem(AudioModel audio);
    }
}
