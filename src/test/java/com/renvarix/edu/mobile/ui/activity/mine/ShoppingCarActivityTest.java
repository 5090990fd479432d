/*
 * Tests ShoppingCarActivity with buyer06's three-course cart: totals, select-all, swipe and bulk
 * delete, and ordering. setUp starts ApiStandIn, logs in, registers for MessageDataEvent and opens
 * the cart with the course-detail scene, then waits until three rows exist. statuses reads
 * buyer06's userCourses records from the Store, so a test can see the server-side effect of each
 * action. click idles the main looper after every tap, so handlers posted by the click run before
 * the checks.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.MessageDataEvent;
import com.renvarix.edu.mobile.ui.activity.PayActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart of buyer06 (seed: c102 80.0, c104 60.0, c105 20.0), over HTTP to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCarActivityTest {
    private Store store;
    private ShoppingCarActivity cart;
    /**
     * Holds the message of each MessageDataEvent post received while the test is registered.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        store = ApiStandIn.start();
        ApiStandIn.logIn("buyer06", "pay666");
        EventBus.getDefault().register(this);
        // as the course detail screens start it (toShoppingCart(context, SCENE_COURSE_DETAIL))
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCarActivity.class)
                .putExtra("scene", ShoppingCarActivity.SCENE_COURSE_DETAIL);
        cart = Robolectric.buildActivity(ShoppingCarActivity.class, intent).setup().get();
        // Every test reads rows by position, so each one starts only once all three rows are
        // attached.
        ApiStandIn.await(() -> cart.shoppingCarList.getChildCount() == 3);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ApiStandIn.stop();
    }

    @Subscribe
    public void onMessage(MessageDataEvent event) {
        events.add(event.message);
    }

    @Test
    public void listsTheCartAndSubmitsTheSelectionAsAnOrderThatOpensPayment() {
        View first = row(0);
        assertEquals("数据分析基础", text(first, R.id.tv_goods_name));
        assertEquals("￥80.0", text(first, R.id.tv_goods_price));
        assertEquals("专业课", text(first, R.id.tv_goods_type));
        assertEquals("3学时", text(first, R.id.tv_goods_time));

        click(cart.btn_check_all);
        // 80.0 + 60.0 + 20.0 = 160, shown with two decimals.
        assertEquals("合计:160.00", cart.tv_add_all.getText().toString());
        assertEquals("(3)", cart.tv_count.getText().toString());
        click(cart.pay);
        ApiStandIn.await(cart::isFinishing);

        // The cart starts payment for a result, and that intent carries the new order's id.
        ShadowActivity.IntentForResult pay = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), pay.intent.getComponent().getClassName());
        JsonObject order = store.find("orders", "id", pay.intent.getStringExtra("orderId"));
        assertEquals("01", order.get("ordstatus").getAsString());
        assertEquals(160.0, order.get("ordmoneysum").getAsDouble(), 0);
        // Ordering moves all three courses to status 03.
        assertEquals("03 03 03", statuses());
    }

    @Test
    public void totalsFollowTheSelectedRowsAndSelectAll() {
        click(checkBox(0));
        click(checkBox(2));
        // c102 at 80 plus c105 at 20 gives 100.00; tv_total shows the same amount without the
        // label.
        assertEquals("合计:100.00", cart.tv_add_all.getText().toString());
        assertEquals("100.00", cart.tv_total.getText().toString());
        assertEquals("(2)", cart.tv_count.getText().toString());

        // Checking the last unchecked row turns select-all on without touching it.
        click(checkBox(1));
        assertTrue("every row checked turns select-all on", cart.btn_check_all.isChecked());
        assertEquals("合计:160.00", cart.tv_add_all.getText().toString());

        // Unchecking one row turns select-all off while the other two stay checked.
        click(checkBox(1));
        assertFalse(cart.btn_check_all.isChecked());
        assertEquals("(2)", cart.tv_count.getText().toString());

        // The edit bar's select-all checks every row, and btn_check_all then clears them all,
        // giving 0.00 and (0).
        click(cart.btn_check_all_deit);
        assertTrue(checkBox(1).isChecked());
        click(cart.btn_check_all);
        assertFalse(checkBox(0).isChecked());
        assertEquals("合计:0.00", cart.tv_add_all.getText().toString());
        assertEquals("(0)", cart.tv_count.getText().toString());
    }

    @Test
    public void swipingARowDeletesThatCourseOnlyAndKeepsTheSelection() {
        click(checkBox(0));
        click(checkBox(2));
        // Row 1 is c104, the one row left unselected.
        View row = cart.shoppingCarList.getChildAt(1);
        swipeLeft(row);
        View delete = ((ViewGroup) row).getChildAt(1);
        // The menu counts as open when the container has scrolled by exactly the delete button's
        // width.
        assertEquals("the menu is open", delete.getWidth(), row.getScrollX());
        assertEquals("删除", ((TextView) delete).getText().toString());
        click(delete);
        ApiStandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // Only c104 changes, to 01; the other two keep 02.
        assertEquals("02 01 02", statuses());
        // The total stays at 100.00 because the deleted row was not selected.
        assertEquals("合计:100.00", cart.tv_add_all.getText().toString());
        ApiStandIn.await(() -> cart.shoppingCarList.getChildCount() == 2);
        click(cart.pay);
        ApiStandIn.await(cart::isFinishing);
        // Ordering after the delete moves only the still-selected c102 and c105 to 03.
        assertEquals("03 01 03", statuses());
    }

    @Test
    public void deletingTheSelectedRowsSendsTheirIdsAndClearsTheTotals() {
        // Edit mode changes the button's text and shows the edit bar that holds tvDelete.
        click(cart.edit_delete);
        assertEquals("完成", cart.edit_delete_text.getText().toString());
        assertEquals(View.VISIBLE, cart.layout_edit_bar.getVisibility());
        click(cart.tvDelete);
        // Deleting with nothing selected only shows the toast.
        assertEquals("您还没有选择商品哦！", ShadowToast.getTextOfLatestToast());

        click(checkBox(0));
        click(checkBox(1));
        click(cart.tvDelete);
        // The totals clear right after the click, without waiting for the server's reply.
        assertEquals("合计:0.00", cart.tv_add_all.getText().toString());
        assertEquals("(0)", cart.tv_count.getText().toString());
        ApiStandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // c102 and c104 are now 01, while c105 keeps 02.
        assertEquals("01 01 02", statuses());
        click(cart.pay);
        assertEquals("nothing left selected to order", "您还没有选择商品哦！", ShadowToast.getTextOfLatestToast());

        // After the reload only c105 remains, at position 0.
        ApiStandIn.await(() -> cart.shoppingCarList.getChildCount() == 1);
        click(checkBox(0));
        click(cart.tvDelete);
        // Deleting the last row shows add_course_re, the empty-cart view.
        ApiStandIn.await(() -> cart.add_course_re.getVisibility() == View.VISIBLE);
        click(cart.tvChooseCourse);
        // Its choose-course button posts 去选购 and finishes the cart.
        assertTrue(events.contains("去选购"));
        assertTrue(cart.isFinishing());
    }

    /** buyer06's status of c102, c104, c105. */
    private String statuses() {
        StringBuilder text = new StringBuilder();
        for (String course : new String[]{"c102", "c104", "c105"}) {
            for (JsonElement item : store.list("userCourses")) {
                JsonObject record = item.getAsJsonObject();
                // u1060 is the userId of buyer06's records; records of other users or other
                // courses are skipped.
                if ("u1060".equals(record.get("userId").getAsString()) && course.equals(record.get("courseId").getAsString())) {
                    // Statuses are joined with spaces in the fixed c102, c104, c105 order, so "03
                    // 01 03" reads course by course. A course with no record adds nothing.
                    text.append(text.length() > 0 ? " " : "").append(record.get("status").getAsString());
                }
            }
        }
        return text.toString();
    }

    private View row(int position) {
        // Each list child is a swipe container: child 0 is the visible row and child 1 the delete
        // button used in the swipe test.
        return ((ViewGroup) cart.shoppingCarList.getChildAt(position)).getChildAt(0);
    }

    private CheckBox checkBox(int position) {
        return (CheckBox) row(position).findViewById(R.id.btn_check);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger dragged from the row's right side to its left edge. */
    private void swipeLeft(View row) {
        // Touches at the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Three points running from 10 px inside the right edge to 10 px inside the left edge.
        float[] xs = {row.getWidth() - 10, row.getWidth() / 2f, 10};
        // The loop runs xs.length + 1 times: DOWN at the first point, MOVE at points 1 and 2, then
        // UP, which reuses the last point through Math.min. Event times step by 10 ms from the
        // same down time.
        for (int i = 0; i <= xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, xs[Math.min(i, xs.length - 1)], y, 0);
            cart.shoppingCarList.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }
}
