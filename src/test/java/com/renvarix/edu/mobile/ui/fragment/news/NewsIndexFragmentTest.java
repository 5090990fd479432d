/*
 * Drives the news tab end to end under Robolectric. setUp starts ApiStandIn, whose Store holds the
 * JSON rows the screen loads, then opens MainScreen on the news tab and waits until both the
 * column pager and the banner have data. Tests edit Store rows before the screen requests them.
 * They then pick a column with column(), read its row ids with ids() and open an article with
 * open(). Each helper waits through ApiStandIn.await until the asynchronous load it depends on has
 * finished. tearDown closes the screen before it stops ApiStandIn.
 */
package com.renvarix.edu.mobile.ui.fragment.news;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.MainScreen;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.InformationBean;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.ui.activity.NewsDetailsAcitivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsIndexFragmentTest {
    private Store store;
    private MainScreen main;
    private NewsIndexFragment news;

    @Before
    public void setUp() {
        store = ApiStandIn.start();
        main = MainScreen.start();
        main.tab(R.id.rb_news);
        news = main.fragment(NewsIndexFragment.class);
        // Both conditions are needed because tests read the pager's adapter and the banner's data
        // right away, and either may still be loading after the tab switch.
        ApiStandIn.await(() -> news.viewPager.getAdapter() != null && news.mMZBannerView.getDatas() != null);
    }

    @After
    public void tearDown() {
        // A test that closes the screen itself sets main to null, so it is not closed a second
        // time here.
        if (main != null) {
            main.close();
        }
        ApiStandIn.stop();
    }

    /** The column at this position, shown, once its list has loaded. */
    private NewsSubclassFragment column(int position) {
        news.viewPager.setCurrentItem(position);
        // Lets the pager's queued main-thread work run before the column is fetched and read.
        ShadowLooper.idleMainLooper();
        NewsSubclassFragment column = (NewsSubclassFragment) ((FragmentPagerAdapter) news.viewPager.getAdapter()).getItem(position);
        // A column counts as loaded once its layout exists and is neither refreshing nor loading
        // more; a null layout means its views are not made yet.
        ApiStandIn.await(() -> column.swipeToLoadLayout != null && !column.swipeToLoadLayout.isRefreshing()
                && !column.swipeToLoadLayout.isLoadingMore());
        return column;
    }

    private static List<String> ids(NewsSubclassFragment column) {
        List<String> ids = new ArrayList<>();
        for (InformationBean.DataBean.NewslistBean row : column.newslistBeanList) {
            ids.add(row.getId());
        }
        return ids;
    }

    private NewsDetailsAcitivity open(Intent intent) {
        // Fails at once if the tap started anything but the details screen; the title wait below
        // then marks the end of the article load.
        assertEquals(NewsDetailsAcitivity.class.getName(), intent.getComponent().getClassName());
        NewsDetailsAcitivity article = Robolectric.buildActivity(NewsDetailsAcitivity.class, intent).setup().get();
        TextView title = article.findViewById(R.id.news_title);
        ApiStandIn.await(() -> title.length() > 0);
        return article;
    }

    @Test
    public void bannerColumnsTheirNewsAndAnArticle() {
        assertEquals(2, news.mMZBannerView.getDatas().size());
        ViewPager columns = news.viewPager;
        assertEquals(3, columns.getAdapter().getCount());
        assertEquals("政策法规", columns.getAdapter().getPageTitle(1));
        // Rows come newest first, as aColumnLoadsTenAPage shows with x12 heading its list.
        assertEquals(Arrays.asList("n201", "n202"), ids(column(0)));
        NewsSubclassFragment policy = column(1);
        assertEquals(Arrays.asList("n204", "n203"), ids(policy));

        // Tapping the first policy row, n204, must start the details screen for that article.
        policy.newRecycerview.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewsDetailsAcitivity article = open(shadowOf(main.activity).getNextStartedActivity());
        assertEquals("学分认定办法（修订）发布", ((TextView) article.findViewById(R.id.news_title)).getText().toString());
        assertEquals("2026-02-28 16:00:00", ((TextView) article.findViewById(R.id.news_title_time)).getText().toString());
        assertEquals("政策研究室", ((TextView) article.findViewById(R.id.news_title_type)).getText().toString());
        // Opening the article is expected to have left n204's viewcount in the store at 58.
        assertEquals(58, store.find("news", "id", "n204").get("viewcount").getAsInt());

        // the banner's first page opens the article it shows
        ViewPager pages = (ViewPager) news.mMZBannerView.getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            // The banner's pager may hold several pages as children. Only the one whose left edge
            // equals the scroll position is on screen, so only that one is clicked.
            if (page.getLeft() == pages.getScrollX()) {
                page.performClick();
            }
        }
        Intent fromBanner = shadowOf(main.activity).getNextStartedActivity();
        assertEquals("n202", fromBanner.getStringExtra("id"));
    }

    @Test
    public void anArticlesRelativePicturesGetTheHostOnce() {
        // Three tags whose src begins with /upload/a.png, two of them identical. The expected HTML
        // adds the host to each src exactly once and keeps the .bak suffix whole.
        store.find("news", "id", "n204").addProperty("content",
                "<img src=\"/upload/a.png\"><img src=\"/upload/a.png\"><img src=\"/upload/a.png.bak\">");
        NewsDetailsAcitivity article = open(new Intent(RuntimeEnvironment.getApplication(), NewsDetailsAcitivity.class).putExtra("id", "n204"));
        WebView page = article.findViewById(R.id.news_context);
        assertEquals("<img src=\"http://news-admin.example/upload/a.png\"><img src=\"http://news-admin.example/upload/a.png\">"
                + "<img src=\"http://news-admin.example/upload/a.png.bak\">", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aRowTappedAfterTheListChangedAndBeforeItIsLaidOutIsIgnored() {
        NewsSubclassFragment policy = column(1);
        View row = policy.newRecycerview.findViewHolderForAdapterPosition(0).itemView;
        // After notifyDataSetChanged and before the next layout, RecyclerView gives existing
        // holders no adapter position. A tap on the old row in that gap must start no activity.
        policy.newRecycerview.getAdapter().notifyDataSetChanged();
        row.performClick();
        assertNull(shadowOf(main.activity).getNextStartedActivity());
    }

    @Test
    public void aSecureSchemePictureIsShown() {
        // The address is set before the column loads, so the row is built from the https address.
        store.find("news", "id", "n205").addProperty("imgurl", "https://newstatic.edu-platform.example/upload/img/news/n205.png");
        NewsSubclassFragment industry = column(2);
        View row = industry.newRecycerview.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_img).getVisibility());
    }

    @Test
    public void aColumnLoadsTenAPage() {
        // Adds twelve copies of n205 with ids x1 to x12, created on days 1 to 12 of April.
        // deepCopy leaves n205 itself unchanged, so the column then holds 13 rows.
        for (int i = 1; i <= 12; i++) {
            JsonObject item = store.find("news", "id", "n205").deepCopy();
            item.addProperty("id", "x" + i);
            item.addProperty("createtime", String.format("2026-04-%02d 08:00:00", i));
            store.list("news").add(item);
        }
        NewsSubclassFragment industry = column(2);
        // The first page holds ten rows, newest first, so x12 (day 12) leads.
        assertEquals(10, ids(industry).size());
        assertEquals("x12", ids(industry).get(0));
        industry.swipeToLoadLayout.setLoadingMore(true);
        // Loading more fetches the remaining three rows, x2, x1 and the older n205, which lands at
        // index 12.
        ApiStandIn.await(() -> ids(industry).size() == 13);
        assertEquals("n205", ids(industry).get(12));
        industry.swipeToLoadLayout.setRefreshing(true);
        // A refresh goes back to the first page and drops the list to ten rows.
        ApiStandIn.await(() -> ids(industry).size() == 10);
    }

    @Test
    public void aListRequestFailingAfterTheScreenClosedIsDropped() {
        NewsSubclassFragment first = column(0);
        // With ApiStandIn stopped, the refresh's request fails. main is closed and set to null
        // before that failure arrives.
        ApiStandIn.stop();
        first.swipeToLoadLayout.setRefreshing(true);
        main.close();
        main = null;
        // Waits until OkHttp has no call running, then runs whatever it posted to the main thread
        // against the closed screen; the test passes if nothing throws.
        ApiStandIn.await(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }
}
