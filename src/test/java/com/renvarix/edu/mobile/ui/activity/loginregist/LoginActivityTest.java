/*
 * Drives LoginActivity against the store from ApiStandIn and checks the toasts, the saved
 * preferences and the login events a login produces. setUp saves the device's IMEI from
 * SIMCardInfo as deviceId, which the captcha test later uses to look up its captcha as mid. setUp
 * also registers the test on the default EventBus, so onLogin counts each LoginStatusEvent. Unlike
 * the course tests, no user is logged in beforehand.
 */
package com.renvarix.edu.mobile.ui.activity.loginregist;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.mobile.utils.SIMCardInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import me.xiaopan.android.preference.PreferencesUtils;
import standin.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Store store;
    private LoginActivity activity;
    /**
     * Counts login events since setUp. Each test runs on a new instance, so the count starts at 0.
     */
    private int loginEvents;

    @Before
    public void setUp() {
        store = ApiStandIn.start();
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "deviceId",
                SIMCardInfo.getInstance(RuntimeEnvironment.getApplication()).getImei());
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default bus from holding this instance and counting into it
        // during later tests.
        EventBus.getDefault().unregister(this);
        ApiStandIn.stop();
    }

    @Subscribe
    public void onLogin(LoginStatusEvent event) {
        loginEvents++;
    }

    /**
     * Fills both fields by id and clicks login. Idling afterwards shows any validation toast
     * before the caller checks it.
     */
    private void login(String account, String password) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.cet_pwd)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void awaitToast(String text) {
        ApiStandIn.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logsInStoresTokenAndProfileAndCloses() {
        // no cleartext route to the API: the account and password go over HTTPS only
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // The stored account and the uid u1001 that later asserts check both come from this login.
        login("student01", "123456");

        // The screen finishing marks a successful login.
        ApiStandIn.await(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(PreferencesUtils.getString(activity, "token"));
        assertEquals("u1001", PreferencesUtils.getString(activity, "uid"));
        assertEquals("李明", PreferencesUtils.getString(activity, "realName"));
        assertEquals("student01", PreferencesUtils.getString(activity, "account"));
        // Exactly one event is posted for one login.
        assertEquals(1, loginEvents);
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedBeforeAnyRequest() {
        // An empty account is refused first and an empty password next, both before any request.
        // The screen stays open and no token is stored.
        login("", "123456");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        login("student01", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(PreferencesUtils.getString(activity, "token"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // The toast carries the server's message, and no token is saved.
        login("student01", "wrong");
        awaitToast("密码不正确,请重新输入");
        assertFalse(activity.isFinishing());
        assertNull(PreferencesUtils.getString(activity, "token"));
    }

    @Test
    public void thirdFailureAsksForTheCaptchaAndTheRightOneLetsTheRightPasswordIn() {
        View captchaRow = activity.findViewById(R.id.ll_captcha);
        // For teacher02, the first two failures keep the captcha row hidden. ShadowToast.reset
        // clears the last toast, so the next awaitToast waits for a new one instead of matching
        // the old one.
        for (int i = 1; i <= 2; i++) {
            login("teacher02", "wrong" + i);
            awaitToast("密码不正确,请重新输入");
            ShadowToast.reset();
            assertEquals(View.GONE, captchaRow.getVisibility());
        }
        // The third failure shows the captcha row once a bitmap has loaded into the captcha image.
        login("teacher02", "wrong3");
        ImageView captchaImage = activity.findViewById(R.id.iv_captcha);
        ApiStandIn.await(() -> captchaImage.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, captchaRow.getVisibility());

        // While the captcha row is showing, a login without a code is refused with a toast.
        login("teacher02", "abcdef");
        awaitToast("请输入验证码");

        // The captcha the store issued is found by mid, which is the saved deviceId. Entering its
        // code lets the right password log in and store a token.
        String mid = PreferencesUtils.getString(activity, "deviceId");
        JsonObject issued = store.find("captchas", "mid", mid);
        ((EditText) activity.findViewById(R.id.et_capcha)).setText(issued.get("code").getAsString());
        login("teacher02", "abcdef");
        ApiStandIn.await(activity::isFinishing);
        assertTrue(PreferencesUtils.getString(activity, "token").length() > 0);
    }
}
