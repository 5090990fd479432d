/*
 * Shows the user's declarations as four tabs of MyDeclareFragment and lets the user pick a year
 * that is broadcast to listeners. onCreate binds the views, sets up the header and then fills the
 * pager. The year button opens a YearPicker over data, and each choice updates the button text and
 * posts an EventBean on the default EventBus. Page views and time on screen are reported to
 * MobclickAgent from onResume to onPause.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.mine.MyCourseTypeAdapter;
import com.renvarix.edu.mobile.bean.EventBean;
import com.renvarix.edu.mobile.bean.YearBean;
import com.renvarix.edu.mobile.ui.activity.BaseActivity;
import com.renvarix.edu.mobile.ui.fragment.MyDeclareFragment;
import com.renvarix.edu.mobile.widget.PagerSlidingTabStrip;
import com.renvarix.edu.mobile.widget.picker.YearPicker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.android.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的申报
 */
public class MyDeclareActivity extends BaseActivity {
  @BindView(R.id.course_sliding)
  PagerSlidingTabStrip courseSliding;
  @BindView(R.id.viewPager)
  ViewPager          viewPager;
  @BindView(R.id.shopping_car)
  RelativeLayout     rlShoppingCart;
  @BindView(R.id.title)
  TextView           title;

  @BindView(R.id.years)
  Button year;
  @BindView(R.id.more_back)
  LinearLayout moreBack;
  /**
   * Options for the year picker; while this list is empty, tapping the year button only shows a
   * toast.
   */
  List<YearBean.DataBean> data = new ArrayList<>();

  /**
   * Tab labels; tab i gets MyDeclareFragment.newInstance(i), so the position itself is the
   * fragment's argument.
   */
  public static String[] TITLES = {"全部", "未申报", "申报失败", "申报成功"};
  MyCourseTypeAdapter adapter;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding has to come before the header setup below, which uses the bound title, moreBack and
    // rlShoppingCart fields.
    ButterKnife.bind(this);
    title.setVisibility(View.VISIBLE);
    title.setText("我的申报");
    moreBack.setVisibility(View.VISIBLE);
    rlShoppingCart.setVisibility(View.GONE);
    dataLoad();
  }

  private void dataLoad() {
    adapter = new MyCourseTypeAdapter(getSupportFragmentManager());
    for (int i = 0; i < TITLES.length; i++) {
      adapter.addFragment(MyDeclareFragment.newInstance(i), TITLES[i]);

    }
    viewPager.setAdapter(adapter);
    courseSliding.setViewPager(viewPager);

  }
  @OnClick(R.id.more_back)
  public void onClick() {
    finish();
  }

  @OnClick(R.id.years)
  public void yearClick(View view) {
    onOptionPicker(view);
  }
  /**
   * Checks for a null or empty list before building the picker, so YearPicker is never created
   * without options.
   */
  public void onOptionPicker(View view) {
    if(data==null||data.size()==0){
      ToastUtils.toastS(this,"该课程无适用年度，无法申报");
      return;
    }
    YearPicker picker = new YearPicker(this, data);
    picker.setOffset(2);//偏移量
    picker.setSelectedIndex(0);//初始值
    picker.setTextSize(14);
    picker.setLabel("年份"); //设置尾部文字
    picker.setOnYearListener(new YearPicker.OnYearListener() {
      @Override
      public void onYeardata(String position, String selectedYear, String code) {
        year.setText(selectedYear);
        // The button label changes either way, and subscribers registered on the default bus at
        // this moment receive the position, year text and code.
        EventBus.getDefault().post(new EventBean(position,selectedYear,code));
      }
    });

    picker.show();
  }


  @Override
  public void onResume() {
    super.onResume();
    // Page start and end calls bracket the time spent on this screen, so both sides must use the
    // same page name.
    MobclickAgent.onPageStart("我的申报"); //统计页面
    MobclickAgent.onResume(this);          //统计时长
  }
  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("我的申报");
    MobclickAgent.onPause(this);
  }


  @Override
  protected int getLayoutResId() {
    return R.layout.my_declare_activity;
  }
  /**
   * Pager adapter keeping fragments and titles in two parallel lists; addFragment appends to both,
   * so index i in each belongs to the same page.
   */
  protected static class Adapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<CharSequence> titles     = new ArrayList<>();

    public Adapter(FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    public void addFragment(Fragment fragment, CharSequence title) {
      fragments.add(fragment);
      titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }
  }
}
