/*
 * Checks VideoActivity, the player screen for a single courseware. It opens either from the replay
 * row of face-to-face course c104 or directly through VideoActivity.toPlayVideo, which takes a
 * URL, a title, the course and courseware ids, a status and a saved place in seconds. Progress is
 * written to the store's studyProgress records: heartbeats counts the reports, lessonlocation
 * holds the place, and lessonprocess reaches 100 once a courseware is played through. The tests
 * advance the main-looper clock to play minutes of video without real waiting.
 */
package com.renvarix.edu.mobile.ui.activity.course;

import com.google.gson.JsonObject;
import com.renvarix.edu.mobile.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.api.Store;

import static com.renvarix.edu.mobile.ui.activity.course.CourseDetailsActivity2Test.coursewareRow;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.click;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.intentOf;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.openDetail2;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.setStatus;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.start;
import static com.renvarix.edu.mobile.ui.activity.course.CourseScreens.userCourse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Studying a replay courseware on its own screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VideoActivityTest {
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

    /**
     * The progress record of a courseware, or null until one has been written.
     */
    private JsonObject progress(String coursewareId) {
        return store.find("studyProgress", "coursewareId", coursewareId);
    }

    @Test
    public void replayFromTheFaceToFaceCourseReportsItsStudy() {
        // Status "04" is set before the course screen opens, as in the sign tests.
        setStatus(store, "c104", "04");
        CourseDetailsActivity2 course = openDetail2("c104");
        // Row 3 is the replay courseware, cw10404. Clicking it makes the course screen start the
        // player.
        click(coursewareRow(course, 3));
        VideoActivity video = start(VideoActivity.class, shadowOf(course).getNextStartedActivity());
        ApiStandIn.await(() -> progress("cw10404") != null && progress("cw10404").get("heartbeats").getAsInt() > 0);
        assertTrue(video.sgsyvPlayer.isInPlayingState());

        // 601 s plays the replay to its end. The course status then becomes "05".
        ShadowLooper.idleMainLooper(601, TimeUnit.SECONDS);
        ApiStandIn.await(() -> progress("cw10404").get("lessonprocess").getAsInt() == 100);
        assertEquals("05", userCourse(store, "c104").get("status").getAsString());
    }

    @Test
    public void resumesAtTheSavedPlaceOnlyWhileUnfinished() {
        // Status "02" with a saved place of 95 s makes playback resume at 95 000 ms.
        VideoActivity studying = start(VideoActivity.class, intentOf(host -> VideoActivity.toPlayVideo(host,
                "http://newmedia.edu-platform.example/video/cw10602.mp4", "第二讲", "c106", "cw10602", "02", 95)));
        ApiStandIn.await(() -> studying.sgsyvPlayer.getCurrentPositionWhenPlaying() >= 95_000);
        // 30 s more brings the place to about 125 s. Going back reports it, and the assertion
        // allows any value of at least 120 s.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        studying.onBackPressed();
        ApiStandIn.await(() -> progress("cw10602").get("lessonlocation").getAsInt() >= 120);

        // Status "03" with a place of 600 s marks a finished courseware. It starts from 0 and
        // sends no heartbeat.
        VideoActivity finished = start(VideoActivity.class, intentOf(host -> VideoActivity.toPlayVideo(host,
                "http://newmedia.edu-platform.example/video/cw10601.mp4", "第一讲", "c106", "cw10601", "03", 600)));
        // The wait ends once the player has either moved or is playing with a known duration, so
        // the zero position is checked only after playback has started.
        ApiStandIn.await(() -> finished.sgsyvPlayer.getCurrentPositionWhenPlaying() > 0
                || finished.sgsyvPlayer.isInPlayingState() && finished.sgsyvPlayer.getDuration() > 0);
        assertEquals(0, finished.sgsyvPlayer.getCurrentPositionWhenPlaying());
        // A second of looper time would be enough for a report, yet heartbeats stays at 0.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, progress("cw10601").get("heartbeats").getAsInt());
    }

    @Test
    public void pausingSoonAfterAResumeKeepsTheReportsStopped() throws InterruptedException {
        // Built with its own controller so the test can call pause and resume itself. It is closed
        // at the end of the test because it is not in CourseScreens' list.
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intentOf(host -> VideoActivity.toPlayVideo(host,
                "http://newmedia.edu-platform.example/video/cw10602.mp4", "第二讲", "c106", "cw10602", "02", 95))).setup();
        ApiStandIn.await(() -> progress("cw10602").get("heartbeats").getAsInt() > 0);
        int heartbeats = progress("cw10602").get("heartbeats").getAsInt();
        // Pause, resume and pause again in quick succession. The second pause has to stop any
        // report the resume restarted.
        controller.pause().resume().pause();
        // The looper clock moves 2 s, and a real 1 s sleep lets other threads run. A report
        // scheduled in either way would change the count.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TimeUnit.SECONDS.sleep(1);
        assertEquals(heartbeats, progress("cw10602").get("heartbeats").getAsInt());
        controller.stop().destroy();
    }
}
