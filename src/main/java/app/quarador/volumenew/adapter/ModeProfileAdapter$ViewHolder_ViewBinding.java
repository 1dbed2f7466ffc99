/*
 * Wires the five views of a ModeProfileAdapter.ViewHolder. The constructor resolves each required
 * child of the row by its id and casts it into the holder's field. unbind nulls those fields and
 * drops the holder, so calling unbind a second time throws IllegalStateException.
 */
package app.quarador.volumenew.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import app.quarador.volumenew.R;
import app.quarador.volumenew.adapter.ModeProfileAdapter.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ModeProfileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public ModeProfileAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.tvModeName = Utils.findRequiredViewAsType(source, R.id.tv_mode_name, "field 'tvModeName'", TextView.class);
    target.tvModeDes = Utils.findRequiredViewAsType(source, R.id.tv_mode_des, "field 'tvModeDes'", TextView.class);
    target.imMode = Utils.findRequiredViewAsType(source, R.id.im_mode, "field 'imMode'", AppCompatImageView.class);
    target.imRound = Utils.findRequiredViewAsType(source, R.id.im_round, "field 'imRound'", AppCompatImageView.class);
    // The checkbox goes into the field cdModeSelect, and that name is the one quoted in the
    // lookup's failure message.
    target.cdModeSelect = Utils.findRequiredViewAsType(source, R.id.cb_mode_select, "field 'cdModeSelect'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModeName = null;
    target.tvModeDes = null;
    target.imMode = null;
    target.imRound = null;
    target.cdModeSelect = null;
  }
}
