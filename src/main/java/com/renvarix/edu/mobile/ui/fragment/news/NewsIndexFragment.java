/*
 * Builds the news landing screen: a banner carousel above a tab strip and pager with one page per
 * news category. initData sends two requests through the presenter's execute2, tagged BANNER_CODE
 * and NEWS_TYPE_CODE. Results come back through the NewsIndexView callbacks onGetBannbers and
 * onGetNewsType, which fill the banner and build the category pages. Each request method calls
 * createPresenter first, so the presenter exists and is attached to this fragment before it is
 * used. Tapping a banner opens NewsDetailsAcitivity with that banner's id.
 */
package com.renvarix.edu.mobile.ui.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.news.NewsTypeAdapter;
import com.renvarix.edu.mobile.bean.index.BannerEntity;
import com.renvarix.edu.mobile.bean.news.NewsTypeEntity;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.presenter.news.NewsIndexPresenter;
import com.renvarix.edu.mobile.ui.activity.NewsDetailsAcitivity;
import com.renvarix.edu.mobile.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.mobile.ui.viewholder.BannerViewHolder;
import com.renvarix.edu.mobile.ui.viewinterface.news.NewsIndexView;
import com.renvarix.edu.mobile.widget.PagerSlidingTabStrip;
import com.wyj.common.utlil.CommonUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsIndexFragment extends BaseLazyFragment<NewsIndexPresenter> implements NewsIndexView {
    @BindView(R.id.banner)
    MZBannerView mMZBannerView;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.course_sliding)
    PagerSlidingTabStrip psts;

    @BindView(R.id.v_mask)
    View vMask;

    private NewsTypeAdapter mNewsTypeAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets the mask view's height to the status bar height, in pixels from CommonUtils, by
        // changing its current layout params in place.
        int statusBarHeight = CommonUtils.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams layoutParams = vMask.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mMZBannerView.setIndicatorVisible(true);
        mMZBannerView.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
        // The listener reads its data back from the banner view, so a click always indexes the
        // list from the latest onGetBannbers call.
        mMZBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // position indexes the list last given to setPages. With no banners loaded, a click
                // does nothing.
                List<BannerEntity> datas = (List<BannerEntity>) mMZBannerView.getDatas();
                if(datas == null || datas.isEmpty())
                    return;
                String id = datas.get(position).getId();
                // A banner whose id is null or empty is not clickable through to details.
                if(!TextUtils.isEmpty(id)) {
                    mContext.startActivity(new Intent(mContext, NewsDetailsAcitivity.class)
                            .putExtra("id", id));
                }
            }
        });
    }

    @Override
    protected void initData() {
        getBanners();
        getNewsTypeData();
    }

    //获取广告位数据
    private void getBanners() {
        // getNewsTypeData is public and can run alone, so each request path makes sure the
        // presenter exists and is attached on its own.
        createPresenter();
        Map<String, Object> params = new HashMap<>();
        // Unlike getNewsTypeData, this body is a hand-written literal, not a string built with
        // JSONObject.
        params.put("body", "{type='lbt_app_zx'}");
        basePresenter.execute2("channel/getIndexBanner", Constant.BANNER_CODE, params);
    }

    //获取动态类型数据
    public void getNewsTypeData() {
        createPresenter();
        //获取参数
        createCommProgressDialog();
        cpd.setMessage("加载中...");
        cpd.show();
        try {
            JSONObject body = new JSONObject();
            body.put("type", "index_spread");
            Map<String, Object> params = new HashMap<>();
            params.put("body", body.toString());
            // NEWS_TYPE_CODE tells this request apart from the banner request, which shares the
            // same presenter and execute2 entry point.
            basePresenter.execute2("cms/jmhgCmsColumns", Constant.NEWS_TYPE_CODE, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void createPresenter() {
        // The presenter is created only once, and attachView runs only when it is not already
        // attached, so repeated calls neither replace nor re-attach it.
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new NewsIndexPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    protected void initPrepare() {

    }

    /**
     * 获取动态类型
     * @param newsTypeEntities
     */
    @Override
    public void onGetNewsType(List<NewsTypeEntity> newsTypeEntities) {
        // A new adapter is built on every call, replacing all earlier pages. The child fragment
        // manager is used because the category pages are fragments nested inside this one.
        mNewsTypeAdapter = new NewsTypeAdapter(getChildFragmentManager());
        for (int i = 0; i < newsTypeEntities.size(); i++) {
            // Each category becomes one NewsSubclassFragment keyed by its id, with its name as the
            // tab title, in list order.
            mNewsTypeAdapter.addFragment(NewsSubclassFragment.newInstance(newsTypeEntities.get(i).getId()),newsTypeEntities.get(i).getName());
        }
        viewPager.setAdapter(mNewsTypeAdapter);
        // This runs after setAdapter, so the tab strip is bound to a pager that already has its
        // pages and titles.
        psts.setViewPager(viewPager);

    }

    /**
     * 获取广告位数据
     * @param bannerEntities
     */
    @Override
    public void onGetBannbers(List<BannerEntity> bannerEntities) {
        mMZBannerView.setPages(bannerEntities, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // Looping and auto-play start only with two or more banners. With 1 banner, or with 0,
        // looping is turned off and start is never called.
        if (bannerEntities.size()>=2){
            mMZBannerView.setCanLoop(true);
            mMZBannerView.start();
        }else {
            mMZBannerView.setCanLoop(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_fragment;
    }
}
