/*
 * Routes a success reply by request code. The banner code yields a list of BannerEntity and the
 * news type code a list of NewsTypeEntity, each built by parseList. Any other code is ignored.
 */
package com.renvarix.edu.mobile.presenter.news;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.mobile.bean.index.BannerEntity;
import com.renvarix.edu.mobile.bean.news.NewsTypeEntity;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.presenter.BasePresenter;
import com.renvarix.edu.mobile.ui.viewinterface.news.NewsIndexView;
import com.wyj.common.dataparse.BaseJsonBeanDeserializer;
import com.wyj.common.dataparse.model.BaseJsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯首页：15 广告位（channel/getIndexBanner），12 资讯分类（cms/jmhgCmsColumns）
 */
public class NewsIndexPresenter extends BasePresenter<NewsIndexView> {
    @Override
    protected void processData(String result, int requestCode) {
        NewsIndexView view = getView();
        if (requestCode == Constant.BANNER_CODE) {
            view.onGetBannbers(parseList(result, BannerEntity.class));
        } else if (requestCode == Constant.NEWS_TYPE_CODE) {
            view.onGetNewsType(parseList(result, NewsTypeEntity.class));
        }
    }

    /**
     * data数组解析为列表，没有数据时为空列表
     */
    private static <T> List<T> parseList(String result, Class<T> cls) {
        // A new Gson is built on every call because the registered deserializer is bound to the
        // item class cls.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(BaseJsonBean.class, new BaseJsonBeanDeserializer(cls))
                .create();
        BaseJsonBean<T> baseJsonBean = gson.fromJson(result, new TypeToken<BaseJsonBean<T>>() {
        }.getType());
        List<T> list = baseJsonBean.getDataList();
        // A reply without a data list becomes an empty list, so the view callbacks never receive
        // null.
        return list == null ? new ArrayList<T>() : list;
    }
}
