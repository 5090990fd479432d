/*
 * Shows the user's orders, one row per order, each with a nested list of its courses and buttons
 * to view, pay, cancel or delete it. onBindViewHolder sets the status label and button visibility
 * from the order's status code. It then attaches click handlers that open OrderDetails or
 * PayActivity, or send a cancel or delete request. The cancel, delete and pay handlers first store
 * the order id in the static orderId field, which toStrings reads, so that assignment must come
 * before the body is built. After a cancel or delete response whose code is not EXTRUSION, the
 * adapter posts a MessageDataEvent on EventBus instead of changing its own list.
 */
package com.renvarix.edu.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.MessageDataEvent;
import com.renvarix.edu.mobile.bean.OrderSubclassBean;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.ui.activity.OrderDetails;
import com.renvarix.edu.mobile.ui.activity.PayActivity;
import com.renvarix.edu.mobile.utils.LoginUtils;
import com.renvarix.edu.mobile.utils.MyListLayoutManager;
import com.wyj.common.utlil.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class OrderSubclassAdapter extends RecyclerView.Adapter<OrderSubclassAdapter.MyViewHolder> {
    public Context context;

    List<OrderSubclassBean.DataBean> dataBeen;
    /**
     * Static, so every instance shares it, and it keeps the last order id used for cancel, delete
     * or payment; the body built by toStrings depends on it.
     */
    public static String orderId;

    public OrderSubclassAdapter(Context context, List<OrderSubclassBean.DataBean> dataBeen) {

        this.context = context;
        this.dataBeen = dataBeen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(context).inflate(R.layout.order_subclass_item_view, parent, false);

        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Logger.d(position);
        holder.orderNumber.setText("订单编号 " + dataBeen.get(position).getOrdno());

        // Status codes outside these four cases leave the label and buttons as the layout or an
        // earlier binding set them. "30" changes only the label and the delete button, leaving
        // cancel and pay as they were.
        switch (dataBeen.get(position).getOrdstatus()) {
            case "01":
                holder.payState.setText("未支付");
                holder.delete_order.setVisibility(View.GONE);

                holder.cancelOrder.setVisibility(View.VISIBLE);
                holder.btnPay.setVisibility(View.VISIBLE);

                break;
            case "40":
                holder.payState.setText("已取消");
                holder.cancelOrder.setVisibility(View.GONE);
                holder.btnPay.setVisibility(View.GONE);
                holder.delete_order.setVisibility(View.VISIBLE);

                break;
            case "30":
                holder.payState.setText("等待支付");
                holder.delete_order.setVisibility(View.GONE);
                break;
            case "20":
                holder.payState.setText("已支付");
                holder.cancelOrder.setVisibility(View.GONE);
                holder.btnPay.setVisibility(View.GONE);
                holder.delete_order.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // All these click handlers use the position captured when the row was bound, not the
        // holder's current adapter position.
        holder.see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                context.startActivity(new Intent(context, OrderDetails.class).putExtra("orderId", dataBeen.get(position).getId()));
            }
        });
        holder.cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Must be set before toStrings runs, because the body is built from this static
                // field.
                orderId = dataBeen.get(position).getId();
                Map<String, String> map = new HashMap<>();
                map.put("body", toStrings());
                map.put("token", PreferencesUtils.getString(context, "token"));
                // Sends the body string together with the token saved in preferences.
                OkHttpUtils.post().url(Constant.CANCELOREDES)
                        .params(map).build().execute(new GenericsCallback<CacceOrderBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(context, "请求失败");
                    }

                    @Override
                    public void onResponse(CacceOrderBean response, int id) {
                        // A code equal to Constant.EXTRUSION sends the user to login; the cast to
                        // Activity means the adapter must be built with an Activity context.
                        if (Constant.EXTRUSION.equals(response.getCode())) {

                            LoginUtils.toLogin((Activity) context);
                        } else {
                            // The row is not removed here; the list changes only if a subscriber
                            // to MessageDataEvent reloads it.
                            EventBus.getDefault().post(new MessageDataEvent("取消订单，刷新列表"));
                        }
                    }
                });


            }
        });
        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderId = dataBeen.get(position).getId();

                // Request code 1 lets the hosting Activity pick out the payment result in
                // onActivityResult; the cast again needs an Activity context.
                Intent intent = new Intent(context, PayActivity.class).putExtra("orderId", orderId);
                ((Activity) context).startActivityForResult(intent, 1);
            }
        });
        holder.delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderId = dataBeen.get(position).getId();
                Map<String, String> map = new HashMap<>();
                map.put("token", PreferencesUtils.getString(context, "token"));
                map.put("body", toStrings());
                // Unlike cancel, delete also sends isCustom and siteId along with the token and
                // body.
                map.put("isCustom", "true");
                map.put("siteId", Constant.SITEID);
                OkHttpUtils.post().url(Constant.DELORDER)
                        .params(map).build().execute(new GenericsCallback<CacceOrderBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(context, "请求失败");
                    }

                    @Override
                    public void onResponse(CacceOrderBean response, int id) {
                        if (Constant.EXTRUSION.equals(response.getCode())) {

                            LoginUtils.toLogin((Activity) context);
                        } else {
                            EventBus.getDefault().post(new MessageDataEvent("删除订单，刷新列表"));
                        }
                    }

                });


            }
        });


        // A new item adapter and layout manager are created on every bind for this order's detail
        // list.
        OrderSubclassitmeAdapter orderSubclassitmeAdapter = new OrderSubclassitmeAdapter(dataBeen.get(position).getDetail(), context);

        MyListLayoutManager listLayoutManager = new MyListLayoutManager(context, RecyclerView.VERTICAL, holder.orderList, orderSubclassitmeAdapter);
        holder.orderList.setLayoutManager(listLayoutManager);
        holder.orderList.setAdapter(orderSubclassitmeAdapter);
        // Marking the holder non-recyclable keeps RecyclerView from reusing this row, with its
        // nested list and listeners, for another position.
        holder.setIsRecyclable(false);
        holder.course_number.setText("共" + dataBeen.get(position).getDetailSize() + "门");
        // Concatenating with an empty string turns the sum into a CharSequence for setText,
        // whatever its type.
        holder.course_price.setText(dataBeen.get(position).getOrdSum() + "");
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters there is no null check, so the list passed to the constructor
        // must not be null.
        return dataBeen.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_number)
        TextView orderNumber;
        @BindView(R.id.pay_state)
        TextView payState;
        @BindView(R.id.order_list)
        RecyclerView orderList;
        @BindView(R.id.see)
        Button see;
        @BindView(R.id.cancel_order)
        Button cancelOrder;
        @BindView(R.id.btn_pay)
        Button btnPay;
        @BindView(R.id.course_number)
        TextView course_number;
        @BindView(R.id.course_price)
        TextView course_price;
        @BindView(R.id.delete_order)
        Button delete_order;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Each action button gets an outline 0.5dp wide, converted to pixels: the pay button
            // in the theme color, the others in light gray. The gray drawable is one instance
            // shared by three buttons, so changing it changes all three.
            GradientDrawable gradientDrawable = new GradientDrawable();
            int dp2px = CommonUtils.dp2px(itemView.getContext(), 0.5f);
            gradientDrawable.setStroke(dp2px, ContextCompat.getColor(itemView.getContext(), R.color.theme_color));
            btnPay.setBackground(gradientDrawable);

            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setStroke(dp2px, ContextCompat.getColor(itemView.getContext(), R.color.gray_ddd));
            see.setBackground(gradientDrawable1);
            cancelOrder.setBackground(gradientDrawable1);
            delete_order.setBackground(gradientDrawable1);


        }
    }

    /**
     * Response shape shared by the cancel and delete requests; the callbacks read only code.
     */
    class CacceOrderBean {

        private String code;
        private int data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getData() {
            return data;
        }

        public void setData(int data) {
            this.data = data;
        }
    }

    /**
     * Builds the request body from the saved user id, the site id and the static orderId, with
     * values in single quotes. For example, user id u1 and order id o9 give "{userId='u1',
     * siteId='…', orderId='o9'}". If orderId was never set, the text null is inserted.
     */
    public String toStrings() {
        String s = "{" +
                "userId='" + PreferencesUtils.getString(context, "uid") + '\'' +
                ", siteId='" + Constant.SITEID + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
        return s;
    }
}
