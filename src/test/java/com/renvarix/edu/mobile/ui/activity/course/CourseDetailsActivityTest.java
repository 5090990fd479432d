/*
 * Drives CourseDetailsActivity under Robolectric against the store that ApiStandIn.start returns,
 * logged in as student01, and checks both what the screen shows and what it writes back to that
 * store. Each test opens the screen through CourseScreens.openDetail, which builds the same intent
 * callers build and waits for the course name. The test then clicks and reads views through the
 * activity's fields. A course's status lives in student01's userCourses record. Tests set it with
 * setStatus before opening a screen and read it back with the local status helper.
 */
package com.renvarix.edu.mobile.ui.activity.course;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.ui.activity.MyOrderActivity;
import com.renvarix.edu.mobile.ui.activity.mine.ShoppingCarActivity;
import com.renvarix.edu.mobile.widget.RoundedBgTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.api.Store;

import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.click;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.intentOf;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.openDetail;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.row;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.setStatus;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.userCourse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video course screen: detail, cart and pay, messages, the delisted mask, and studying. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CourseDetailsActivityTest {
    /**
     * Replaced in every setUp by ApiStandIn.start(). Tests read course records from it and edit
     * them to set up each case.
     */
    private Store store;

    @Before
    public void setUp() {
        store = ApiStandIn.start();
        // student01's records in the store carry userId u1001, the id CourseScreens.userCourse
        // searches for.
        ApiStandIn.logIn("student01", "123456");
    }

    @After
    public void tearDown() {
        // Screens are paused, stopped and destroyed while the store is still running, so no open
        // screen outlives it.
        CourseScreens.closeAll();
        ApiStandIn.stop();
    }

    /**
     * Finds the view by id under the given view, such as a list row, and casts it to TextView. A
     * view of another type throws ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * A missing status property reads as "01". userCourse creates the record when there is none,
     * so this read can add a record holding only userId and courseId to userCourses.
     */
    private static String status(Store store, String courseId) {
        return userCourse(store, courseId).has("status") ? userCourse(store, courseId).get("status").getAsString() : "01";
    }

    @Test
    public void showsTheCourseWithItsTabsAndAddsItToTheCartThenPayLeadsOnByStatus() {
        // Course c102 on tab 0, the first of the three tabs.
        CourseDetailsActivity activity = openDetail("c102", 0);
        assertEquals("数据分析基础", activity.tvCourseName.getText().toString());
        assertEquals("科目：专业课-数据分析", activity.tvCourseType.getText().toString());
        assertEquals("学时：3学时", activity.tvCourseTime.getText().toString());
        assertEquals("适用年份：2026", activity.tvCourseYear.getText().toString());
        PagerAdapter tabs = activity.vpContainer.getAdapter();
        // Joining the three titles with spaces lets a single assertion check all of them and their
        // order.
        assertEquals("简介 目录 评论", tabs.getPageTitle(0) + " " + tabs.getPageTitle(1) + " " + tabs.getPageTitle(2));
        assertEquals(View.VISIBLE, activity.llBottom.getVisibility());
        assertEquals(View.GONE, activity.tvLeaveMsg.getVisibility());

        click(activity.tvAddShoppingCart);
        // The cart button turning unclickable shows that the add request has come back. Only then
        // is the status checked, which moves from the default "01" to "02".
        ApiStandIn.await(() -> !activity.tvAddShoppingCart.isClickable());
        assertEquals("02", status(store, "c102"));
        assertTrue(activity.tvPay.isClickable());
        // At status "02" the pay button opens the cart screen. getNextStartedActivity also removes
        // that intent from the shadow.
        click(activity.tvPay);
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingCarActivity.class.getName(), cart.getComponent().getClassName());

    }

    @Test
    public void barFollowsTheCourseStatus() {
        // Each status gets a fresh screen, opened after setStatus. The screens pile up in
        // CourseScreens and are all closed in tearDown.
        String[] statuses = {"01", "02", "03", "04", "05", "06", "07"};
        for (String status : statuses) {
            setStatus(store, "c102", status);
            CourseDetailsActivity activity = openDetail("c102", 0);
            // This is a string compare of two-digit codes. "01", "02" and "03" give a result of at
            // most 0 and show the bar, while "04".compareTo("03") is 1, so "04" to "07" hide it.
            boolean bar = status.compareTo("03") <= 0;
            // The status is passed as the assertion message, so a failure names the case that
            // broke.
            assertEquals(status, bar ? View.VISIBLE : View.GONE, activity.llBottom.getVisibility());
            if (bar) {
                // Only "01" leaves the cart button clickable. Pay is clickable for the other two
                // statuses that show the bar.
                assertEquals(status, "01".equals(status), activity.tvAddShoppingCart.isClickable());
                assertEquals(status, !"01".equals(status), activity.tvPay.isClickable());
                click(activity.tvPay);
                Intent next = shadowOf(activity).getNextStartedActivity();
                // Expected targets: "02" opens the cart screen and "03" opens MyOrderActivity.
                // "01" starts nothing, so next is null and both sides of the assertion are null.
                Class<?> target = "02".equals(status) ? ShoppingCarActivity.class : "03".equals(status) ? MyOrderActivity.class : null;
                assertEquals(status, target == null ? null : target.getName(), next == null ? null : next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void faceToFaceCourseTakesAMessage() {
        // c104 is the face-to-face course. The message button shows and the cart button is hidden.
        CourseDetailsActivity activity = openDetail("c104", 0);
        assertEquals(View.VISIBLE, activity.tvLeaveMsg.getVisibility());
        assertEquals(View.GONE, activity.tvAddShoppingCart.getVisibility());
        click(activity.tvLeaveMsg);
        // The dialog the message button opened. Its fields are filled through their ids.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("李明");
        ((EditText) dialog.findViewById(R.id.et_mobile)).setText("1380013800");
        // A ten-digit mobile number is refused with a toast. The test then fixes the number and
        // submits the same dialog again.
        click(dialog.findViewById(R.id.tv_submit));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_mobile)).setText("13800138000");
        ((EditText) dialog.findViewById(R.id.et_content)).setText("请问下一期什么时候开班？");
        click(dialog.findViewById(R.id.tv_submit));
        // Success shows as a toast. After it, the dialog is closed and the content sits in the
        // store's trainingMessages record for c104.
        ApiStandIn.await(() -> "留言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals("请问下一期什么时候开班？", store.find("trainingMessages", "courseId", "c104").get("content").getAsString());
    }

    @Test
    public void delistedCourseIsMaskedAndRefused() {
        // c108 is delisted. Its header holds four children, and the third is a RoundedBgTextView
        // carrying the delisted label.
        CourseDetailsActivity activity = openDetail("c108", 0);
        assertEquals(4, activity.rlHeader.getChildCount());
        assertEquals("已下架", ((RoundedBgTextView) activity.rlHeader.getChildAt(2)).getText().toString());
        assertFalse(activity.tvAddShoppingCart.isClickable());
        // performClick calls the listener even when a view is not clickable, so the refusal toast
        // can still be checked.
        click(activity.tvAddShoppingCart);
        assertEquals("该课程已下架,如有疑问请联系客服", ShadowToast.getTextOfLatestToast());
        // The refusal writes nothing, so the status stays at the default "01".
        assertEquals("01", status(store, "c108"));
    }

    @Test
    public void studyingResumesReportsProgressAndPlaysTheNextCourseware() {
        // c106 is opened on tab 1. That tab's list, looked up by the id recuclerview, holds three
        // coursewares once loaded.
        CourseDetailsActivity activity = openDetail("c106", 1);
        RecyclerView catalogue = activity.findViewById(R.id.recuclerview);
        ApiStandIn.await(() -> catalogue.getAdapter() != null && catalogue.getAdapter().getItemCount() == 3);
        // Row 1 starts at 15% studied.
        assertEquals("15%", text(row(catalogue, 1), R.id.tv_percent));

        click(row(catalogue, 1));
        // Playback resumes at the saved place, 95 s, which is 95 000 ms.
        ApiStandIn.await(() -> activity.sgsyvPlayer.getCurrentPositionWhenPlaying() >= 95_000);
        // heartbeats in the courseware's studyProgress record grows with each report, so a count
        // above 0 shows reporting has begun.
        ApiStandIn.await(() -> store.find("studyProgress", "coursewareId", "cw10602").get("heartbeats").getAsInt() > 0);

        // Advancing the main-looper clock 505 s from about 95 s reaches 600 s. That is the place
        // stored as lessonlocation once the row shows 100%.
        ShadowLooper.idleMainLooper(505, TimeUnit.SECONDS);
        ApiStandIn.await(() -> "100%".equals(text(row(catalogue, 1), R.id.tv_percent)));
        assertEquals(600, store.find("studyProgress", "coursewareId", "cw10602").get("lessonlocation").getAsInt());
        // Finishing one courseware starts the next one, cw10603, which gets its own progress
        // record.
        ApiStandIn.await(() -> store.find("studyProgress", "coursewareId", "cw10603") != null);
        assertTrue(activity.sgsyvPlayer.isInPlayingState());

        // Another 601 s plays the last courseware to its end. The course status then becomes "06"
        // and studystatus becomes "03".
        ShadowLooper.idleMainLooper(601, TimeUnit.SECONDS);
        ApiStandIn.await(() -> "最后一个课件已经播放完毕了~".equals(ShadowToast.getTextOfLatestToast()));
        ApiStandIn.await(() -> "06".equals(status(store, "c106")));
        assertEquals("03", userCourse(store, "c106").get("studystatus").getAsString());
    }

    @Test
    public void pausingSoonAfterAResumeKeepsTheReportsStopped() throws InterruptedException {
        // Built with its own controller instead of CourseScreens.start, so the test can call pause
        // and resume itself. Because it is not in the OPEN list, it is closed at the end of the
        // test.
        ActivityController<CourseDetailsActivity> controller = Robolectric.buildActivity(CourseDetailsActivity.class,
                intentOf(host -> CourseDetailsActivity.openCourseDetail(host, "c106", 1))).setup();
        ApiStandIn.await(() -> controller.get().tvCourseName.getText().length() > 0);
        RecyclerView catalogue = controller.get().findViewById(R.id.recuclerview);
        ApiStandIn.await(() -> catalogue.getAdapter() != null && catalogue.getAdapter().getItemCount() == 3);
        click(row(catalogue, 1));
        ApiStandIn.await(() -> store.find("studyProgress", "coursewareId", "cw10602").get("heartbeats").getAsInt() > 0);
        int heartbeats = store.find("studyProgress", "coursewareId", "cw10602").get("heartbeats").getAsInt();
        // Pause, resume and pause again in quick succession. Any report timer that the resume
        // restarts has to be stopped by the second pause.
        controller.pause().resume().pause();
        // The looper clock moves 2 s, and a real 1 s sleep lets other threads run. A report
        // scheduled in either way would change the count.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TimeUnit.SECONDS.sleep(1);
        assertEquals(heartbeats, store.find("studyProgress", "coursewareId", "cw10602").get("heartbeats").getAsInt());
        controller.stop().destroy();
    }

    @Test
    public void courseNotBoughtIsNotPlayed() {
        // c102 is not bought here, since its status is the default "01". Its catalogue holds two
        // coursewares.
        CourseDetailsActivity activity = openDetail("c102", 1);
        RecyclerView catalogue = activity.findViewById(R.id.recuclerview);
        ApiStandIn.await(() -> catalogue.getAdapter() != null && catalogue.getAdapter().getItemCount() == 2);
        click(row(catalogue, 0));
        assertEquals("该课程尚未购买", ShadowToast.getTextOfLatestToast());
        // One more second passes with the player still hidden and no progress record for cw10201.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.sgsyvPlayer.getVisibility());
        assertNull(store.find("studyProgress", "coursewareId", "cw10201"));
    }
}
