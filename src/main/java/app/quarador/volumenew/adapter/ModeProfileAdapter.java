/*
 * RecyclerView adapter that shows one row per entry of a ProfileType array. Each row takes its
 * title, description, icon and color from that entry's resource ids. The row's checkbox is ticked
 * when the booster mode saved in PreferenceUtils equals the entry's id. Tapping a row passes its
 * ProfileType to the optional OnClickItem callback.
 */
package app.quarador.volumenew.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.utils.Config.ProfileType;
import app.quarador.volumenew.utils.PreferenceUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ModeProfileAdapter extends RecyclerView.Adapter<ModeProfileAdapter.ViewHolder> {
    /**
     * The array is kept by reference. Its length is the item count, and null entries are allowed.
     */
    private ProfileType[] lstData;
    private OnClickItem mOnClickItem;

    public ModeProfileAdapter(ProfileType[] types, OnClickItem onClickItem) {
        this.lstData = types;
        this.mOnClickItem = onClickItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_mode_profiles, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProfileType type = lstData[position];
        // A null entry skips binding, so that row keeps whatever its recycled holder last showed.
        if (type != null) {
            holder.binData(type);
        }
    }

    @Override
    public int getItemCount() {
        return lstData.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_mode_name)
        TextView tvModeName;
        @BindView(R.id.tv_mode_des)
        TextView tvModeDes;
        @BindView(R.id.im_mode)
        AppCompatImageView imMode;
        @BindView(R.id.im_round)
        AppCompatImageView imRound;
        @BindView(R.id.cb_mode_select)
        AppCompatCheckBox cdModeSelect;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void binData(ProfileType type) {
            Context context = itemView.getContext();
            tvModeName.setText(context.getString(type.title));
            // type.color is a color resource id. It is resolved twice: once for the title text,
            // and once for an SRC_IN filter that repaints imRound's opaque pixels in that color.
            tvModeName.setTextColor(context.getResources().getColor(type.color));
            imRound.setColorFilter(context.getResources().getColor(type.color), PorterDuff.Mode.SRC_IN);
            tvModeDes.setText(context.getString(type.description));
            imMode.setImageResource(type.icon);
            // The saved mode is read fresh on each bind, so the ticks change only after the rows
            // are bound again, for example through notifyDataSetChanged.
            cdModeSelect.setChecked(PreferenceUtils.getModeBooster() == type.id);

            // A tap only reports the type to the callback. The checkbox state changes only on a
            // later bind, after the saved mode has changed.
            itemView.setOnClickListener(view -> {
                if (mOnClickItem != null) {
                    mOnClickItem.clickItem(type);
                }
            });
        }
    }

    public interface OnClickItem {
        void clickItem(ProfileType type);
    }
}
