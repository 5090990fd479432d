/*
 * Supplies the fragments and tab titles of a tabbed pager from two caller-given collections
 * matched by index.
 */
package com.renvarix.edu.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 课程详情页的标签页适配器：titles[i] 是第 i 个 fragment 的标题
 */
public class CourePagerAdaprter extends FragmentPagerAdapter {
    /**
     * Must be at least as long as fragments, because getCount comes from the fragment list and
     * getPageTitle indexes this array directly.
     */
    private String[] titles;
    private List<Fragment> fragments;

    public CourePagerAdaprter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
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
        return titles[position];
    }
}
