/*
 * Binds a TabsNavigation to its five tab views. Each tab id gets a debounced listener that passes
 * the clicked view to onTabItemClicked. The same five ids are then looked up again as
 * AppCompatImageView to fill lstImageTab in the order equalizer, visualizer, booster, profile,
 * setting. unbind clears the list, detaches all five listeners, and throws if called a second
 * time.
 */
package app.quarador.volumenew.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.quarador.volumenew.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TabsNavigation_ViewBinding implements Unbinder {
  private TabsNavigation target;

  /**
   * There is one field per tab so that unbind can reach each view to remove its listener without
   * relying on the target's list.
   */
  private View tabEqualizerView;

  private View tabVisualizerView;

  private View tabBoosterView;

  private View tabProfileView;

  private View tabSettingView;

  public TabsNavigation_ViewBinding(TabsNavigation target) {
    this(target, target);
  }

  public TabsNavigation_ViewBinding(final TabsNavigation target, View source) {
    this.target = target;

    View view;
    // The local view variable is reused for each tab, so each result is saved in its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tab_equalizer, "method 'onTabItemClicked'");
    tabEqualizerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0, the clicked view, lets the single handler find which tab fired by its
        // position in lstImageTab.
        target.onTabItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_visualizer, "method 'onTabItemClicked'");
    tabVisualizerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_booster, "method 'onTabItemClicked'");
    tabBoosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_profile, "method 'onTabItemClicked'");
    tabProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_setting, "method 'onTabItemClicked'");
    tabSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabItemClicked(p0);
      }
    });
    // The argument order sets the list order, which TabsNavigation treats as page index.
    // findRequiredViewAsType throws on a missing id or a wrong type, so the list ends up with all
    // five tabs.
    target.lstImageTab = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tab_equalizer, "field 'lstImageTab'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.tab_visualizer, "field 'lstImageTab'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.tab_booster, "field 'lstImageTab'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.tab_profile, "field 'lstImageTab'", AppCompatImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.tab_setting, "field 'lstImageTab'", AppCompatImageView.class));
  }

  @Override
  public void unbind() {
    TabsNavigation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the target's list is dropped here. The tab fields below still hold the views needed to
    // remove their listeners.
    target.lstImageTab = null;

    tabEqualizerView.setOnClickListener(null);
    tabEqualizerView = null;
    tabVisualizerView.setOnClickListener(null);
    tabVisualizerView = null;
    tabBoosterView.setOnClickListener(null);
    tabBoosterView = null;
    tabProfileView.setOnClickListener(null);
    tabProfileView = null;
    tabSettingView.setOnClickListener(null);
    tabSettingView = null;
  }
}
