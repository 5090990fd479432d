/*
 * Lists the logged-in buyer's orders in MyOrderActivity, whose ViewPager holds one
 * OrderSubclassFragment per status in STATUSES. Orders are created through Orders before the
 * screen opens, and the Store from ApiStandIn is read to check what cancelling and deleting
 * changed on the server. Row buttons are tapped and the main looper idled so their requests go
 * out. list waits until a tab's list holds the expected number of orders before anything reads its
 * rows.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.ui.fragment.OrderSubclassFragment;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import standin.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders of buyer06, one tab per status, over HTTP to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    /**
     * Server-side data, used to look orders up by id and check their status and deletion.
     */
    private Store store;
    private MyOrderActivity orders;

    @After

    public void stopStandIn() {

        ApiStandIn.stop();

    }


    @Before
    public void setUp() {
        store = ApiStandIn.start();
        ApiStandIn.logIn("buyer06", "pay666");
    }

    /** Opened as the course detail screens open it. */
    private void open() {
        // A bare Activity serves as the caller, so the intent that toMyOrders starts can be caught
        // and replayed.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrderActivity.toMyOrders(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
    }

    @Test
    public void listsOrdersAndCancelsDeletesPaysAndOpensOne() {
        // Created first, so it is listed second: the list puts the newest order at the top.
        String older = Orders.save("c102");
        String newer = Orders.save("c104", "c105");
        open();
        assertEquals("我的订单", orders.title.getText().toString());
        RecyclerView list = list(0, 2);

        View row = list.getChildAt(0);
        assertEquals("订单编号 " + store.find("orders", "id", newer).get("ordno").getAsString(), text(row, R.id.order_number));
        assertEquals("未支付", text(row, R.id.pay_state));
        // Two courses, 80.0 in total, each shown in the row's own nested list.
        assertEquals("共2门", text(row, R.id.course_number));
        assertEquals("80.0", text(row, R.id.course_price));
        RecyclerView courses = (RecyclerView) row.findViewById(R.id.order_list);
        assertEquals("安全生产专题培训", text(courses.getChildAt(0), R.id.order_context));
        assertEquals("￥20.0", text(courses.getChildAt(1), R.id.order_price));

        click(list.getChildAt(1), R.id.cancel_order);
        ApiStandIn.await(() -> list.getChildCount() == 2 && "已取消".equals(text(list.getChildAt(1), R.id.pay_state)));
        // Cancelling stores status "40" for the order.
        assertEquals("40", store.find("orders", "id", older).get("ordstatus").getAsString());
        // Only a cancelled order offers delete; the unpaid tab keeps it hidden.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.delete_order).getVisibility());
        click(list.getChildAt(1), R.id.delete_order);
        ApiStandIn.await(() -> list.getChildCount() == 1);
        // Deleting removes the order from the server, not just from the list.
        assertNull(store.find("orders", "id", older));

        click(list.getChildAt(0), R.id.btn_pay);
        // Pay is started for a result, so the screen can react when paying ends.
        ShadowActivity.IntentForResult pay = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(newer, pay.intent.getStringExtra("orderId"));
        click(list.getChildAt(0), R.id.see);
        Intent details = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(newer, details.getStringExtra("orderId"));
        // A result code of 1 for the pay request finishes the orders screen.
        shadowOf(orders).receiveResult(pay.intent, 1, new Intent());
        assertTrue(orders.isFinishing());
    }

    @Test
    public void tabsListTheirStatusTenOrdersAPage() {
        // Twelve cancelled orders plus one unpaid make 13, which is more than the 10 a tab loads
        // at first.
        for (int i = 0; i < 12; i++) {
            Orders.cancel(Orders.save("c102"));
        }
        String unpaid = Orders.save("c102");
        open();
        // Four tabs, one per status, with the first titled "全部".
        assertEquals(4, orders.viewPager.getAdapter().getCount());
        assertEquals("全部", orders.viewPager.getAdapter().getPageTitle(0));

        RecyclerView all = list(0, 10);
        ((SwipeToLoadLayout) fragment(0).getView().findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading more fetches the next page: 10 plus 3 gives 13.
        ApiStandIn.await(() -> all.getAdapter().getItemCount() == 13);

        orders.viewPager.setCurrentItem(1);
        RecyclerView unpaidTab = list(1, 1);
        assertEquals("未支付", text(unpaidTab.getChildAt(0), R.id.pay_state));
        assertEquals(View.GONE, unpaidTab.getChildAt(0).findViewById(R.id.delete_order).getVisibility());
        orders.viewPager.setCurrentItem(3);
        // The cancelled tab holds 12 orders but shows only its first 10.
        RecyclerView cancelled = list(3, 10);
        assertEquals("已取消", text(cancelled.getChildAt(0), R.id.pay_state));
        // A cancelled order cannot be paid.
        assertEquals(View.GONE, cancelled.getChildAt(0).findViewById(R.id.btn_pay).getVisibility());
    }

    /**
     * Finds a tab's fragment by the status it lists, because the pager may not have created it
     * yet.
     */
    private Fragment fragment(int tab) {
        String status = MyOrderActivity.STATUSES[tab];
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderSubclassFragment && status.equals(((OrderSubclassFragment) fragment).ordStatus)) {
                return fragment;
            }
        }
        // list catches this error while waiting, so a page not yet created just means keep
        // waiting.
        throw new AssertionError("no page for tab " + tab);
    }

    /** The tab's list once it holds this many orders and shows the first. */
    private RecyclerView list(int tab, int rows) {
        ApiStandIn.await(() -> {
            try {
                RecyclerView list = (RecyclerView) fragment(tab).getView().findViewById(R.id.swipe_target);
                // Requires an exact count and at least one laid-out row, so getChildAt(0) has a
                // row to return afterwards.
                return list.getAdapter().getItemCount() == rows && list.getChildCount() > 0;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        return (RecyclerView) fragment(tab).getView().findViewById(R.id.swipe_target);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
