/*
 * Feeds a fixed list of pre-built views to a ViewPager. instantiateItem adds the view for a
 * position to the pager at index 0 and returns that same view as the page object, and destroyItem
 * removes it again. Positions are mapped onto the list with modulo count.
 */
package com.renvarix.edu.mobile.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class StartPagerAdapter extends PagerAdapter
{
    private int count;
    private List<View> views;

    public StartPagerAdapter(List<View> views) {
        this.views = views;
        count = views.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        if (position >= count) position = position % count;
        ((ViewPager)container).removeView(views.get(position%count));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        if (position >= count) count++;
        ((ViewPager)container).addView(views.get(position%count),0);
        return views.get(position%count);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only when it is the very object instantiateItem returned, which here is
        // the view itself.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }
}
