/*
 * Robolectric tests of the learning tab, whose status pages are MyCourseFragment pages in a
 * ViewPager inside CoursesIndexFragment, run against ApiStandIn. own adds a userCourses record for
 * u1001, the user that student01 logs in as, and must run before the tab loads for the record to
 * be listed. openLearning logs in, opens the tab and waits for the pager adapter; showTab selects
 * a page and waits until that page's swipe layout exists and is idle. ids reads the rows the
 * fragment holds in rowsBeen.
 */
package com.renvarix.edu.mobile.ui.fragment.course;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.MainScreen;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.MyCourseBean;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.ui.activity.ClassListActivity;
import com.renvarix.edu.mobile.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.mobile.ui.activity.mine.MyCourseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCourseFragmentTest {
    private Store store;
    private MainScreen main;
    private ViewPager tabs;

    @Before
    public void setUp() {
        store = ApiStandIn.start();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.close();
        }
        ApiStandIn.stop();
    }

    private void own(String courseId, String status, String studystatus) {
        JsonObject record = new JsonObject();
        record.addProperty("userId", "u1001");
        record.addProperty("courseId", courseId);
        record.addProperty("status", status);
        // A record with no studystatus still lands on tab 1, as c103 does in the first test, and
        // so does one with studystatus 01.
        if (studystatus != null) {
            record.addProperty("studystatus", studystatus);
        }
        store.list("userCourses").add(record);
    }

    /** The main screen's learning tab, logged in as student01. */
    private void openLearning() {
        ApiStandIn.logIn("student01", "123456");
        main = MainScreen.start();
        main.tab(R.id.rb_study);
        tabs = main.fragment(CoursesIndexFragment.class).getView().findViewById(R.id.viewPager);
        ApiStandIn.await(() -> tabs.getAdapter() != null);
    }

    /** The status tab at this position, shown, once its list has loaded. */
    private MyCourseFragment showTab(int position) {
        tabs.setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        // This relies on getItem returning the same fragment the pager shows; a new instance would
        // never load and the wait would time out.
        MyCourseFragment fragment = (MyCourseFragment) ((FragmentPagerAdapter) tabs.getAdapter()).getItem(position);
        // swipeToLoadLayout is null until the page's view has been created.
        ApiStandIn.await(() -> fragment.swipeToLoadLayout != null && !fragment.swipeToLoadLayout.isRefreshing()
                && !fragment.swipeToLoadLayout.isLoadingMore());
        return fragment;
    }

    private static List<String> ids(MyCourseFragment fragment) {
        List<String> ids = new ArrayList<>();
        for (MyCourseBean.DataBean.ResultBean.RowsBean row : fragment.rowsBeen) {
            ids.add(row.getId());
        }
        return ids;
    }

    @Test
    public void theStatusTabsListTheUsersCoursesAndARowOpensItsCourse() {
        own("c103", "04", null);
        openLearning();
        assertEquals(4, tabs.getAdapter().getCount());
        assertEquals("已学完", tabs.getAdapter().getPageTitle(3));
        MyCourseFragment all = showTab(0);
        // The all tab lists the added c103 first, then c101 and c106.
        assertEquals(Arrays.asList("c103", "c101", "c106"), ids(all));
        assertEquals(Arrays.asList("c103"), ids(showTab(1)));
        assertEquals(Arrays.asList("c106"), ids(showTab(2)));
        MyCourseFragment done = showTab(3);
        assertEquals(Arrays.asList("c101"), ids(done));

        done.newRecycerview.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c101", detail.getStringExtra("courseId"));
        // The detail screen is opened with index 1 as well as the course id.
        assertEquals(1, detail.getIntExtra("index", 0));

        // the same tabs on the "my courses" screen
        MyCourseActivity screen = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        ViewPager pages = screen.findViewById(R.id.viewPager);
        MyCourseFragment first = (MyCourseFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        ApiStandIn.await(() -> ids(first).size() == 3);
    }

    @Test
    public void aRowTappedAfterTheListChangedAndBeforeItIsLaidOutIsIgnored() {
        openLearning();
        MyCourseFragment all = showTab(0);
        View row = all.newRecycerview.findViewHolderForAdapterPosition(0).itemView;
        // notifyDataSetChanged leaves the old row without a valid position until the next layout,
        // so the click after it must start nothing.
        all.newRecycerview.getAdapter().notifyDataSetChanged();
        row.performClick();
        assertNull(shadowOf(main.activity).getNextStartedActivity());
    }

    @Test
    public void anEmptyStatusTabShowsItsListOnceACourseArrives() {
        openLearning();
        MyCourseFragment notStarted = showTab(1);
        // An empty page hides its recycler, and the refresh after c102 is added shows it again.
        assertEquals(View.GONE, notStarted.newRecycerview.getVisibility());
        own("c102", "04", "01");
        notStarted.swipeToLoadLayout.setRefreshing(true);
        ApiStandIn.await(() -> ids(notStarted).equals(Arrays.asList("c102")));
        assertEquals(View.VISIBLE, notStarted.newRecycerview.getVisibility());
    }

    @Test
    public void aTabLoadsTenAPage() {
        for (int i = 1; i <= 12; i++) {
            // Twelve copies of the second course, m1 to m12, owned with status 05 and studystatus
            // 02, join c106 on the studying tab for 13 rows: 10 on the first page, then 3 more,
            // with c106 last.
            JsonObject course = store.list("courses").get(1).getAsJsonObject().deepCopy();
            course.addProperty("id", "m" + i);
            store.list("courses").add(course);
            own("m" + i, "05", "02");
        }
        openLearning();
        MyCourseFragment studying = showTab(2);
        assertEquals(10, ids(studying).size());
        assertEquals("m12", ids(studying).get(0));
        studying.swipeToLoadLayout.setLoadingMore(true);
        ApiStandIn.await(() -> ids(studying).size() == 13);
        assertEquals("c106", ids(studying).get(12));
    }

    @Test
    public void loggedOutTheTabInvitesToSignUp() {
        // No login here, so the tab shows its sign-up prompt.
        main = MainScreen.start();
        main.tab(R.id.rb_study);
        View root = main.fragment(CoursesIndexFragment.class).getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_to_sign_up).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_course_type_container).getVisibility());
        MainScreen.tap(root.findViewById(R.id.tv_to_sign_up));
        // This prompt opens ClassListActivity.
        assertEquals(ClassListActivity.class.getName(), main.nextScreen());

        ApiStandIn.logIn("student01", "123456");
        // Login and logout switch the views at once, with no reopening.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_course_type_container).getVisibility());
        ApiStandIn.logOut();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_to_sign_up).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_course_type_container).getVisibility());
    }

    @Test
    public void aTabWhoseViewWasLetGoListsTheNextUsersCourses() {
        openLearning();
        MyCourseFragment all = showTab(0);
        // the pager lets the first tab's view go
        tabs.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        ApiStandIn.logOut();
        ApiStandIn.logIn("teacher02", "abcdef");
        // Page 0 has no view, yet its rows still change to teacher02's four courses.
        ApiStandIn.await(() -> ids(all).equals(Arrays.asList("c108", "c104", "c103", "c102")));
    }

    @Test
    public void aReplyAfterTheScreenClosedIsDropped() {
        openLearning();
        // The screen is closed while the refresh is still running; once no call is running, the
        // looper delivers the reply, and the test passes if nothing throws.
        showTab(0).swipeToLoadLayout.setRefreshing(true);
        main.close();
        main = null;
        ApiStandIn.await(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }
}
