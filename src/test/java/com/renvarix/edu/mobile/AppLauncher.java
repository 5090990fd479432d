/*
 * Runs one JUnit test that boots the app under Robolectric on a fixed 360x640dp xhdpi screen,
 * either through the test runner or through main(). launch() starts the test API server, builds
 * the launcher activity and lets the looper run so that replies arrive. It then follows the splash
 * screen's guide path or timed path to the next activity. show() prints the view tree through
 * dump() and draws the window into a PNG named after the activity class.
 */
package com.renvarix.edu.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvarix.edu.mobile.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its users do, under Robolectric against the API stand-in (started here, in
 * process, as the app's HTTP proxy): the manifest's launcher activity (or -Dlaunch.activity=...),
 * on a first start through the guide's last page, then the screen it leads to. Prints what each
 * screen shows and writes a PNG of it to target/screenshots/ (or -Dscreenshot.dir=...).
 *
 *   mvn -q test-compile exec:exec@launch      or      mvn -q test -Dtest=AppLauncher
 *
 * Surefire's default includes don't match the name, so plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * Runs the test without Maven's test runner and prints each failure with its trace. The exit
     * status is 0 on success and 1 otherwise.
     */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.out.println("AppLauncher " + (r.wasSuccessful() ? "OK" : "FAILED") + " in " + r.getRunTime() + " ms");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        ApiStandIn.start();
        String name = System.getProperty("launch.activity", SplashActivity.class.getName());
        // setup() takes the activity through create, start and resume, as a normal launch does.
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name)).setup().get();
        settle(500);
        show(activity);
        if (activity instanceof SplashActivity) {
            ViewPager guide = activity.findViewById(R.id.vp_guide);
            // A visible guide marks a first start; otherwise the splash screen leaves on its own
            // after a delay.
            if (guide.getVisibility() == View.VISIBLE) {
                // Jumps straight to the last page without animation, where the start button is.
                guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
                settle(100);
                guide.findViewById(R.id.tv_start).performClick();
            } else {
                // Advances the looper's clock by two seconds and runs every task that falls due,
                // so a delayed start of the next screen fires.
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            }
            // The splash screen only asked for the next screen to start. Robolectric records that
            // intent, and the screen is built here from it so that it gets the same extras.
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                    .setup().get();
            // -Dlaunch.runMillis sets how long the second screen may load; the default is 2000 ms.
            settle(Long.getLong("launch.runMillis", 2000L));
            show(activity);
        }
    }

    /** Runs the main looper for a while, letting the stand-in's replies arrive. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        System.out.println("Screen " + name + ", window " + root.getWidth() + "x" + root.getHeight());
        dump(root, "  ");
        // Draws the whole decor view at its laid-out size; under the 360dp xhdpi config (density
        // 2) it is 720 px wide.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /** The shown views (not the gone ones, nor a pager's other pages), with their ids and texts. */
    private static void dump(View v, String indent) {
        // && binds tighter than ||, so a view is skipped when it is gone, or when it is a pager
        // page whose left edge differs from the pager's scroll position. With 720 px pages and
        // page 1 shown, scrollX is 720, and only the child at left 720 is printed.
        if (v.getVisibility() == View.GONE || v.getParent() instanceof ViewPager
                && v.getLeft() != ((ViewPager) v.getParent()).getScrollX()) {
            return;
        }
        String id = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View v) {
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
