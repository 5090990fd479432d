/*
 * Shows the user's courses in four swipeable tabs, one MyCourseFragment per entry of TITLES, with
 * the tab strip tied to the pager in initData.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.mine.MyCourseTypeAdapter;
import com.renvarix.edu.mobile.ui.activity.BaseActivity2;
import com.renvarix.edu.mobile.ui.fragment.course.MyCourseFragment;
import com.renvarix.edu.mobile.widget.PagerSlidingTabStrip;

public class MyCourseActivity extends BaseActivity2 {
  @BindView(R.id.course_sliding)
  PagerSlidingTabStrip courseSliding;
  @BindView(R.id.viewPager)
  ViewPager          viewPager;
  /**
   * Tab order and labels; getFragment matches on this text, so a changed label must also be
   * changed in its switch.
   */
  public static String[] TITLES = {"全部", "未学习", "学习中", "已学完"};

    @Override
    protected void initView(Bundle bundle) {
      super.initView(bundle);
    }

    @Override
  protected void initData() {
      super.initData();
    MyCourseTypeAdapter adapter = new MyCourseTypeAdapter(getSupportFragmentManager());
    // Adds pages in TITLES order, so tab i shows MyCourseFragment.newInstance(i).
    for (int i = 0; i < TITLES.length; i++) {
      adapter.addFragment(getFragment(i), TITLES[i]);

    }
    viewPager.setAdapter(adapter);
    courseSliding.setViewPager(viewPager);
    viewPager.setCurrentItem(0);
  }

  /**
   * Chooses the fragment by the label at position: position 2 reads 学习中 and returns
   * newInstance(2), and a label not listed in the switch falls through to null.
   */
  protected Fragment getFragment(int position) {
    switch (TITLES[position]) {
      case "全部":
        return MyCourseFragment.newInstance(0);//获取我的课程list
      case "未学习":
        return MyCourseFragment.newInstance(1);//获取我的课程list
      case "学习中":
        return MyCourseFragment.newInstance(2);//获取我的课程list
      case "已学完":
        return MyCourseFragment.newInstance(3);//获取我的课程list
    }
    return null;
  }
    @Override
    protected int getLayoutId() {
    return R.layout.my_courese_activity;
    }
}
