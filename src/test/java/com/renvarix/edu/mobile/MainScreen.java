/*
 * Drives the app's start-up path under Robolectric and wraps the resulting main activity for
 * tests. start() marks the app as installed so the splash screen takes its later-start path, then
 * lets its delayed tasks run. It then builds MainActivity from the intent the splash screen
 * started. The controller is kept so that close() can run the rest of the lifecycle. The other
 * methods tap views, find fragments and read the screens started, running the main looper wherever
 * the app posts its reaction.
 */
package com.renvarix.edu.mobile;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.renvarix.edu.mobile.ui.activity.MainActivity;
import com.renvarix.edu.mobile.ui.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import me.xiaopan.android.preference.PreferencesUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the app started as on a later start (the splash screen, then the main screen it
 * opens), its tabs and their fragments, the screens it opens, and its end.
 */
public final class MainScreen {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    private MainScreen(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    public static MainScreen start() {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "installed", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time let the splash screen's delayed start of the next screen
        // fire.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent main = shadowOf(splash).getNextStartedActivity();
        return new MainScreen(Robolectric.buildActivity(MainActivity.class, main).setup());
    }

    /** Taps the bottom tab with this id. */
    public void tab(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public <T extends Fragment> T fragment(Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Returns the first fragment of the type among those the manager holds now; a fragment not
        // yet added counts as missing.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps a view (the click listeners debounce: the looper runs after each tap). */
    public static void tap(android.view.View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The class of the next screen the main screen started, or null. */
    public String nextScreen() {
        // Robolectric removes the intent it returns, so a second call reports the screen started
        // after it, or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public void close() {
        // Runs the remaining lifecycle steps in the order Android uses when a screen closes.
        controller.pause().stop().destroy();
    }
}
