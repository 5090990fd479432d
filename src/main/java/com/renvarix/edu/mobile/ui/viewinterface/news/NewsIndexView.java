/*
 * Callbacks for a news index screen, which receives its banner list and its news type list through
 * two separate calls.
 */
package com.renvarix.edu.mobile.ui.viewinterface.news;

import com.renvarix.edu.mobile.bean.index.BannerEntity;
import com.renvarix.edu.mobile.bean.news.NewsTypeEntity;
import com.wyj.common.viewinterface.BaseView;

import java.util.List;

/**
 * 资讯Index
 */
public interface NewsIndexView extends BaseView {
    void onGetBannbers(List<BannerEntity> entities);

    void onGetNewsType(List<NewsTypeEntity> entities);
}
