/*
 * Reuses the tab-page adapter unchanged for news categories; pages and titles are added with
 * addFragment.
 */
package com.renvarix.edu.mobile.adapter.news;

import android.support.v4.app.FragmentManager;

import com.renvarix.edu.mobile.adapter.mine.MyCourseTypeAdapter;

/**
 * 资讯分类的标签页：一个分类一页
 */
public class NewsTypeAdapter extends MyCourseTypeAdapter {
    public NewsTypeAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
