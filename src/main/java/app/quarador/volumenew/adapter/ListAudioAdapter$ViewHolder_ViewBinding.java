/*
 * Sets and clears the three text fields of a ListAudioAdapter.ViewHolder. The constructor finds
 * each required child view by its id and assigns it to the holder, and unbind nulls them again.
 * unbind may run only once, because it drops the target and a second call throws
 * IllegalStateException.
 */
package app.quarador.volumenew.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.quarador.volumenew.R;
import app.quarador.volumenew.adapter.ListAudioAdapter.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListAudioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public ListAudioAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the row layout or is not a TextView.
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_song_duration, "field 'tvDuration'", TextView.class);
    target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvAudioName'", TextView.class);
    target.tvAudioArtist = Utils.findRequiredViewAsType(source, R.id.tv_audio_artist, "field 'tvAudioArtist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDuration = null;
    target.tvAudioName = null;
    target.tvAudioArtist = null;
  }
}
