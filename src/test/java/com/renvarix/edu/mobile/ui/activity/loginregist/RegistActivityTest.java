/*
 * Drives RegistActivity's registration form under Robolectric against the API that ApiStandIn
 * serves, with its Store backing the account checks. setUp starts ApiStandIn before building the
 * activity, so the screen's requests have a server from the first call, and stopStandIn ends it
 * after each test. submit fills the three fields and taps confirm. One test registers and then
 * logs in with the new account; the other runs a table of refused inputs and checks that none of
 * them created an account.
 */
package com.renvarix.edu.mobile.ui.activity.loginregist;

import android.widget.EditText;

import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import me.xiaopan.android.preference.PreferencesUtils;
import standin.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {
    private Store store;
    private RegistActivity activity;

    @After

    public void stopStandIn() {

        ApiStandIn.stop();

    }


    @Before
    public void setUp() {
        store = ApiStandIn.start();
        // setup() runs create, start and resume, so the views that submit looks up already exist.
        activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
    }

    private void submit(String account, String password, String repeat) {
        ((EditText) activity.findViewById(R.id.et_accont)).setText(account);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        ((EditText) activity.findViewById(R.id.et_pwd_repeat)).setText(repeat);
        // This click sends the form, so the tests wait for its outcome instead of reading state
        // right after it.
        activity.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void aValidFormCreatesTheAccountWhichThenLogsIn() {
        submit("newuser01", "pass123", "pass123");
        // Success shows only as a log line under the activity's tag, so the test waits for that
        // message before logging in with the new account.
        ApiStandIn.await(() -> ShadowLog.getLogsForTag("RegistActivity").stream()
                .anyMatch(log -> "注册成功了".equals(log.msg)));
        // A login with the registered password is what fills the token, nickName and uid
        // preferences read below.
        ApiStandIn.logIn("newuser01", "pass123");
        assertNotNull(PreferencesUtils.getString(activity, "token"));
        assertEquals("newuser01", PreferencesUtils.getString(activity, "nickName"));
        // its own id, which no seeded account has
        assertEquals("newuser01", store.find("users", "id", PreferencesUtils.getString(activity, "uid"))
                .get("account").getAsString());
    }

    @Test
    public void eachRefusalNamesItsFieldAndCreatesNoAccount() {
        // Each row holds account, password, repeat and the expected toast, and differs from a
        // valid form in one field. For example, "abc" has 3 characters, under the 6-11 range, and
        // "pass12345678" has 12, over it.
        String[][] cases = {
                {"", "pass123", "pass123", "请输入账户名"},
                {"abc", "pass123", "pass123", "请输入6-11位的账户名"},
                {"abc-def", "pass123", "pass123", "您输入的账户名称不合法"},
                {"newuser01", "", "pass123", "请输入密码"},
                {"newuser01", "12345", "pass123", "请输入6-11位的密码"},
                {"newuser01", "pass12_", "pass123", "您输入的密码不合法"},
                {"newuser01", "pass123", "", "请再次输入密码"},
                {"newuser01", "pass123", "pass12345678", "请输入6-11位的密码"},
                {"newuser01", "pass123", "pass-12", "您输入的密码不合法"},
                // the screen never compares the two; the server does, and refuses a taken name
                {"newuser01", "pass123", "pass456", "两次输入的密码不一致"},
                {"student01", "pass123", "pass123", "用户名已存在"},
        };
        for (String[] c : cases) {
            // The last toast is cleared first, so the await below cannot pass on the previous
            // row's toast.
            ShadowToast.reset();
            submit(c[0], c[1], c[2]);
            ApiStandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // After every row newuser01 is still absent, so no refusal, not even the mismatched
        // repeat, stored the account.
        assertNull(store.find("users", "account", "newuser01"));
        // The taken-name row leaves student01's seeded password unchanged.
        assertEquals("123456", store.find("users", "account", "student01").get("password").getAsString());
    }
}
