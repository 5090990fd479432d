/*
 * Serves tab pages from fragments registered one at a time, each with its own tab title.
 */
package com.renvarix.edu.mobile.adapter.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页的适配器：按addFragment的顺序一页一个fragment，标题给PagerSlidingTabStrip显示。
 * 页面要在setAdapter之前加好。
 */
public class MyCourseTypeAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<CharSequence> titles = new ArrayList<>();

    public MyCourseTypeAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Appends to both lists together. This keeps them the same length, so page i always pairs the
     * ith fragment with the ith title and getPageTitle never runs past the end.
     */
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
