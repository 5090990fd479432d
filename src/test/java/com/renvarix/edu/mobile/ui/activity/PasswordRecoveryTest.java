/*
 * Drives password recovery end to end against ApiStandIn: ForgetPasswordActivity picks phone or
 * email, the chosen screen submits a user name and address, Verification takes the code and new
 * password, and success leads back to LoginActivity. The helpers follow that order: choose yields
 * the recovery screen's intent, send turns it into the Verification intent, issuedCode reads the
 * code the server kept under resetCodes, and verify submits it. A reset is proven through a real
 * login, with the old password refused and the new one yielding a token; refusals are proven by
 * toasts, an open screen and an unchanged store.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.mobile.ui.activity.loginregist.ValidateCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import me.xiaopan.android.preference.PreferencesUtils;
import standin.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password: by phone or email, the code the user received, the new password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {
    private Store store;

    @After

    public void stopStandIn() {

        ApiStandIn.stop();

    }


    @Before
    public void setUp() {
        store = ApiStandIn.start();
    }

    /** The recovery screen ForgetPasswordActivity opens for the row tapped. */
    private Intent choose(int row) {
        // Each call builds a fresh ForgetPasswordActivity; the looper is idled after the click so
        // the started intent is recorded before it is read.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        forget.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(forget).getNextStartedActivity();
    }

    /** Opens the screen, fills its two fields, submits, and returns the Verification intent it moves on with. */
    private Intent send(Intent screen, Class<? extends Activity> type, int nameField, String name,
                        int addressField, String address) {
        // Fails early when the tapped row opened a different recovery screen than the test
        // expects.
        assertEquals(type.getName(), screen.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, screen).setup().get();
        ((EditText) activity.findViewById(nameField)).setText(name);
        ((EditText) activity.findViewById(addressField)).setText(address);
        // The click on edit_delete submits the form here, as it does on Verification.
        activity.findViewById(R.id.edit_delete).performClick();
        ShadowLooper.idleMainLooper();
        // Awaiting the finish means the request was answered before the next intent, and later the
        // issued code, are read.
        ApiStandIn.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Verification.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The code issued to the user over the channel, as the user reads it in the SMS or mail. */
    private String issuedCode(String userId, String channel) {
        // Returns the first code matching both user and channel in store order, or null when none
        // was issued; validateCodeScreenRequestsTheSmsCode polls on that null.
        for (JsonElement item : store.list("resetCodes")) {
            JsonObject code = item.getAsJsonObject();
            if (userId.equals(code.get("userId").getAsString()) && channel.equals(code.get("channel").getAsString())) {
                return code.get("code").getAsString();
            }
        }
        return null;
    }

    private Verification verify(Intent intent, String code, String newPassword) {
        Verification verification = Robolectric.buildActivity(Verification.class, intent).setup().get();
        ((EditText) verification.findViewById(R.id.code)).setText(code);
        ((EditText) verification.findViewById(R.id.new_password)).setText(newPassword);
        verification.findViewById(R.id.edit_delete).performClick();
        // Returns without waiting, so each caller awaits its own outcome: a finish on success, a
        // toast on refusal.
        return verification;
    }

    /**
     * Success must finish Verification, show the reset toast and start LoginActivity.
     */
    private void assertBackAtLogin(Verification verification) {
        ApiStandIn.await(verification::isFinishing);
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(verification).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void byPhoneTheCodeSetsANewPasswordAndTheOldOneStopsWorking() {
        Intent verifyIntent = send(choose(R.id.phone_back), PhoneBackActivity.class, R.id.user_name, "student01", R.id.phoneText, "13800138000");
        Bundle extras = verifyIntent.getExtras();
        assertEquals("0", extras.getString("from"));
        assertEquals("u1001", extras.getString("userid"));
        assertEquals("13800138000", extras.getString("mobile"));

        // u1001 is the userid the phone screen resolved for student01, as the extras above show,
        // so its code is looked up under that id and the mobile channel.
        assertBackAtLogin(verify(verifyIntent, issuedCode("u1001", "mobile"), "newpass1"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("student01");
        ((EditText) login.findViewById(R.id.cet_pwd)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        // The old password 123456 must now be refused with a toast; logging in with the new one
        // must then store a token.
        ApiStandIn.await(() -> "密码不正确,请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        ApiStandIn.logIn("student01", "newpass1");
        assertNotNull(PreferencesUtils.getString(login, "token"));
    }

    @Test
    public void byEmailTheCodeSetsANewPassword() {
        Intent verifyIntent = send(choose(R.id.email_back), EmailBackActivity.class, R.id.user_name, "teacher02", R.id.email, "teacher02@mail.example");
        assertEquals("1", verifyIntent.getStringExtra("from"));
        assertEquals("teacher02@mail.example", verifyIntent.getStringExtra("email"));

        assertBackAtLogin(verify(verifyIntent, issuedCode("u1002", "email"), "newpass2"));
        ApiStandIn.logIn("teacher02", "newpass2");
    }

    @Test
    public void aWrongCodeIsRefusedAndThePasswordStays() {
        Intent verifyIntent = send(choose(R.id.phone_back), PhoneBackActivity.class, R.id.user_name, "student01", R.id.phoneText, "13800138000");
        // A fixed guess could match a random issued code, so 111111 is used when the code happens
        // to be 000000; either way the submitted code is wrong.
        String wrong = "000000".equals(issuedCode("u1001", "mobile")) ? "111111" : "000000";
        Verification verification = verify(verifyIntent, wrong, "newpass1");
        ApiStandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verification.isFinishing());
        // The stored password must still be the original 123456 after the refusal.
        assertEquals("123456", store.find("users", "id", "u1001").get("password").getAsString());
    }

    @Test
    public void anUnknownUserOrAnotherUsersMobileGetsNoCode() {
        // Each case is name, mobile and the expected refusal toast: an unknown name, and a known
        // name paired with a number that is not theirs.
        String[][] cases = {{"nobody01", "13800138000", "用户不存在"}, {"student01", "13912345678", "用户名与手机号不匹配"}};
        for (String[] c : cases) {
            PhoneBackActivity phone = Robolectric.buildActivity(PhoneBackActivity.class).setup().get();
            ((EditText) phone.findViewById(R.id.user_name)).setText(c[0]);
            ((EditText) phone.findViewById(R.id.phoneText)).setText(c[1]);
            phone.findViewById(R.id.edit_delete).performClick();
            ApiStandIn.await(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
            // A refused screen stays open so the user can correct the input.
            assertFalse(phone.isFinishing());
        }
        // Neither refusal may leave a code in the store.
        assertEquals(0, store.list("resetCodes").size());
    }

    @Test
    public void validateCodeScreenRequestsTheSmsCode() {
        ValidateCodeActivity activity = Robolectric.buildActivity(ValidateCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_accont)).setText("student01");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        activity.findViewById(R.id.tv_confirm).performClick();
        // Waits until a code for u1001 over mobile appears, then requires exactly six digits.
        ApiStandIn.await(() -> issuedCode("u1001", "mobile") != null);
        assertTrue(issuedCode("u1001", "mobile").matches("\\d{6}"));
    }
}
