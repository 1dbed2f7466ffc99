/*
 * A bar of five image tabs kept in step with a ViewPager in both directions. A tab click sets the
 * pager's current item to that tab's list index. Each page selection marks the tab at the same
 * index as selected and all the others as unselected. setViewPager must be called before any
 * click, because mViewPager starts out null.
 */
package app.quarador.volumenew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import app.quarador.volumenew.R;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class TabsNavigation extends RelativeLayout implements ViewPager.OnPageChangeListener {
  /**
   * The list order must match the pager's page order, since index i here is treated as page i.
   */
  @BindViews({R.id.tab_equalizer, R.id.tab_visualizer, R.id.tab_booster, R.id.tab_profile, R.id.tab_setting}) List<AppCompatImageView> lstImageTab;
  private ViewPager mViewPager;

  public TabsNavigation(Context context) {
    super(context);
    initView();
  }

  public TabsNavigation(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public TabsNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public TabsNavigation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.layout_tabs_navigation, this);
    ButterKnife.bind(this);
  }


  public void setViewPager(ViewPager viewPager) {
    mViewPager = viewPager;
    mViewPager.addOnPageChangeListener(this);
    // Syncs the tabs right away, because the listener only reports later page changes.
    setStatusItem(mViewPager.getCurrentItem());
  }

  private void setStatusItem(int position) {
    // A position outside 0 to 4 leaves every tab unselected.
    for (int i = 0; i < lstImageTab.size(); i++) {
      if (i == position) {
        setItemSelected(i);
      } else {
        setItemUnselected(i);
      }
    }
  }

  private void setItemSelected(int position) {
    lstImageTab.get(position).setSelected(true);
  }

  private void setItemUnselected(int position) {
    lstImageTab.get(position).setSelected(false);
  }

  @OnClick({R.id.tab_equalizer, R.id.tab_visualizer, R.id.tab_booster, R.id.tab_profile, R.id.tab_setting})
  public void onTabItemClicked(View view) {
    try {
      // If mViewPager is still null, the exception is caught and the click is ignored.
      int index = lstImageTab.indexOf(view);
      mViewPager.setCurrentItem(index);
    } catch (Exception ex) {
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // This runs both for swipes and for setCurrentItem after a tab click, so the highlight is
    // updated on both paths.
    setStatusItem(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
