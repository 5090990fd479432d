/*
 * Opens course screens the way the app's own code opens them, acts on them as a user would, and
 * closes them after each test. Every opener goes through intentOf, which runs a static opener
 * against a bare host activity and captures the intent it starts. The opener then goes through
 * start, which sets up the screen and records its controller in OPEN. Each test class calls
 * closeAll in tearDown, because OPEN is static and would otherwise carry screens from one test
 * into the next. The store helpers read and write student01's userCourses record under userId
 * u1001.
 */
package com.renvarix.edu.mobile.ui.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvarix.edu.mobile.ApiStandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import standin.api.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the course screens: opens them with the intents their callers build, clicks as
 * a user does, reads list rows, and closes every screen it opened (stopping their timers and event
 * subscriptions).
 */
public final class CourseScreens {
    /**
     * Holds the controllers of screens opened through start, in opening order. Only closeAll
     * empties it.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private CourseScreens() {
    }

    /** The intent a caller's static opener starts, run from a plain host activity. */
    public static Intent intentOf(Consumer<Activity> opener) {
        // A plain Activity, set up to the resumed state, serves as the context the opener starts
        // from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(host);
        // Returns the intent and removes it from the host's shadow. The result is null if the
        // opener started nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and the following steps, so the returned screen is
        // already showing.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** As CoursesFragment and MyCourseFragment open a video course, on the given tab. */
    public static CourseDetailsActivity openDetail(String courseId, int index) {
        CourseDetailsActivity activity = start(CourseDetailsActivity.class,
                intentOf(host -> CourseDetailsActivity.openCourseDetail(host, courseId, index)));
        // The course name is the first label the tests read. Waiting until it is non-empty means
        // the detail request has already been bound to the screen.
        ApiStandIn.await(() -> activity.tvCourseName.getText().length() > 0);
        return activity;
    }

    /** As CoursesFragment opens a face-to-face course. */
    public static CourseDetailsActivity2 openDetail2(String courseId) {
        CourseDetailsActivity2 activity = start(CourseDetailsActivity2.class,
                intentOf(host -> CourseDetailsActivity2.openCourseDetails(host, courseId)));
        // The face-to-face screen counts as ready once its list adapter reports four items.
        ApiStandIn.await(() -> activity.rcvItems.getAdapter().getItemCount() == 4);
        return activity;
    }

    public static void click(View view) {
        view.performClick();
        // performClick runs the listener at once. Idling the main looper then runs whatever the
        // listener posted, such as toasts or dialogs, before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The laid-out row at a position, scrolled to first. */
    public static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        // Scrolling and idling first avoid a NullPointerException on itemView.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** student01's status for a course, set as the cart and order screens would leave it. */
    public static void setStatus(Store store, String courseId, String status) {
        // Overwrites any earlier status, creating the record first if it is missing.
        userCourse(store, courseId).addProperty("status", status);
    }

    /** student01's record of a course, made when there is none. */
    public static JsonObject userCourse(Store store, String courseId) {
        // A linear search over userCourses for u1001 and this course. If there are duplicates, the
        // first match wins.
        for (JsonElement item : store.list("userCourses")) {
            JsonObject record = item.getAsJsonObject();
            if (record.get("userId").getAsString().equals("u1001") && record.get("courseId").getAsString().equals(courseId)) {
                return record;
            }
        }
        // With no match, a record holding only the two keys is appended to the list that
        // store.list returns. Later calls then find and edit this same object.
        JsonObject record = new JsonObject();
        record.addProperty("userId", "u1001");
        record.addProperty("courseId", courseId);
        store.list("userCourses").add(record);
        return record;
    }

    public static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            // Each screen goes from paused through destroyed. The list is then cleared so the next
            // test starts empty.
            controller.pause().stop().destroy();
        }
        OPEN.clear();
    }
}
