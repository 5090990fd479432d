/*
 * Robolectric tests that open the main screen's home fragment and check what it loads from
 * ApiStandIn, whose Store the tests edit to change later replies. setUp starts ApiStandIn before
 * the main screen, and tearDown closes them in reverse order. Loading is asynchronous, so each
 * test polls with ApiStandIn.await on the adapter's item count and the swipe layout's refresh flag
 * before reading rows. The view helper scrolls the recycler to a position and runs the main looper
 * so that row is bound, then finds a child view in it; text reads that view as a TextView.
 */
package com.renvarix.edu.mobile.ui.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.MainScreen;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.ui.activity.MainActivity;
import com.renvarix.edu.mobile.ui.activity.course.CourseDetailsActivity;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.api.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private Store store;
    private MainScreen main;
    private HomeFragment home;

    @Before
    public void setUp() {
        // The returned Store is the data ApiStandIn replies from, and an edit to it shows up at
        // the next load.
        store = ApiStandIn.start();
        main = MainScreen.start();
        home = main.fragment(HomeFragment.class);
    }

    @After
    public void tearDown() {
        main.close();
        ApiStandIn.stop();
    }

    private <V extends android.view.View> V view(int position, int id) {
        // Scrolling and then idling the looper binds the row first, because
        // findViewHolderForAdapterPosition returns null for a position that isn't laid out and the
        // chained call would then throw.
        home.rcvContent.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return home.rcvContent.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(int position, int id) {
        return ((TextView) view(position, id)).getText().toString();
    }

    @Test
    public void bannersAndCourseSectionsLoadRefreshAndLeadOn() {
        // banner + entry buttons + (header + 3 courses) + (header + 2 courses)
        ApiStandIn.await(() -> home.homeAdapter.getItemCount() == 9 && !home.swipeToLoadLayout.isRefreshing());
        // The banner gets its data after the section list does, so the test waits for getDatas to
        // be non-null before counting.
        MZBannerView banner = view(0, R.id.banner);
        ApiStandIn.await(() -> banner.getDatas() != null);
        assertEquals(3, banner.getDatas().size());
        // Positions follow the layout in the comment above: 0 is the banner, 1 the entry buttons,
        // 2 the first section header, 3 to 5 its three courses, so 5 is that section's last
        // course.
        assertEquals("精品课程", text(2, R.id.course_type));
        assertEquals("数据分析基础", text(3, R.id.tv_course_name));
        assertEquals("刘洋", text(3, R.id.tv_teacher_name));
        assertEquals("3课时", text(3, R.id.tv_time));
        assertEquals("80.00", text(3, R.id.tv_price));
        assertEquals("1人购买", text(5, R.id.tv_buy_num));

        // a course row opens its detail screen
        view(3, R.id.ll_course_container).performClick();
        // getNextStartedActivity takes the intent the click recorded on the activity's shadow.
        android.content.Intent detail = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c102", detail.getStringExtra("courseId"));

        // pulled down, the sections load again
        JsonObject section = store.list("homeSections").get(0).getAsJsonObject();
        // Renaming the store's first section and adding c105 to it makes the reload give 10 rows
        // (9 + 1), with the new title at position 2.
        section.addProperty("ctype", "本月推荐");
        section.getAsJsonArray("courseIds").add("c105");
        // Setting the refreshing flag starts the same reload a pull-down does.
        home.swipeToLoadLayout.setRefreshing(true);
        ApiStandIn.await(() -> home.homeAdapter.getItemCount() == 10 && !home.swipeToLoadLayout.isRefreshing());
        assertEquals("本月推荐", text(2, R.id.course_type));

        // each entry button switches to the course catalogue
        ViewPager pages = main.activity.findViewById(R.id.vp_main);
        for (int id : new int[]{R.id.rl_zb, R.id.rl_zy, R.id.rl_px}) {
            // Each tap switches to the catalogue tab, so the home tab is selected again before the
            // next button is looked up.
            main.tab(R.id.rb_home);
            MainScreen.tap(view(1, id));
            assertEquals(MainActivity.TAB_COURSES, pages.getCurrentItem());
        }
    }

    @Test
    public void aRecreatedViewLoadsAgain() {
        ApiStandIn.await(() -> home.homeAdapter.getItemCount() == 9 && !home.swipeToLoadLayout.isRefreshing());
        // its view torn down and built again while the fragment stays, as a pager or back stack does
        FragmentManager fragments = main.activity.getSupportFragmentManager();
        // Detaching and attaching tears down and rebuilds the view while the fragment object stays
        // the same; the second await checks that the rebuilt view loads its 9 rows again.
        fragments.beginTransaction().detach(home).commitNow();
        fragments.beginTransaction().attach(home).commitNow();
        ApiStandIn.await(() -> home.homeAdapter.getItemCount() == 9 && !home.swipeToLoadLayout.isRefreshing());
    }
}
