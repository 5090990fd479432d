/*
 * Keeps one test API server per JVM in a static field, so the tests share its lifecycle. start()
 * replaces any running server and returns its data store; stop() drains the app's OkHttp traffic
 * before shutting the server down. logIn and logOut drive the real screens under Robolectric and
 * block through await. await pumps the main looper so that callbacks posted from OkHttp's threads
 * run on the test thread.
 */
package com.renvarix.edu.mobile;

import android.widget.EditText;

import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.mobile.ui.activity.mine.SettingActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import standin.api.ApiServer;
import standin.api.Store;

/**
 * Test helper: the API stand-in, started in-process on a free port and set as the JVM's HTTP
 * and HTTPS proxy (its certificate in the JVM's trust store), so the app's own URLs reach it; a
 * login through the login screen, a logout through the settings screen; and a wait that runs the
 * main looper until the app has handled a reply.
 */
public final class ApiStandIn {
    private static ApiServer server;

    private ApiStandIn() {
    }

    /** A fresh stand-in with its seed data (the last one is stopped), set as the proxy, its certificate trusted. */
    public static synchronized Store start() {
        // A test that skipped stop() leaves its server running; it is stopped here so that only
        // one server listens.
        if (server != null) {
            server.stop();
        }
        try {
            // Port 0 lets the operating system pick a free port.
            server = ApiServer.start(0);
            // Each of the server's settings becomes a JVM system property, which is how the proxy
            // and trust store settings reach the app's HTTP stack.
            server.appSettings().forEach(System::setProperty);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return server.store();
    }

    /**
     * Ends a test's traffic, so that nothing of it reaches the next test: the app's requests still
     * in flight are cancelled and waited for; their callbacks stay queued on this test's main
     * looper, which is cleared when the test ends. Then the stand-in stops. Call it last.
     */
    public static synchronized void stop() {
        Dispatcher dispatcher = OkHttpUtils.getOkHttpClient().dispatcher();
        // Cancelling first makes the running calls fail fast, so the wait below is normally short.
        // It gives up after 10 s, polling every 10 ms.
        dispatcher.cancelAll();
        long deadline = System.currentTimeMillis() + 10_000;
        while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < deadline) {
            try {
                TimeUnit.MILLISECONDS.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The null check and the reset make a second stop(), or a stop() without start(), do
        // nothing here.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Logs in as the user does: the login screen, the account and password typed, the login
     * button; returns once the screen has closed with the token stored.
     */
    public static void logIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.cet_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        // isFinishing turns true once the login reply has been handled and the screen has called
        // finish().
        await(login::isFinishing);
    }

    /** Logs out as the user does: the settings screen's logout; returns once the screen has closed. */
    public static void logOut() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_logout).performClick();
        await(settings::isFinishing);
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            // Idles first, so a condition already met by queued callbacks passes without a sleep;
            // the sleep gives OkHttp's threads time to post the next reply.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so the last try before the deadline still counts.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 30 s");
            }
            try {
                TimeUnit.MILLISECONDS.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
