/*
 * Covers credit declarations. MyDeclareActivity lists teacher02's courses under four status tabs
 * in a ViewPager, and tapping a row opens DeclareInfoActivity, whose form sends the declaration.
 * setUp starts ApiStandIn, logs in and keeps the ActivityController, so tearDown can pause, stop
 * and destroy the screen before stopping the server. tab and list switch the pager and read that
 * page's RecyclerView; open taps a row and builds the form from the intent it started; fill,
 * pickYear and confirm drive the form. Each row's text is a course constant followed by its status
 * word.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.Rows;
import com.renvarix.edu.mobile.bean.EventBean;
import com.renvarix.edu.mobile.ui.activity.course.DeclareInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import standin.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Credit declarations: MyDeclareActivity's status tabs and year, and DeclareInfoActivity's form. */
@RunWith(RobolectricTestRunner.class)
public class MyDeclareActivityTest {
    /**
     * Each constant is a row's text without its status; the tests append the status the row should
     * show.
     */
    private static final String C102 = "数据分析基础 专业课 3学时 ";
    private static final String C103 = "项目管理实务 专业课 4学时 ";
    private static final String C104 = "安全生产专题培训 公需课 2学时 ";
    private static final String C108 = "旧版办公软件应用 专业课 1学时 ";

    /**
     * Kept so that tearDown can take the screen through pause, stop and destroy in that order.
     */
    private ActivityController<MyDeclareActivity> controller;
    private MyDeclareActivity activity;
    private Store store;

    @Before
    public void setUp() {
        store = ApiStandIn.start();
        ApiStandIn.logIn("teacher02", "abcdef");
        controller = Robolectric.buildActivity(MyDeclareActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        ApiStandIn.stop();
    }

    /** The list of status tab 0..3 ("全部", "未申报", "申报失败", "申报成功"), once it shows count rows. */
    private java.util.List<String> tab(int index, int count) {
        return Rows.of(list(index), count);
    }

    private RecyclerView list(int index) {
        // Idling 20 ms of main-looper time lets the page change and its posted work run before the
        // page's view is read.
        activity.viewPager.setCurrentItem(index);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // adapter.getItem(index) yields that tab's fragment, and each fragment's list is its
        // swipe_target RecyclerView.
        return activity.adapter.getItem(index).getView().findViewById(R.id.swipe_target);
    }

    /** Opens the row's declaration form as the list does. */
    private DeclareInfoActivity open(int tab, int rows, int row) {
        tab(tab, rows);
        // findViewHolderForAdapterPosition needs the row to be laid out, which the tab call above
        // ensures by first waiting for the given number of rows.
        list(tab).findViewHolderForAdapterPosition(row).itemView.performClick();
        // The row's tap starts the form through the application, so the intent is read from the
        // application's shadow and not from the activity's.
        return Robolectric.buildActivity(DeclareInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    private static void fill(DeclareInfoActivity form, String name, String id, String organization) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_id)).setText(id);
        ((EditText) form.findViewById(R.id.et_organization)).setText(organization);
    }

