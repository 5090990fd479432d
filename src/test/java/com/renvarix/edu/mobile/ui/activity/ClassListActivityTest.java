/*
 * Drives the training class list and the sign-up form against ApiStandIn, then reads the sign-ups
 * stored in the Store's trainSigns list to see what the form sent. Tapping a row's sign-up button
 * starts SignUpActivity for that class; the form is filled field by field, submitted, and closes
 * itself on success. Field checks show their message at once after the click, while a duplicate
 * mobile is refused only when the server answers.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.Rows;
import com.renvarix.edu.mobile.ui.activity.mine.SignUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import me.xiaopan.android.preference.PreferencesUtils;
import standin.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Training classes (ClassListActivity) and the sign-up form (SignUpActivity). */
@RunWith(RobolectricTestRunner.class)
public class ClassListActivityTest {
    /**
     * The Store returned by ApiStandIn.start, read to check what the server received.
     */
    private Store store;

    @After

    public void stopStandIn() {

        ApiStandIn.stop();

    }


    @Before
    public void setUp() {
        store = ApiStandIn.start();
    }

    /**
     * Builds a new activity on every call, so a second call loads the list from the server again.
     */
    private static RecyclerView classes() {
        return Robolectric.buildActivity(ClassListActivity.class).setup().get().findViewById(R.id.rcv_items);
    }

    /**
     * Sets all three fields every time, so each call replaces whatever the previous one left.
     */
    private static void fill(SignUpActivity form, String name, String id, String phone) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_id)).setText(id);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
    }

    private static void submit(SignUpActivity form) {
        // Idling the main looper runs the work the click posted before the test reads toasts or
        // the finish state.
        form.findViewById(R.id.tv_submit).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static SignUpActivity open(Intent intent) {
        return Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
    }

    /**
     * The last entry is the newest sign-up; an empty list would throw here.
     */
    private JsonObject lastSignUp() {
        JsonArray signs = store.list("trainSigns");
        return signs.get(signs.size() - 1).getAsJsonObject();
    }

    @Test
    public void listsTheClassesAndSignsUpForOne() {
        RecyclerView list = classes();
        // Each row reads name, date, sign-up count and the button label, in the order served.
        assertEquals(Arrays.asList("2026年春季专业技术人员继续教育班 2026-03-01 12人报名 报名",
                "2026年安全生产管理人员培训班 2026-04-15 5人报名 报名", "2025年秋季公需课集中培训班 2025-09-10 30人报名 报名"),
                Rows.of(list, 3));

        // Position 1 is the second class, and its button starts the form for that class.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_sign_up).performClick();
        SignUpActivity form = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("2026年安全生产管理人员培训班", ((TextView) form.findViewById(R.id.tv_class_name)).getText().toString());
        // The ID number is left empty, and the form still accepts the sign-up.
        fill(form, "赵六", "", "13700001111");
        ((RadioButton) form.findViewById(R.id.rbtn_male)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_extra)).setText("需要住宿");
        submit(form);
        ApiStandIn.await(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject sign = lastSignUp();
        // The record's fields are joined in this order: class id, name, user type, mobile, then
        // the extra request, which is stored as address.
        assertEquals("cl2 赵六 00 13700001111 需要住宿", sign.get("demand").getAsString() + " " + sign.get("linkUserName").getAsString()
                + " " + sign.get("userType").getAsString() + " " + sign.get("linkUserMobile").getAsString() + " " + sign.get("address").getAsString());
        // Reloading the list shows this class's count risen from 5 to 6 by the sign-up.
        assertEquals("2026年安全生产管理人员培训班 2026-04-15 6人报名 报名", Rows.of(classes(), 3).get(1));
    }

    @Test
    public void theFormRefusesEachBadFieldAndASecondSignUpOfTheSameMobile() {
        SignUpActivity form = open(new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra("className", "2026年春季专业技术人员继续教育班").putExtra("classId", "cl1"));
        // Each case is name, ID, mobile and the expected toast; the short ID and the ten-digit
        // mobile are the malformed values.
        String[][] cases = {{"", "", "13700001111", "请输入姓名"}, {"赵六", "123456", "13700001111", "您输入的身份证号不合法"},
                {"赵六", "", "", "请输入手机号"}, {"赵六", "", "1370000111", "您输入的手机号码有误"}};
        // The form does not close on these cases, so the same activity takes every one of them.
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2]);
            submit(form);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        fill(form, "赵六", "", "13700001111");
        submit(form);
        ApiStandIn.await(form::isFinishing);

        SignUpActivity again = open(new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra("className", "2026年春季专业技术人员继续教育班").putExtra("classId", "cl1"));
        fill(again, "赵六", "", "13700001111");
        submit(again);
        // The refusal comes in the server's reply, so the toast is awaited rather than read at
        // once.
        ApiStandIn.await(() -> "该手机号已报名".equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-up leaves the form open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void theCataloguesPromptOpensTheFormFilledFromTheStoredProfile() {
        // userInfo holds the profile as JSON, and the form reads it when opened.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "userInfo",
                "{\"realname\":\"李明\",\"cardno\":\"110101199003071233\",\"mobile\":\"13800138000\",\"sex\":\"02\"}");
        // No class extras are passed, so the sign-up carries no class.
        SignUpActivity form = open(new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class));
        assertEquals("李明", ((TextView) form.findViewById(R.id.et_name)).getText().toString());
        // An ID number filled from the profile cannot be edited.
        assertFalse(form.findViewById(R.id.et_id).isEnabled());
        assertTrue(((RadioButton) form.findViewById(R.id.rbtn_male)).isChecked());
        submit(form);
        ApiStandIn.await(form::isFinishing);
        JsonObject sign = lastSignUp();
        // Without a class id, the record has no demand field.
        assertFalse(sign.has("demand"));
        // The profile's ID number is sent as sourceType.
        assertEquals("13800138000 00 110101199003071233", sign.get("linkUserMobile").getAsString() + " "
                + sign.get("userType").getAsString() + " " + sign.get("sourceType").getAsString());
    }
}
