/*
 * Robolectric tests that log in as student01, open course c106's detail through CourseScreens and
 * drive its comment count, comment list and comment dialog against ApiStandIn. setUp waits until
 * the count text is filled, which marks the first load as finished. openDialog taps the comment
 * entry and gets the dialog from the fragment with the tag commentDialogFragment; send types text
 * and taps send. The first test posts a comment and checks the count, the list, the hidden entry
 * and the stored record. The second checks the dialog's refusals, including a comment with no
 * stars, and that none of them reaches the Store.
 */
package com.renvarix.edu.mobile.ui.fragment.course;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.mobile.ui.activity.course.CourseScreens;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.api.Store;

import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.click;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.openDetail;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The comments tab of a video course and its comment dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CoureCommentFragmentTest {
    private Store store;
    private CourseDetailsActivity activity;
    private TextView count;

    @Before
    public void setUp() {
        store = ApiStandIn.start();
        ApiStandIn.logIn("student01", "123456");
        activity = openDetail("c106", 2);
        count = activity.findViewById(R.id.tv_comment_num);
        // An empty count text means the comments haven't loaded yet.
        ApiStandIn.await(() -> count.getText().length() > 0);
    }

    @After
    public void tearDown() {
        CourseScreens.closeAll();
        ApiStandIn.stop();
    }

    private Dialog openDialog() {
        click(activity.findViewById(R.id.tv_to_comment));
        // If that tag changes, findFragmentByTag returns null and the cast call throws before any
        // dialog check runs.
        return ((CommentDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("commentDialogFragment")).getDialog();
    }

    private void send(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.et_comment)).setText(text);
        click(dialog.findViewById(R.id.tv_send));
    }

    @Test
    public void listsTheCommentsWithRatingsAndPostsOne() {
        // c106 starts with one comment, by teacher02 with 3 stars.
        assertEquals("（1）份评价", count.getText().toString());
        RecyclerView list = activity.findViewById(R.id.rcv_items);
        View first = row(list, 0);
        assertEquals("teacher02", ((TextView) first.findViewById(R.id.tv_followers_name)).getText().toString());
        assertEquals(3f, ((ScaleRatingBar) first.findViewById(R.id.srb)).getRating(), 0f);

        Dialog dialog = openDialog();
        ((ScaleRatingBar) dialog.findViewById(R.id.srb)).setRating(4);
        // Twelve characters, inside the 6 to 100 range.
        send(dialog, "格式讲解很清楚，受益匪浅");
        // Posting is asynchronous, so the test waits for the count to reach 2 before checking the
        // toast and the list.
        ApiStandIn.await(() -> "（2）份评价".equals(count.getText().toString()));
        assertEquals("评论成功了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
        // Once the user has posted, the entry that opens the dialog is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_to_comment).getVisibility());
        assertFalse(dialog.isShowing());
        // The stored comment for u1001, the logged-in user, keeps the 4 stars picked in the
        // dialog.
        assertEquals(4, store.find("comments", "userId", "u1001").get("satisfaction").getAsInt());
    }

    @Test
    public void dialogRefusesBadTextAndAnUnratedComment() {
        Dialog dialog = openDialog();
        ScaleRatingBar stars = dialog.findViewById(R.id.srb);
        send(dialog, "");
        assertEquals("请输入评论内容，内容长度为6-100个字符", ShadowToast.getTextOfLatestToast());
        // Nine characters with the spaces but five without them, and it is refused, so the length
        // is measured after trimming.
        send(dialog, "  五个字而已  ");
        assertEquals("评论内容长度不合要求，长度须是6-100个字符", ShadowToast.getTextOfLatestToast());
        // 101 characters, one over the limit.
        send(dialog, new String(new char[101]).replace('\0', '好'));
        assertEquals("评论内容长度不合要求，长度须是6-100个字符", ShadowToast.getTextOfLatestToast());

        // Nine characters pass the length check, so the refusal comes from the missing rating, and
        // the test waits for that toast.
        send(dialog, "没有打分的评论内容");
        ApiStandIn.await(() -> "请选择1-5星的评分".equals(ShadowToast.getTextOfLatestToast()));
        // A half star reads back as 1, so the bar can't hold a rating under one star.
        stars.setRating(0.5f);
        assertEquals(1f, stars.getRating(), 0f);
        // Four comments across all courses, as at the start, because no refused send was stored.
        assertEquals(4, store.list("comments").size());
    }
}
