/*
 * Exercises CourseDetailsActivity2 for c104 as student01, using CourseScreens helpers to open the
 * screen, click views, read list rows and set the user's course status in the store. The outer
 * list is built of sections with the courseware catalogue as row 2, itself a nested RecyclerView
 * that coursewareRow reaches. Tests cover the unbought state with cart and pay, the bought state
 * with comment, replay and study record, opening from a web link, and a recycled courseware row
 * being rebound. The fixed w360dp-h640dp qualifiers keep pixel positions stable for the tab scroll
 * check, and tearDown closes every opened screen before stopping ApiStandIn.
 */
package com.renvarix.edu.mobile.ui.activity.course;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.course.CoursewareEntity;
import com.renvarix.edu.mobile.ui.activity.mine.ShoppingCarActivity;
import com.renvarix.edu.mobile.ui.fragment.course.CommentDialogFragment;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.api.Store;

import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.click;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.openDetail2;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.row;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.setStatus;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.userCourse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The face-to-face course screen: its sections, cart and pay, comment, and courseware rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CourseDetailsActivity2Test {
    private Store store;

    @Before
    public void setUp() {
        store = ApiStandIn.start();
        ApiStandIn.logIn("student01", "123456");
    }

    @After
    public void tearDown() {
        CourseScreens.closeAll();
        ApiStandIn.stop();
    }

    /** A courseware row, as laid out in the list's catalogue section. */
    static View coursewareRow(CourseDetailsActivity2 activity, int position) {
        // Row 2 of the outer list must already be laid out, so callers use this only after the
        // catalogue has been bound.
        RecyclerView coursewares = row(activity.rcvItems, 2).findViewById(R.id.rcv_items);
        return row(coursewares, position);
    }

    @Test
    public void showsItsSectionsAndTabsAndAddsToTheCartThenPayOpensIt() {
        CourseDetailsActivity2 activity = openDetail2("c104");
        assertEquals(3, activity.tl.getTabCount());
        assertEquals("目录", activity.tl.getTabAt(1).getText().toString());
        // Tapping the catalogue tab scrolls the list so that section sits 45 pixels from the top
        // once its own top margin is taken off.
        click(activity.tl.getTabAt(1).view);
        View catalogue = activity.rcvItems.getLayoutManager().findViewByPosition(2);
        assertEquals(45, catalogue.getTop() - ((ViewGroup.MarginLayoutParams) catalogue.getLayoutParams()).topMargin);
        assertEquals(View.VISIBLE, activity.llBottom.getVisibility());
        assertEquals(View.GONE, activity.tvToComment.getVisibility());
        // Before purchase a courseware row only toasts that the course is not in the cart.
        click(coursewareRow(activity, 1));
        assertEquals("该课程未添加到购物车", ShadowToast.getTextOfLatestToast());

        click(activity.tvAddShoppingCart);
        // tvPay becomes clickable once adding succeeded; the store then holds status 02 for the
        // course.
        ApiStandIn.await(() -> activity.tvPay.isClickable());
        assertEquals("02", userCourse(store, "c104").get("status").getAsString());
        click(activity.tvPay);
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingCarActivity.class.getName(), cart.getComponent().getClassName());
        // The default of -1 makes a missing scene extra fail rather than pass as 0.
        assertEquals(0, cart.getIntExtra("scene", -1));
    }

    @Test
    public void boughtCourseTakesACommentAndOpensTheReplayOrTheStudyRecord() {
        // Status 04 set before opening makes the screen show the comment entry instead of the
        // bottom bar.
        setStatus(store, "c104", "04");
        CourseDetailsActivity2 activity = openDetail2("c104");
        assertEquals(View.GONE, activity.llBottom.getVisibility());
        assertEquals(View.VISIBLE, activity.tvToComment.getVisibility());
        click(activity.tvToComment);
        // The dialog is found under the tag commentDialogFragment; its rating and text are set
        // before sending.
        Dialog dialog = ((CommentDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("commentDialogFragment")).getDialog();
        ((ScaleRatingBar) dialog.findViewById(R.id.srb)).setRating(5);
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("现场演练很实用，收获很大");
        click(dialog.findViewById(R.id.tv_send));
        // The comment entry hides once the server accepted the comment, which is stored with the
        // rating 5.
        ApiStandIn.await(() -> activity.tvToComment.getVisibility() == View.GONE);
        assertEquals(5, store.find("comments", "userId", "u1001").get("satisfaction").getAsInt());

        // Row 3 opens VideoActivity with the courseware's video URL, id and study status, while
        // row 1 opens the study record with the whole courseware serialized, including its
        // classroom and a positive sign-in radius.
        click(coursewareRow(activity, 3));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://newmedia.edu-platform.example/video/cw10404.mp4", video.getStringExtra("videoUrl"));
        assertEquals("cw10404", video.getStringExtra("coursewareId"));
        assertEquals("01", video.getStringExtra("studyStatus"));

        click(coursewareRow(activity, 1));
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordCourseStudyActivity.class.getName(), record.getComponent().getClassName());
        CoursewareEntity session = (CoursewareEntity) record.getSerializableExtra("courseware");
        assertEquals("cw10402", session.getId());
        assertEquals("广州市天河区培训中心301教室", session.getClassroomLocation());
        assertTrue(session.getSignRadius() > 0);
    }

    @Test
    public void aCourseOpenedFromALinkTakesItsComment() {
        setStatus(store, "c104", "04");
        // The link carries the course id as the courseid query parameter instead of an extra; the
        // comment must still be stored under c104.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://edu-platform.example/course?courseid=c104"))
                .setClass(RuntimeEnvironment.getApplication(), CourseDetailsActivity2.class);
        CourseDetailsActivity2 activity = CourseScreens.start(CourseDetailsActivity2.class, link);
        ApiStandIn.await(() -> activity.tvToComment.getVisibility() == View.VISIBLE);
        click(activity.tvToComment);
        Dialog dialog = ((CommentDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("commentDialogFragment")).getDialog();
        ((ScaleRatingBar) dialog.findViewById(R.id.srb)).setRating(4);
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("从链接打开也能评价");
        click(dialog.findViewById(R.id.tv_send));
        ApiStandIn.await(() -> activity.tvToComment.getVisibility() == View.GONE);
        assertEquals("c104", store.find("comments", "userId", "u1001").get("courseId").getAsString());
    }

    @Test
    public void aSessionRowReboundFromAReissueRowShowsItsSignInButton() {
        // A record for cw10401 with empty sign times and reissue set makes row 0 show the
        // reissue-pending text.
        JsonObject record = new JsonObject();
        record.addProperty("userId", "u1001");
        record.addProperty("coursewareId", "cw10401");
        record.addProperty("signIn", "");
        record.addProperty("signOut", "");
        record.addProperty("reissue", true);
        record.addProperty("byPlay", false);
        store.list("signRecords").add(record);
        setStatus(store, "c104", "04");
        CourseDetailsActivity2 activity = openDetail2("c104");
        RecyclerView coursewares = row(activity.rcvItems, 2).findViewById(R.id.rcv_items);
        RecyclerView.ViewHolder past = coursewares.findViewHolderForAdapterPosition(0);
        TextView status = past.itemView.findViewById(R.id.tv_attendence_status);
        assertEquals("补签\n申请中", status.getText().toString());
        // the running session bound to that holder, as when it is recycled
        coursewares.getAdapter().bindViewHolder(past, 1);
        // Rebinding must replace both the text and the background left by the reissue row, so the
        // holder shows 签到 with a background.
        assertEquals("签到", status.getText().toString());
        assertNotNull(status.getBackground());
    }
}
