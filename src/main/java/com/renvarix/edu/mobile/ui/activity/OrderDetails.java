/*
 * Shows one order and lets the user pay for it. onCreate binds views, reads orderId from the
 * intent and calls init, which sets up a vertical divided list and its adapter before fetching.
 * getOrderDetails posts a body built by toString together with the saved token. It then fills in
 * the order number, time, status, course count and payable amount, and refills listBeen, which the
 * adapter reads by position. The pay button opens the payment screen for a result, and any result
 * closes this screen.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.OrderDetailsBean;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.mobile.utils.DividerItemDecoration;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

public class OrderDetails extends BaseActivity {
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.course_number)
    TextView courseNumber;
    @BindView(R.id.course_price)
    TextView coursePrice;
    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.title)
    TextView title;
    String siteId = Constant.SITEID;
    String orderId;
    /**
     * Set to this activity in onCreate before init, so the adapter's inflater, the image loader
     * and the pay intent all have it.
     */
    Context context;
    OrderDetailsAdapter orderDetailsAdapter;

    /**
     * Shared by the response handler and the adapter. Each response clears it and refills it
     * before notifying the adapter.
     */
    List<OrderDetailsBean.DataBean.OrderDetailListBean> listBeen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("订单详情");
        more_back.setVisibility(View.VISIBLE);
        // The intent must carry extras with "orderId", because getExtras() returns null when there
        // are none. The value is later sent in the request body and to the payment screen.
        orderId = getIntent().getExtras().getString("orderId");

        context = this;
        init();

    }

    @OnClick(R.id.more_back)
    public void back() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one in onPause, so start and end pair up.
        MobclickAgent.onPageStart("订单详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订单详情");
    }

    // used as the request body of the order details call
    @Override
    public String toString() {
        // userId is read on every call, so the current login is used. A null value is written as
        // the text 'null'. The host may print the activity before onCreate sets mContext.
        String userId = PreferencesUtils.getString(this, "uid");
        return "{" +
                "siteId='" + siteId + '\''
                + ", userId='" + userId + '\''
                + ", orderId='" + orderId + '\''
                + '}';
    }

    @OnClick(R.id.btn_pay)
    public void setBtnPayP() {
        // Request code 1 is the one that onActivityResult matches.
        startActivityForResult(new Intent(context, PayActivity.class).putExtra("orderId", orderId), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so every result code closes this screen, including a
        // cancel from the payment screen.
        switch (requestCode) {
            case 1:
                finish();
                break;
        }
    }

    public void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderList.setLayoutManager(linearLayoutManager);
        orderList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        orderDetailsAdapter = new OrderDetailsAdapter();
        orderList.setAdapter(orderDetailsAdapter);
        getOrderDetails();

    }

    public void getOrderDetails() {
        Map<String, String> map = new HashMap<>();
        // The body is the toString text, shaped like {siteId='S', userId='U', orderId='O'}.
        map.put("body", toString());
        map.put("token", PreferencesUtils.getString(mContext, "token"));
        OkHttpUtils
                .post()
                .url(Constant.ORDERSDETAILS)
                .params(map)
                .build()
                .execute(new GenericsCallback<OrderDetailsBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network or parse error the user sees a toast and the screen closes.
                        ToastUtils.toastS(OrderDetails.this, "系统异常");
                        finish();
                    }

                    @Override
                    public void onResponse(OrderDetailsBean response, int id) {
                        // A session code sends the user to login and leaves the list and views
                        // untouched.
                        if (Constant.EXTRUSION.equals(response.getCode())) {
                            LoginActivity.openLogin(OrderDetails.this);
                        } else {
                            // Clearing before refilling keeps a repeated response from duplicating
                            // rows.
                            if (!listBeen.isEmpty())
                                listBeen.clear();
                            // On a null data block the screen closes, and the progress bar is
                            // never hidden.
                            if (response.getData() == null) {
                                ToastUtils.toastS(OrderDetails.this, "系统异常");
                                finish();
                            } else {
                                progressBar.setVisibility(View.GONE);
                                orderNumber.setText("订单编号:" + response.getData().getOrder().getOrdno());
                                orderTime.setText("下单时间:" + response.getData().getOrder().getCreatetime());

                                // A String switch throws on null, so the status must be present.
                                // "", "01" and "30" show unpaid and keep the pay button. "20"
                                // (paid), "40" (cancelled) and "50" (pending review) hide it. Any
                                // other code leaves both the status text and the button unchanged.
                                switch (response.getData().getOrder().getOrdstatus()) {
                                    case "":
                                        orderState.setText("订单状态:" + "未支付");
                                        break;
                                    case "01":
                                        orderState.setText("订单状态:" + "未支付");
                                        break;
                                    case "20":
                                        orderState.setText("订单状态:" + "已支付");
                                        btnPay.setVisibility(View.GONE);
                                        break;
                                    case "30":
                                        orderState.setText("订单状态:" + "未支付");
                                        break;
                                    case "40":
                                        orderState.setText("订单状态:" + "已取消");
                                        btnPay.setVisibility(View.GONE);
                                        break;
                                    case "50":
                                        orderState.setText("待审核");
                                        btnPay.setVisibility(View.GONE);
                                        break;

                                }

                                courseNumber.setText("共" + response.getData().getOrderDetailSize() + "门");
                                // Concatenating with an empty string turns the amount into text
                                // whatever its type.
                                coursePrice.setText("" + response.getData().getNeedPayMoney());
                                // The detail list must be non-null, since addAll throws on null.
                                // notifyDataSetChanged then rebinds every row.
                                listBeen.addAll(response.getData().getOrderDetailList());
                                orderDetailsAdapter.notifyDataSetChanged();

                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.order_details_layout;
    }

    /**
     * Reads the outer listBeen and context directly, so rows always reflect the latest response.
     */
    class OrderDetailsAdapter extends RecyclerView.Adapter<MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.order_details_itme_layout, parent, false);
            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // For course id 12, the URL is BASE_URL + "/course/cimage?siteid=" + SITEID +
            // "&courseid=12". The placeholder shows until the image loads.
            Picasso.with(context).load(Constant.BASE_URL + "/course/cimage?" + "siteid=" + Constant.SITEID + "&courseid=" + listBeen.get(position).getCourseid())
                    .placeholder(R.drawable.place_holder).into(holder.order_img);
            holder.order_context.setText(listBeen.get(position).getCoursename());
            // Prices are shown with a full-width yuan sign before the value.
            holder.order_price.setText("￥" + listBeen.get(position).getPrice());

        }

        @Override
        public int getItemCount() {
            return listBeen.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_img)
        ImageView order_img;
        @BindView(R.id.order_context)
        TextView order_context;
        @BindView(R.id.order_price)
        TextView order_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the three row views from the inflated item view. The holder must not be used
            // before this returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