    /** Picks the year in the form's year picker. */
    private static void pickYear(DeclareInfoActivity form, int position) {
        // The picker opens from a click on the year text, and the idle lets the dialog show before
        // getLatestDialog reads it.
        form.findViewById(R.id.tv_year).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView years = find(picker.getWindow().getDecorView(), ListView.class);
        // performItemClick only selects the position in the dialog's list, and the positive button
        // then commits it, so both steps are needed. For example, position 1 gives "2026" in the
        // declaring test.
        years.performItemClick(years, position, position);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A depth-first walk for any view type; the loop condition checks for ViewGroup on every pass,
     * so a leaf view that does not match returns null at once.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void confirm(DeclareInfoActivity form) {
        form.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachStatusTabListsItsDeclarationsAndTheYearNarrowsThem() {
        // The first tab lists all four courses with their own statuses, in the order of the
        // constants.
        assertEquals(Arrays.asList(C102 + "未申报", C103 + "申报失败", C104 + "申报成功", C108 + "未申报"), tab(0, 4));
        // the neighbour tab has its first page too, so no earlier reply lands after the year's
        Rows.of(activity.adapter.getItem(1).getView().findViewById(R.id.swipe_target), 2);
        // the year a picker reports (DeclareInfoActivity's posts it; MyDeclareActivity's has no years):
        // the tabs on hand (the shown one and its neighbour) reload with it
        EventBus.getDefault().post(new EventBean("0", "2025", "2025"));
        // The shown tab keeps only the two courses of that year, C102 and C103.
        assertEquals(Arrays.asList(C102 + "未申报", C103 + "申报失败"), tab(0, 2));
        // The neighbouring tab reloaded as well, so the year drops C108 from it and only C102 is
        // left.
        assertEquals(Collections.singletonList(C102 + "未申报"), tab(1, 1));
        // Posting 全部 clears the year, so the tabs checked next show every course of their status.
        EventBus.getDefault().post(new EventBean("0", "全部", "全部"));
        assertEquals(Arrays.asList(C102 + "未申报", C108 + "未申报"), tab(1, 2));
        assertEquals(Collections.singletonList(C103 + "申报失败"), tab(2, 1));
        assertEquals(Collections.singletonList(C104 + "申报成功"), tab(3, 1));

        activity.findViewById(R.id.years).performClick();
        // No picker opens here; the idle lets the toast be posted before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("该课程无适用年度，无法申报", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void declaringAsksForThePhoneStateThenStoresItUnderItsStatus() {
        // Tab 1 holds two rows, C102 and C108, and row 0 opens C102's form.
        DeclareInfoActivity form = open(1, 2, 0);
        assertEquals("数据分析基础", ((TextView) form.findViewById(R.id.course_name)).getText().toString());
        assertEquals("未申报", ((TextView) form.findViewById(R.id.course_amount)).getText().toString());
        fill(form, "王芳", "440106198511203320", "深圳市南山区第一中学");
        pickYear(form, 1);
        assertEquals("2026", ((TextView) form.findViewById(R.id.tv_year)).getText().toString());

        confirm(form);
        // Confirming first asks for READ_PHONE_STATE with request code 5 instead of sending. The
        // test then answers by calling onRequestPermissionsResult itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(5, asked.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // A denial only shows the toast, and the form stays open.
        form.onRequestPermissionsResult(5, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有授权IMEI信息无法申报", ShadowToast.getTextOfLatestToast());

        // Answering the same request with a grant sends the declaration, and the form finishes
        // once the reply is handled.
        form.onRequestPermissionsResult(5, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ApiStandIn.await(form::isFinishing);
        assertEquals("申报成功", ShadowToast.getTextOfLatestToast());
        // C102 now appears under the success tab next to C104.
        assertEquals(Arrays.asList(C102 + "申报成功", C104 + "申报成功"), tab(3, 2));
    }

    @Test
    public void theFormRefusesEachEmptyFieldAndANameNotTheAccounts() {
        // With the permission granted beforehand, confirm goes straight to checking the fields and
        // no permission round comes in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        DeclareInfoActivity form = open(1, 2, 0);
        // Each row leaves one piece empty, in form order: name, id, organization, then the year,
        // since fill never picks one. The expected toast names the piece that is missing. fill
        // rewrites all three fields on every pass, so earlier rows leave nothing behind.
        String[][] cases = {{"", "440106198511203320", "单位", "真实姓名"}, {"王芳", "", "单位", "身份证号"},
                {"王芳", "440106198511203320", "", "工作单位"}, {"王芳", "440106198511203320", "单位", "请选择申报年份"}};
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2]);
            confirm(form);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No refused row closes the form.
        assertFalse(form.isFinishing());

        // 李四 is not the account's name, so the server refuses the declaration.
        fill(form, "李四", "440106198511203320", "单位");
        pickYear(form, 0);
        confirm(form);
        // Two AlertDialog classes are in use: the year picker is android.app's, while the refusal
        // is the support v7 one, so the wait is for the latter.
        ApiStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog refused = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("姓名或身份证号与账号不符，申报失败",
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        // After the refusal, cr1's stored creditstatus reads 09.
        assertEquals("09", store.find("credits", "id", "cr1").get("creditstatus").getAsString());
    }

    @Test
    public void aSuccessfulDeclarationIsShownLocked() {
        // The success tab holds only C104, so row 0 is its completed declaration.
        DeclareInfoActivity form = open(3, 1, 0);
        assertEquals("2026", ((TextView) form.findViewById(R.id.tv_year)).getText().toString());
        assertEquals("王芳", ((TextView) form.findViewById(R.id.et_name)).getText().toString());
        // The saved declaration fills the form but disables the id field and hides confirm, so it
        // cannot be sent again.
        assertFalse(form.findViewById(R.id.et_id).isEnabled());
        assertEquals(View.GONE, form.findViewById(R.id.btn_confirm).getVisibility());
    }
}
