/*
 * Tests the payment screen for an order of c102 and c104 that setUp creates for buyer06 (u1060)
 * through Orders, keeping the user and order records so a test can change the balance and read
 * back statuses. The test registers itself on the default EventBus to collect posted messages, and
 * tearDown unregisters it, destroys the last screen and stops ApiStandIn. Balance payments go to
 * the server, which updates order status, balance and both course records; Alipay and WeChat are
 * refused for lack of clients, and WeChat results are injected through WXPayEntryActivity.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.bean.MessageDataEvent;
import com.renvarix.edu.mobile.ui.activity.mine.MyCourseActivity;
import com.renvarix.edu.mobile.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying buyer06's order of c102 and c104 (140.0), over HTTP to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private Store store;
    /**
     * Live store objects: edits here are what the server sees on its next request, and its changes
     * show here without reloading.
     */
    private JsonObject user;
    private JsonObject order;
    private ActivityController<PayActivity> controller;
    private PayActivity pay;
    /**
     * The message of every MessageDataEvent posted while the test is registered, in posting order.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        store = ApiStandIn.start();
        ApiStandIn.logIn("buyer06", "pay666");
        user = store.find("users", "id", "u1060");
        order = store.find("orders", "id", Orders.save("c102", "c104"));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.destroy();
        }
        ApiStandIn.stop();
    }

    @Subscribe
    public void onMessage(MessageDataEvent event) {
        events.add(event.message);
    }

    /** Opened as the cart, my orders and the order details open it. */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("orderId", order.get("id").getAsString());
        // Only one pay screen lives at a time; reopening destroys the earlier one before building
        // the next.
        if (controller != null) {
            controller.destroy();
        }
        controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
        pay = controller.get();
        // Two rows, one per course in the order, mean the order reply has been bound.
        ApiStandIn.await(() -> pay.orderList.getChildCount() == 2);
    }

    private void tapPay() {
        pay.btnPay.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void paysFromACreditedBalanceAndStartsStudying() {
        // 200 against the 140.0 total leaves the 60.0 asserted after paying.
        user.addProperty("balance", 200);
        open();
        assertEquals(order.get("ordno").getAsString(), pay.orderNumber.getText().toString());
        assertEquals("￥140.0", pay.total.getText().toString());
        assertEquals("￥200.0", pay.balance.getText().toString());

        tapPay();
        ApiStandIn.await(() -> pay.pay_result_layout.getVisibility() == View.VISIBLE);
        assertEquals("已支付", pay.pay_state.getText().toString());
        assertEquals("共2门", pay.course_number.getText().toString());
        assertEquals(View.GONE, pay.wait_pay_layout.getVisibility());
        assertEquals("20", order.get("ordstatus").getAsString());
        assertEquals(60.0, user.get("balance").getAsDouble(), 0);
        assertEquals("04 04", statuses());
        assertTrue(events.contains("updatebalance"));

        pay.tvStartStudy.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MyCourseActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aShortBalanceIsRefusedOnTheScreenAndByTheServer() {
        open();
        assertEquals("￥0.0", pay.balance.getText().toString());
        // With 0.0 against 140.0 the refusal toast is asserted straight after the idle, without
        // awaiting any reply.
        tapPay();
        assertEquals("余额不足,请充值或者选择其他方式支付", ShadowToast.getTextOfLatestToast());

        user.addProperty("balance", 200);
        open();
        // The reopened screen showed 200 from its load and lets the tap through, but the server
        // now sees 100, below 140, and must refuse: the order stays 01, the balance 100 and both
        // course records 03.
        user.addProperty("balance", 100);
        tapPay();
        ApiStandIn.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("01", order.get("ordstatus").getAsString());
        assertEquals(100.0, user.get("balance").getAsDouble(), 0);
        assertEquals("03 03", statuses());
    }

    @Test
    public void alipayAndWeChatCannotPayHereAndLeaveTheOrderUnpaid() {
        open();
        pay.alipayCheckbox.performClick();
        tapPay();
        ApiStandIn.await(() -> "未检测到支付宝客户端，请先下载！".equals(ShadowToast.getTextOfLatestToast()));

        pay.weChatCheckbox.performClick();
        // The two methods exclude each other, so choosing WeChat clears Alipay.
        assertEquals(false, pay.alipayCheckbox.isChecked());
        tapPay();
        ApiStandIn.await(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("01", order.get("ordstatus").getAsString());
        assertEquals(View.GONE, pay.pay_result_layout.getVisibility());
    }

    @Test
    public void onlyASuccessfulWeChatPaymentIsPostedAndThenTheOrderIsLookedUp() {
        open();
        weChatAnswers(-2); // cancelled by the user
        // A result code other than ERR_OK must post no event.
        assertEquals(0, events.size());

        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("微信支付成功", events.get(0));
        ApiStandIn.await(() -> pay.pay_result_layout.getVisibility() == View.VISIBLE);
        // The success event makes the screen look the order up again; since the server never
        // recorded a payment, the result it shows is unpaid.
        assertEquals("no payment reached the platform", "未支付", pay.pay_state.getText().toString());
    }

    @Test
    public void aLookupAfterPayingThatFindsNoOrderIsReported() {
        open();
        // Removing the record from the live list makes the follow-up lookup fail, which must toast
        // 系统异常 and finish the screen.
        store.list("orders").remove(order); // gone from the platform meanwhile
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        ApiStandIn.await(() -> "系统异常".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isFinishing());
    }

    /** WeChat returning a payment's result to the app (the extras the SDK's handleIntent reads). */
    private void weChatAnswers(int errCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra("_wxapi_baseresp_errcode", errCode);
        // The entry activity must finish itself once it has handed on the result.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
    }

    /** buyer06's status of c102 and c104. */
    private String statuses() {
        // Joins the status of each u1060 record for c102 or c104, space-separated in store order;
        // the regex c10[24] matches just those two ids, so 04 04 means both records hold 04.
        StringBuilder text = new StringBuilder();
        for (JsonElement item : store.list("userCourses")) {
            JsonObject record = item.getAsJsonObject();
            if ("u1060".equals(record.get("userId").getAsString()) && record.get("courseId").getAsString().matches("c10[24]")) {
                text.append(text.length() > 0 ? " " : "").append(record.get("status").getAsString());
            }
        }
        return text.toString();
    }
}
