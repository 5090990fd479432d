/*
 * Tests MyExaminationActivity, teacher02's exam list, against ApiStandIn. setUp starts the server
 * and logs in before each test builds the activity, and stopStandIn ends the server afterwards.
 * One test reads the three rows and checks the intent that a row tap starts; the other taps a row
 * after the data changed but before the list was laid out again.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.Rows;
import com.renvarix.edu.mobile.ui.activity.ExaminationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyExaminationActivityTest {
    @After
    public void stopStandIn() {
        ApiStandIn.stop();
    }

    @Before
    public void setUp() {
        ApiStandIn.start();
        ApiStandIn.logIn("teacher02", "abcdef");
    }

    @Test
    public void listsTheExamsOfBoughtCoursesAndARowOpensItsExam() {
        MyExaminationActivity activity = Robolectric.buildActivity(MyExaminationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.swipe_target);

        List<String> rows = Rows.of(list, 3);
        // Rows show the course, its hours and a score when one exists; the third course is marked
        // 已下架 but is still listed.
        assertEquals(Arrays.asList("数据分析基础 3课时", "项目管理实务 4课时 40分", "已下架 旧版办公软件应用 1课时 100分"), rows);

        // Row 1 is c103, so the started intent carries that id and exam status 03 for
        // ExaminationActivity.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExaminationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c103", next.getStringExtra("courseid"));
        assertEquals("03", next.getStringExtra("examstatus"));
    }

    @Test
    public void aRowTappedAfterTheListChangedAndBeforeItIsLaidOutIsIgnored() {
        MyExaminationActivity activity = Robolectric.buildActivity(MyExaminationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        Rows.of(list, 3);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // notifyDataSetChanged leaves the held row's position stale until the next layout.
        list.getAdapter().notifyDataSetChanged();
        row.performClick();
        // A click in that window starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
