/*
 * Robolectric tests of the main screen's course catalogue tab against ApiStandIn: the sign-up
 * prompt, the category and sort filters, paging, and opening a course. setUp only starts
 * ApiStandIn, so a test can edit the Store or log in before it calls open or openLoggedIn, and
 * tearDown closes the screen only if one is still open. ids() reads the course ids from the
 * swipe_target list, ids(listId) reads a filter list, and pick taps a filter row and waits for the
 * list that should follow. Every wait also checks that the swipe layout is neither refreshing nor
 * loading more, so the next step doesn't start while a request is still running.
 */
package com.renvarix.edu.mobile.ui.fragment.course;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.MainScreen;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.CourelistsBean;
import com.renvarix.edu.mobile.bean.CurriculumListBean;
import com.renvarix.edu.mobile.bean.course.CoursePropertyChangeEvent;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.mobile.ui.activity.course.CourseDetailsActivity2;
import com.renvarix.edu.mobile.ui.activity.mine.SignUpActivity;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.api.Store;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CoursesFragmentTest {
    /**
     * The default first page after logging in. The paging test shows it puts the newest created
     * course first, since n12 leads there.
     */
    private static final List<String> NEWEST = Arrays.asList("c105", "c104", "c107", "c102", "c103", "c101", "c106");

    private Store store;
    private MainScreen main;
    private View root;

    @Before
    public void setUp() {
        store = ApiStandIn.start();
    }

    @After
    public void tearDown() {
        // main is still null when a test never opened the screen or already closed it itself.
        if (main != null) {
            main.close();
        }
        ApiStandIn.stop();
    }

    /** Logged in, the catalogue tab with its first page loaded. */
    private void openLoggedIn() {
        ApiStandIn.logIn("student01", "123456");
        open();
        // A login before opening means the first load already returns the full list, so the test
        // waits for exactly that order.
        ApiStandIn.await(() -> ids().equals(NEWEST) && !refreshing());
    }

    private void open() {
        main = MainScreen.start();
        main.tab(R.id.rb_course);
        root = main.fragment(CoursesFragment.class).getView();
    }

    private boolean refreshing() {
        SwipeToLoadLayout layout = root.findViewById(R.id.swipeToLoadLayout);
        return layout.isRefreshing() || layout.isLoadingMore();
    }

    private List<String> ids() {
        ListView courses = root.findViewById(R.id.swipe_target);
        List<String> ids = new ArrayList<>();
        // The null check makes ids() return an empty list while the view has no course list, so
        // await can poll it before the list exists.
        for (int i = 0; courses != null && i < courses.getAdapter().getCount(); i++) {
            ids.add(((CurriculumListBean.DataBean) courses.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    private List<String> ids(int listId) {
        ListView list = root.findViewById(listId);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Sort lists hold plain strings and category lists hold beans, so each entry is read
            // by its own type.
            ids.add(item instanceof String ? (String) item : ((CourelistsBean.DataBean) item).getId());
        }
        return ids;
    }

    /** Taps a row of a list, then waits for the course list the tap asks for. */
    private void pick(int listId, int position, List<String> expected) {
        ListView list = root.findViewById(listId);
        // There is no row view to pass, so null is given and the position doubles as the item id.
        list.performItemClick(null, position, position);
        // Running the looper lets the work the click posted finish before the wait starts.
        ShadowLooper.idleMainLooper();
        // null is passed for taps that only open a sub-list and don't reload courses.
        if (expected != null) {
            ApiStandIn.await(() -> ids().equals(expected) && !refreshing());
        }
    }

    @Test
    public void loggedOutTheSignUpPromptShowsUntilALogIn() {
        open();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_to_sign_up).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.dropDownMenu).getVisibility());
        // a course change told while logged out (no list yet)
        main.fragment(CoursesFragment.class).onCoursePropertyChange(new CoursePropertyChangeEvent());
        MainScreen.tap(root.findViewById(R.id.tv_to_sign_up));
        assertEquals(SignUpActivity.class.getName(), main.nextScreen());

        ApiStandIn.logIn("student01", "123456");
        // Logging in while the tab is open loads the list with no reopening.
        ApiStandIn.await(() -> ids().equals(NEWEST));
        assertEquals(View.GONE, root.findViewById(R.id.ll_to_sign_up).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.dropDownMenu).getVisibility());

        // Logging out switches the views back at once, with no wait.
        ApiStandIn.logOut();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_to_sign_up).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.dropDownMenu).getVisibility());
    }

    @Test
    public void aCategoryRequestFailingAfterTheScreenClosedIsDropped() {
        openLoggedIn();
        ApiStandIn.await(() -> ids(R.id.itme_list).size() == 3);
        // ApiStandIn is stopped before the category tap, so that tap's request fails.
        ApiStandIn.stop();
        ((ListView) root.findViewById(R.id.itme_list)).performItemClick(null, 1, 1);
        main.close();
        main = null;
        // The test waits until OkHttp has no calls running, then runs the looper so the failure is
        // handled after the screen has closed; it passes if nothing throws.
        ApiStandIn.await(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void catalogueListsCategoriesAndCoursesAndOpensEachByItsTeachingForm() {
        openLoggedIn();
        ApiStandIn.await(() -> ids(R.id.itme_list).size() == 3);
        // The first category is the one whose id is Constant.SITEID, and the two after it are 1
        // and 2.
        assertEquals(Arrays.asList(com.renvarix.edu.mobile.constant.Constant.SITEID, "1", "2"), ids(R.id.itme_list));

        ListView courses = root.findViewById(R.id.swipe_target);
        // NEWEST row 1 is c104, which opens CourseDetailsActivity2, while row 0 is c105, which
        // opens CourseDetailsActivity; each screen is chosen by the course's teaching form.
        courses.performItemClick(null, 1, 1);
        assertEquals(CourseDetailsActivity2.class.getName(), main.nextScreen());
        courses.performItemClick(null, 0, 0);
        assertEquals(CourseDetailsActivity.class.getName(), main.nextScreen());
    }

    @Test
    public void categoriesAndSubCategoriesFilterTheList() {
        openLoggedIn();
        ApiStandIn.await(() -> ids(R.id.itme_list).size() == 3);
        pick(R.id.itme_list, 2, null);
        // A sub-list starts with its parent's own id, so entry 0 means the whole category: sub 21
        // gives c105 and c102, and entry 0 gives all four courses of category 2 in NEWEST order.
        ApiStandIn.await(() -> ids(R.id.char_itme_list).equals(Arrays.asList("2", "21", "22")));
        assertEquals(View.VISIBLE, root.findViewById(R.id.char_itme_list).getVisibility());
        pick(R.id.char_itme_list, 1, Arrays.asList("c105", "c102"));
        pick(R.id.char_itme_list, 0, Arrays.asList("c105", "c107", "c102", "c103"));
        pick(R.id.itme_list, 1, null);
        ApiStandIn.await(() -> ids(R.id.char_itme_list).equals(Arrays.asList("1", "11", "12")));
        pick(R.id.char_itme_list, 2, Arrays.asList("c104"));
        // Picking the first category, the SITEID one, brings back the unfiltered list.
        pick(R.id.itme_list, 0, NEWEST);
    }

    @Test
    public void theFourSortOrders() {
        // Clearing every comment leaves only the ratings below to decide the order.
        while (store.list("comments").size() > 0) {
            store.list("comments").remove(0);
        }
        // Mean ratings: c107 is 5, c101 is (5 + 4) / 2 = 4.5, c102 is 4 and c104 is 3, which is
        // the high-to-low order at the top of the list checked below.
        String[][] ratings = {{"c107", "5"}, {"c101", "5"}, {"c101", "4"}, {"c102", "4"}, {"c104", "3"}};
        for (String[] rating : ratings) {
            JsonObject comment = new JsonObject();
            comment.addProperty("courseId", rating[0]);
            comment.addProperty("userId", "u1002");
            comment.addProperty("satisfaction", Integer.parseInt(rating[1]));
            store.list("comments").add(comment);
        }
        openLoggedIn();
        pick(R.id.sort_itme_list, 1, null);
        assertEquals(Arrays.asList("从高到低", "从低到高"), ids(R.id.sort_char_itme_list));
        // by the mean of each course's comments; those without any last, in the list's order
        pick(R.id.sort_char_itme_list, 0, Arrays.asList("c107", "c101", "c102", "c104", "c103", "c105", "c106"));
        pick(R.id.sort_itme_list, 2, null);
        pick(R.id.sort_char_itme_list, 1, Arrays.asList("c105", "c101", "c104", "c106", "c102", "c107", "c103"));
        pick(R.id.sort_itme_list, 3, null);
        pick(R.id.sort_char_itme_list, 0, Arrays.asList("c103", "c107", "c102", "c104", "c106", "c101", "c105"));
        // Sort option 0 restores the default order.
        pick(R.id.sort_itme_list, 0, NEWEST);
    }

    @Test
    public void theListLoadsTenAPageAndRefreshesFromTheFirst() {
        for (int i = 1; i <= 12; i++) {
            // Twelve copies of the first course, n1 to n12, each created on a later day, give 19
            // courses, and n12 is the newest.
            JsonObject course = store.list("courses").get(0).getAsJsonObject().deepCopy();
            course.addProperty("id", "n" + i);
            course.addProperty("createtime", String.format("2026-04-%02d 09:00:00", i));
            store.list("courses").add(course);
        }
        ApiStandIn.logIn("student01", "123456");
        open();
        ApiStandIn.await(() -> ids().size() == 10 && !refreshing());
        assertEquals("n12", ids().get(0));
        SwipeToLoadLayout layout = root.findViewById(R.id.swipeToLoadLayout);
        layout.setLoadingMore(true);
        // The second page adds the other 9 courses, to 19, and ends with c106.
        ApiStandIn.await(() -> ids().size() == 19 && !refreshing());
        assertEquals("c106", ids().get(18));
        // Loading more with nothing left keeps 19, and the refresh after it reloads only the first
        // page of 10.
        layout.setLoadingMore(true);
        ApiStandIn.await(() -> !refreshing());
        assertEquals(19, ids().size());
        layout.setRefreshing(true);
        ApiStandIn.await(() -> ids().size() == 10 && !refreshing());
    }
}
