/*
 * Checks RecordCourseStudyActivity, the record of one session of face-to-face course c104, which
 * opens when a session row is clicked on CourseDetailsActivity2. setUp sets student01's status for
 * c104 to "04" before the course screen opens. Each test then opens a row's record through open.
 * Signing depends on location permission, on the last known position that standNorthOfTheClassroom
 * sets, and on the session's time, and it writes to the store's signRecords. Each sign also
 * reloads the course screen's data, which sessionShownByTheCourse reads.
 */
package com.renvarix.edu.mobile.ui.activity.course;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.course.CourseDetailsAdapter;
import com.renvarix.edu.mobile.bean.course.CoursewareEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.api.Store;

import static com.renvarix.edu.mobile.ui.activity.course.CourseDetailsActivity2Test.coursewareRow;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.click;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.openDetail2;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.setStatus;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A face-to-face session's study record: signing in and out, sign-back and replay study. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RecordCourseStudyActivityTest {
    private Store store;
    /**
     * The course screen opened in setUp. It is kept so tests can click its rows and read its
     * adapter after signing.
     */
    private CourseDetailsActivity2 course;

    @Before
    public void setUp() {
        store = ApiStandIn.start();
        ApiStandIn.logIn("student01", "123456");
        setStatus(store, "c104", "04");
        course = openDetail2("c104");
    }

    @After
    public void tearDown() {
        CourseScreens.closeAll();
        ApiStandIn.stop();
    }

    /** The record of a session row (0 past, 1 running, 2 coming), opened from the course screen. */
    private RecordCourseStudyActivity open(int row) {
        click(coursewareRow(course, row));
        // Starting the captured intent through CourseScreens.start puts the record screen in the
        // list that tearDown closes.
        return start(RecordCourseStudyActivity.class, shadowOf(course).getNextStartedActivity());
    }

    /** The device's position, some metres north of the classroom, with location allowed. */
    private static void standNorthOfTheClassroom(double metres) {
        // Without this grant, a sign click requests the permission instead of signing, as the
        // refusal test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // One degree of latitude is taken as 111 000 m, so 100 m adds about 0.0009 degrees to the
        // base latitude. Longitude stays the same, which keeps the offset due north.
        location.setLatitude(23.1291 + metres / 111_000);
        location.setLongitude(113.2644);
        // Set as the last known GPS fix of the shadow LocationManager. No live location updates
        // are sent.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private JsonObject signRecord(String coursewareId) {
        // The sign record for a courseware, or null when the store has none.
        return store.find("signRecords", "coursewareId", coursewareId);
    }

    @Test
    public void signsInAndOutOfTheRunningSession() {
        // Row 1 is the running session, cw10402.
        RecordCourseStudyActivity record = open(1);
        assertEquals("现场安全操作规范（面授）", record.tvCourseName.getText().toString());
        assertEquals("广州市天河区培训中心301教室", record.tvClassroomLocatioin.getText().toString());
        assertTrue(record.tvClassOnTime.getText().toString().startsWith("上课时间 "));
        assertEquals("签到", record.tvClassSignInTime.getText().toString());
        // 100 m away is within range, while 800 m is refused in the refusal test.
        standNorthOfTheClassroom(100);

        click(record.tvClassSignInTime);
        ApiStandIn.await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(record.tvClassSignInTime.getText().toString().startsWith("已签到 "));
        assertFalse(signRecord("cw10402").get("signIn").getAsString().isEmpty());
        // The course screen's copy of the session also picks up a sign-in time, which shows that
        // the course screen was reloaded.
        ApiStandIn.await(() -> !sessionShownByTheCourse().getSignStartTime().isEmpty());

        click(record.tvClassSignOutTime);
        ApiStandIn.await(() -> "签退成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(record.tvClassSignOutTime.getText().toString().startsWith("已签退 "));
        // After signing out, the course screen's sign status becomes "02" and its row shows the
        // attendance icon.
        ApiStandIn.await(() -> "02".equals(sessionShownByTheCourse().getSignStatus()));
        assertEquals(View.VISIBLE, coursewareRow(course, 1).findViewById(R.id.iv_attendence_status).getVisibility());
    }

    /** The running session as the course screen, reloaded on each sign, holds it. */
    @SuppressWarnings("unchecked")
    private CoursewareEntity sessionShownByTheCourse() {
        // Item 2 of getDatas() holds the session list, and index 1 in it is the running session.
        // The unchecked cast depends on the adapter's data having that layout.
        return ((List<CoursewareEntity>) ((CourseDetailsAdapter) course.rcvItems.getAdapter()).getDatas().get(2)).get(1);
    }

    @Test
    public void missedSessionAppliesForSignBackAndStudiesItsReplay() {
        // Row 0 is the past session, cw10401. Its attendance icon and its replay and sign-back bar
        // show, and the pending label is hidden.
        RecordCourseStudyActivity record = open(0);
        assertEquals(View.VISIBLE, record.ivAttendeceStatus.getVisibility());
        assertEquals(View.VISIBLE, record.llPlaySignBack.getVisibility());
        assertEquals(View.GONE, record.tvSignBackIng.getVisibility());

        // Applying for sign-back swaps the button for the pending label and sets reissue on the
        // sign record.
        click(record.tvCourseSignback);
        ApiStandIn.await(() -> "补签申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, record.tvSignBackIng.getVisibility());
        assertEquals(View.GONE, record.tvCourseSignback.getVisibility());
        assertTrue(signRecord("cw10401").get("reissue").getAsBoolean());

        // Replay first marks byPlay, then starts VideoActivity with the replay URL.
        click(record.tvCoursePlayback);
        ApiStandIn.await(() -> signRecord("cw10401").get("byPlay").getAsBoolean());
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity call
        // that follows still finds it.
        ApiStandIn.await(() -> shadowOf(record).peekNextStartedActivity() != null);
        Intent video = shadowOf(record).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://newmedia.edu-platform.example/video/replay/cw10401.mp4", video.getStringExtra("videoUrl"));
    }

    @Test
    public void signIsRefusedWithoutLocationAwayFromTheClassroomAndOutOfTime() {
        RecordCourseStudyActivity running = open(1);
        // Location has not been granted yet, so this click requests fine location.
        click(running.tvClassSignInTime);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(running).getLastRequestedPermission().requestedPermissions[0]);
        standNorthOfTheClassroom(800);
        click(running.tvClassSignInTime);
        // 800 m is out of range. Only the start of the toast is fixed, so any text after it is
        // allowed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("不在签到范围内"));
        standNorthOfTheClassroom(0);
        // Back at 0 m, signing out before signing in is refused.
        click(running.tvClassSignOutTime);
        ApiStandIn.await(() -> "请先签到".equals(ShadowToast.getTextOfLatestToast()));

        // Row 2 is the coming session, cw10403. Signing in there is refused on time, and its
        // signIn field stays empty.
        RecordCourseStudyActivity coming = open(2);
        click(coming.tvClassSignInTime);
        ApiStandIn.await(() -> "不在签到时间内".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(signRecord("cw10403").get("signIn").getAsString().isEmpty());
    }
}
