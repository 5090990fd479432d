/*
 * Shows the user's orders in four tabs under a sliding tab strip, one OrderSubclassFragment per
 * order status. It passes activity results on to those pages.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.mine.MyCourseTypeAdapter;
import com.renvarix.edu.mobile.ui.fragment.OrderSubclassFragment;
import com.renvarix.edu.mobile.widget.PagerSlidingTabStrip;

/**
 * 我的订单: one tab per order status, each an OrderSubclassFragment.
 */
public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.course_sliding)
    PagerSlidingTabStrip courseSliding;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.more_back)
    LinearLayout moreBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shopping_car)
    RelativeLayout shoppingCar;

    /**
     * Tab labels and the ordStatus each tab lists ("" = all), in the same order.
     */
    public static String[] TITLES = {"全部", "未支付", "已支付", "已取消"};
    /**
     * STATUSES[i] belongs to TITLES[i]. The loop in onCreate runs over TITLES, so both arrays must
     * keep the same length and order.
     */
    public static String[] STATUSES = {"", "01", "20", "40"};

    /**
     * Starts the order list with no extras, so it always opens on its first tab, 全部.
     */
    public static void toMyOrders(Context context) {
        context.startActivity(new Intent(context, MyOrderActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setText("我的订单");
        MyCourseTypeAdapter adapter = new MyCourseTypeAdapter(getSupportFragmentManager());
        for (int i = 0; i < TITLES.length; i++) {
            // Tab i lists orders with status STATUSES[i], so the 已支付 tab gets "20" and the 全部 tab
            // gets the empty status.
            adapter.addFragment(OrderSubclassFragment.newInstance(STATUSES[i]), TITLES[i]);
        }
        viewPager.setAdapter(adapter);
        courseSliding.setViewPager(viewPager);
    }

    @OnClick(R.id.more_back)
    void moreBack() {
        finish();
    }

    /** OrderSubclassAdapter starts payment from this activity: its pages hear the result here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives every result, not just the page that started the payment, so
        // each page must check requestCode itself.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_order_activity;
    }
}
