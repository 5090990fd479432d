/*
 * Tests MyFileActivity, which lists the user's training classes with each course's hours and score
 * and lays a status view over the list when there is no data or no network. setUp starts
 * ApiStandIn and keeps its Store, so a test can change seed records before logging in. state
 * reports what the status view shows.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.Rows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.api.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFileActivityTest {
    @After
    public void stopStandIn() {
        ApiStandIn.stop();
    }

    private Store store;

    @Before
    public void setUp() {
        store = ApiStandIn.start();
    }

    private static MyFileActivity open() {
        return Robolectric.buildActivity(MyFileActivity.class).setup().get();
    }

    /** The texts the status view shows over the list ("" while the list shows). */
    private static String state(MyFileActivity activity) {
        ViewGroup msv = activity.findViewById(R.id.msv);
        View list = activity.findViewById(R.id.rcv_items);
        // Returns empty while the list is visible and the msv text otherwise, so one assertion
        // covers both the list case and the status case.
        return list.getVisibility() == View.VISIBLE ? "" : Rows.text(msv);
    }

    @Test
    public void showsEachClassWithItsCoursesHoursAndBestExamScores() {
        // 项目管理实务 retaken with full marks; 安全生产专题培训 has no exam, so the archive's grade shows
        store.find("examResults", "userId", "u1002", "courseId", "c103").addProperty("highScore", 100);
        ApiStandIn.logIn("teacher02", "abcdef");
        MyFileActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rcv_items);
        assertEquals(Arrays.asList(
                "2025年秋季公需课集中培训班 课程名称 学时 成绩 安全生产专题培训 4.0 88 旧版办公软件应用 2.0 100",
                "2026年春季专业技术人员继续教育班 课程名称 学时 成绩 数据分析基础 6.0 0 项目管理实务 8.0 100"),
                Rows.of(list, 2));
        // With data shown, the list is visible and the status view shows nothing.
        assertEquals("", state(activity));
    }

    @Test
    public void noDataAndNoNetworkEachShowTheirState() {
        ApiStandIn.logIn("student01", "123456");
        MyFileActivity activity = open();
        // student01 has no archive, so the empty-data state appears once the reply arrives.
        ApiStandIn.await(() -> "暂无数据".equals(state(activity)));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the offline text is checked right after setup, without any wait.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("网络不可用，点击重试", state(open()));
    }
}
