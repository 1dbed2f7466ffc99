/*
 * Fills and clears the view fields of a FolderAdapter.ViewHolder. The constructor looks up each
 * required child of the row by its id, casts it to the field's type and assigns it to the holder.
 * unbind nulls those same five fields. The holder is kept only until the first unbind, so that
 * call must come after binding and may happen only once.
 */
package app.quarador.volumenew.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.adapter.FolderAdapter.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FolderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public FolderAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the row or the view is of another type. The
    // quoted field name is only used in that failure's message.
    target.cbActive = Utils.findRequiredViewAsType(source, R.id.cb_active, "field 'cbActive'", AppCompatCheckBox.class);
    target.tvNumAudio = Utils.findRequiredViewAsType(source, R.id.tv_nums_song, "field 'tvNumAudio'", TextView.class);
    target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
    target.tvFolderDes = Utils.findRequiredViewAsType(source, R.id.tv_folder_desc, "field 'tvFolderDes'", TextView.class);
    target.rcvAudio = Utils.findRequiredViewAsType(source, R.id.rcv_audio, "field 'rcvAudio'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // Clearing the target before the fields are nulled makes any second unbind reach this check
    // and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbActive = null;
    target.tvNumAudio = null;
    target.tvFolderName = null;
    target.tvFolderDes = null;
    target.rcvAudio = null;
  }
}
