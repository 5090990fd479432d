/*
 * Checks the order details screen against orders that Orders creates over HTTP for buyer06, whom
 * setUp logs in right after starting ApiStandIn; stopStandIn shuts it down after each test. The
 * open helper builds the activity with the orderId extra and blocks until loading has ended and
 * rows are bound, so no assertion reads a half-filled screen. Expected order number and creation
 * time are read back from the store record rather than hard-coded. The last two tests cover a
 * request that fails and the static network callback that BaseActivity holds while a screen is
 * alive.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** One order of buyer06 in detail, over HTTP to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
    /**
     * Data behind ApiStandIn, read to compare the screen with the saved order and written to
     * arrange a balance before paying.
     */
    private Store store;

    @After

    public void stopStandIn() {

        ApiStandIn.stop();

    }


    @Before
    public void setUp() {
        store = ApiStandIn.start();
        ApiStandIn.logIn("buyer06", "pay666");
    }

    /** Opened as a row of my orders opens it. */
    private OrderDetails open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetails.class).putExtra("orderId", orderId);
        OrderDetails details = Robolectric.buildActivity(OrderDetails.class, intent).setup().get();
        // Waits on both the hidden progress bar and at least one bound row, so the header fields
        // and the list are filled before the caller reads them.
        ApiStandIn.await(() -> details.progressBar.getVisibility() == View.GONE && details.orderList.getChildCount() > 0);
        return details;
    }

    @Test
    public void showsTheOrderAndPaysFromThere() {
        // Two courses give the count 共2门 and the total 80.0 asserted below, while row 0 shows only
        // its own course, priced 60.0.
        String id = Orders.save("c104", "c105");
        OrderDetails details = open(id);
        JsonObject order = store.find("orders", "id", id);
        assertEquals("订单详情", details.title.getText().toString());
        assertEquals("订单编号:" + order.get("ordno").getAsString(), details.orderNumber.getText().toString());
        assertEquals("下单时间:" + order.get("createtime").getAsString(), details.orderTime.getText().toString());
        assertEquals("订单状态:未支付", details.orderState.getText().toString());
        assertEquals("共2门", details.courseNumber.getText().toString());
        assertEquals("80.0", details.coursePrice.getText().toString());
        assertEquals("安全生产专题培训", text(details.orderList, 0, R.id.order_context));
        assertEquals("￥60.0", text(details.orderList, 0, R.id.order_price));

        // The click posts work to the main looper, so it is idled before the started activity is
        // read; the pay screen must receive this same order id.
        details.btnPay.performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pay = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(id, pay.intent.getStringExtra("orderId"));
    }

    @Test
    public void aPaidOrCancelledOrderOffersNoPayment() {
        String cancelled = Orders.save("c102");
        Orders.cancel(cancelled);
        OrderDetails details = open(cancelled);
        assertEquals("订单状态:已取消", details.orderState.getText().toString());
        assertEquals(View.GONE, details.btnPay.getVisibility());

        // Credits u1060 directly in the store so that payFromBalance can succeed; with too little
        // balance Orders.call would throw on the refused reply.
        store.find("users", "id", "u1060").addProperty("balance", 100);
        String paid = Orders.save("c104");
        Orders.payFromBalance(paid);
        details = open(paid);
        assertEquals("订单状态:已支付", details.orderState.getText().toString());
        assertEquals(View.GONE, details.btnPay.getVisibility());
    }

    @Test
    public void aFailedRequestIsReportedAndClosesTheScreen() {
        String id = Orders.save("c104");
        // Stopping before the activity is built makes its first request fail, which must end in
        // the 系统异常 toast and the screen finishing itself.
        ApiStandIn.stop(); // no network
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetails.class).putExtra("orderId", id);
        OrderDetails details = Robolectric.buildActivity(OrderDetails.class, intent).setup().get();
        ApiStandIn.await(details::isFinishing);
        assertEquals("系统异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClosedScreenIsNoLongerTheNetworkCallback() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetails.class).putExtra("orderId", Orders.save("c104"));
        ActivityController<OrderDetails> controller = Robolectric.buildActivity(OrderDetails.class, intent).setup();
        // netStatusCallback is static, so the test checks it points at this screen after setup and
        // is cleared once back and the lifecycle have run through destroy.
        assertSame(controller.get(), BaseActivity.netStatusCallback);
        controller.get().back();
        controller.pause().stop().destroy();
        assertNull(BaseActivity.netStatusCallback);
    }

    /**
     * getChildAt counts only laid-out children, so the requested row must currently be on screen.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
