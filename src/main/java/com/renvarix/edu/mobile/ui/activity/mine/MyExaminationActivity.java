/*
 * Shows an examinations screen as a ViewPager of MyExaminationFragment pages with a tab strip
 * above it. onCreate binds the views through ButterKnife and sets up the title bar: the back
 * button is shown, and the shopping-car and rl_tabs views are hidden. It then calls dataLoad,
 * which asks getFragment for one fragment per entry of TITLES and hands each one, with its title,
 * to a MyCourseTypeAdapter. The adapter is attached to the pager, the tab strip to the pager, and
 * the progress bar is hidden once the pages exist. A back-button click finishes the activity.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.mine.MyCourseTypeAdapter;
import com.renvarix.edu.mobile.ui.activity.BaseActivity;
import com.renvarix.edu.mobile.ui.fragment.mine.MyExaminationFragment;
import com.renvarix.edu.mobile.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyExaminationActivity extends BaseActivity {
    MyCourseTypeAdapter adapter;
    /**
     * The order of this array sets the tab order, and getFragment keys on each text. With its
     * single entry, dataLoad builds exactly one page, at position 0, which maps to newInstance(0).
     * The array is public, static and non-final, so a change to it affects every later dataLoad.
     */
    public static String[] TITLES = new String[]{"全部"};
    @BindView(R.id.more_back)
    LinearLayout moreBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.course_sliding)
    PagerSlidingTabStrip pstStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.shopping_car)
    RelativeLayout shoppingCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the view fields below are used, because they stay null until
        // then.
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("我的考试");
        moreBack.setVisibility(View.VISIBLE);
        shoppingCar.setVisibility(View.GONE);
        findViewById(R.id.rl_tabs).setVisibility(View.GONE);
        dataLoad();
    }

    @OnClick(R.id.more_back)
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_examination_activity;
    }

    /**
     * Maps a position to a fragment through its title text, not through the index. A title that
     * matches one of the four cases yields newInstance with 0 to 3, and any other title leaves the
     * result null. A position outside TITLES throws ArrayIndexOutOfBoundsException.
     */
    protected Fragment getFragment(int position){
        Fragment fragment = null;
        String pageTitle = TITLES[position];
        switch (pageTitle){
            case "全部":
                fragment = MyExaminationFragment.newInstance(0);
                break;
            case "未考试":
                fragment = MyExaminationFragment.newInstance(1);
                break;
            case "未通过":
                fragment = MyExaminationFragment.newInstance(2);
                break;
            case "已通过":
                fragment = MyExaminationFragment.newInstance(3);
                break;
        }
        return fragment;
    }
    private void dataLoad() {
        adapter = new MyCourseTypeAdapter(getSupportFragmentManager());
        for (int i = 0; i < TITLES.length; i++) {
            adapter.addFragment(getFragment(i),TITLES[i]);
        }
        // The adapter is filled before it is set, so the pager sees the full page count when it is
        // first attached.
        viewPager.setAdapter(adapter);
        pstStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        progressbar.setVisibility(View.GONE);
    }

    /**
     * A FragmentPagerAdapter that keeps fragments and titles in two parallel lists. addFragment
     * appends to both, so index i in one list matches index i in the other, and getCount reports
     * the size of the fragment list.
     */
    protected static class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<CharSequence> titles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment,CharSequence title){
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
