/*
 * Turns a short list of pages into a ViewPager that scrolls without end in both directions.
 * Subclasses supply the real count, the page views and the selection callback, and this class maps
 * every pager position back to a real index with modulo. It registers itself as the pager's
 * page-change listener, so selections reach onPageItemSelected already reduced.
 */
package com.renvarix.edu.mobile.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环翻页的ViewPager适配器：多于一页时页数放大为很多轮，position对页数取模，
 * 向左向右都能一直翻下去；移出的页面视图留给getView复用。
 */
public abstract class BaseLoopPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    /** 可翻的轮数，初始停在中间一轮 */
    private static final int LOOPS = 1000;

    private final ViewPager mViewPager;
    private final List<View> mRecycled = new ArrayList<>();

    public BaseLoopPagerAdapter(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
    }

    /** 实际的页数 */
    public abstract int getPagerCount();

    public abstract Object getItem(int position);

    public abstract View getView(int position, View convertView, ViewGroup parent);

    /** 选中了第position页（已取模） */
    public abstract void onPageItemSelected(int position);

    @Override
    public int getCount() {
        int count = getPagerCount();
        // With 3 pages the pager sees 3000 positions; with 0 or 1 it sees the real count, so a
        // single page does not scroll.
        return count > 1 ? count * LOOPS : count;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        int count = getPagerCount();
        if (count > 1) {
            // Runs after super so the pager already knows the new count, then jumps without
            // animation to the middle. For example, 3 pages gives 1500, which is real page 0
            // because 1500 % 3 is 0.
            mViewPager.setCurrentItem(count * LOOPS / 2, false);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = mRecycled.isEmpty() ? null : mRecycled.remove(mRecycled.size() - 1);
        View view = getView(position % getPagerCount(), convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mRecycled.add((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so changed
        // data always reaches the views.
        return POSITION_NONE;
    }

    @Override
    public void onPageSelected(int position) {
        int count = getPagerCount();
        if (count > 0) {
            onPageItemSelected(position % count);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
