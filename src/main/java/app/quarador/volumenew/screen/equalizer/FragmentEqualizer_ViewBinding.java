/*
 * Binds FragmentEqualizer's views with Butter Knife: the constructor looks up the mode tabs and
 * the five bars in source and stores them in the fragment's fields, and unbind clears them. The id
 * order, seek60hz through seek14000hz, sets which bar the fragment treats as band 0 to 4.
 */
package app.quarador.volumenew.screen.equalizer;

import android.view.View;

import app.quarador.volumenew.R;
import app.quarador.volumenew.widget.VerticalSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class FragmentEqualizer_ViewBinding implements Unbinder {
  private FragmentEqualizer target;

  public FragmentEqualizer_ViewBinding(FragmentEqualizer target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type.
    target.tbMode = Utils.findRequiredViewAsType(source, R.id.tabLayout_mode, "field 'tbMode'", TabLayout.class);
    target.lstVerticalSeekbar = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.seek60hz, "field 'lstVerticalSeekbar'", VerticalSeekBar.class),
        Utils.findRequiredViewAsType(source, R.id.seek230hz, "field 'lstVerticalSeekbar'", VerticalSeekBar.class),
        Utils.findRequiredViewAsType(source, R.id.seek910hz, "field 'lstVerticalSeekbar'", VerticalSeekBar.class),
        Utils.findRequiredViewAsType(source, R.id.seek3600hz, "field 'lstVerticalSeekbar'", VerticalSeekBar.class),
        Utils.findRequiredViewAsType(source, R.id.seek14000hz, "field 'lstVerticalSeekbar'", VerticalSeekBar.class));
  }

  @Override
  public void unbind() {
    FragmentEqualizer target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbMode = null;
    target.lstVerticalSeekbar = null;
  }
}
