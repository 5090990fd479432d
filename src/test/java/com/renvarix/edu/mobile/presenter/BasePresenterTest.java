/*
 * Drives BasePresenter.execute2 against ApiStandIn and records, in order, every callback the
 * presenter makes on its BaseView. Each test reads that log to see which path a reply took.
 * Success reaches processData after showLoading and hideLoading, a rejected token reaches toLogin,
 * and other codes reach showErrMsg. A detached presenter reaches nothing after showLoading.
 */
package com.renvarix.edu.mobile.presenter;

import android.content.Context;

import com.renvarix.edu.mobile.ApiStandIn;
import com.wyj.common.viewinterface.BaseView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The envelope dispatch every presenter rests on, over HTTP to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {
    /**
     * Shared log of view and presenter callbacks; each entry names the callback and its request
     * code, except errors, which carry the server's message instead.
     */
    private final List<String> calls = new ArrayList<>();

    private final BaseView view = new BaseView() {
        @Override public void showLoading(int requestCode) { calls.add("showLoading " + requestCode); }
        @Override public void hideLoading(int requestCode) { calls.add("hideLoading " + requestCode); }
        @Override public void onDataEmpty(int requestCode) { calls.add("empty " + requestCode); }
        @Override public void toLogin(String msg, int requestCode) { calls.add("toLogin " + requestCode); }
        @Override public void showErrMsg(String msg, int requestCode) { calls.add("error " + msg); }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
    };

    /**
     * Only processData is overridden, so the dispatch under test is BasePresenter's own.
     */
    private final BasePresenter<BaseView> presenter = new BasePresenter<BaseView>() {
        @Override
        protected void processData(String result, int requestCode) {
            calls.add("data " + requestCode + " " + result);
        }
    };

    @After

    public void stopStandIn() {

        ApiStandIn.stop();

    }


    /**
     * The view is attached before any request, which is why the detach test still sees
     * showLoading.
     */
    @Before
    public void setUp() {
        ApiStandIn.start();
        presenter.attachView(view);
    }

    /**
     * Every request uses code 3, so each logged entry can be matched to it.
     */
    private void send(String path, Map<String, ?> params) {
        presenter.execute2(path, 3, params);
        // Two entries cover showLoading plus the first outcome; the detached clause ends the wait
        // when no further entry can come.
        ApiStandIn.await(() -> calls.size() >= 2 || !presenter.isViewAttached());
    }

    @Test
    public void successGoesToProcessDataWithTheEnvelope() {
        Map<String, Object> params = new HashMap<>();
        params.put("body", "{\"account\":\"student01\",\"password\":\"123456\"}");
        send("rest/auth", params);
        assertEquals("showLoading 3", calls.get(0));
        assertEquals("hideLoading 3", calls.get(1));
        // processData is logged after hideLoading, so the third entry needs its own wait.
        ApiStandIn.await(() -> calls.size() == 3);
        assertTrue(calls.get(2), calls.get(2).startsWith("data 3 {\"code\":\"000\""));
    }

    @Test
    public void storedTokenIsSentAndAnUnknownOneMeansLoginAgain() {
        // ApiStandIn knows no such token, so the reply asks for a new login.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", "no-such-token");
        send("user/index", new HashMap<String, String>());
        // toLogin comes straight after showLoading, with no hideLoading between them.
        assertEquals("toLogin 3", calls.get(1));
    }

    @Test
    public void otherCodesShowTheServersMessage() {
        Map<String, Object> params = new HashMap<>();
        params.put("body", "{\"account\":\"nobody\",\"password\":\"x\"}");
        send("rest/auth", params);
        assertEquals("error 账号不存在", calls.get(1));
    }

    @Test
    public void aReplyArrivingAfterDetachReachesNoView() throws InterruptedException {
        presenter.execute2("rest/auth", 3, new HashMap<String, Object>());
        presenter.detachView();
        // Twenty-five rounds of 20 ms give a late reply about half a second to arrive and be
        // posted to the main looper.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        // Only showLoading, logged before the detach, is in the log.
        assertEquals(1, calls.size());
        assertEquals("showLoading 3", calls.get(0));
    }
}
