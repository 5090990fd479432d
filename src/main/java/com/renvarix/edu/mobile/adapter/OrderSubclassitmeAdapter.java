/*
 * Binds the courses of one order to RecyclerView rows showing a picture, a name and a price. Each
 * picture is loaded with Picasso from a URL built from the base address, the site id and the
 * course id. Every new row view is measured with no size limit, and its height is kept for callers
 * of getItemHeight.
 */
package com.renvarix.edu.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.OrderDetailsBean;
import com.renvarix.edu.mobile.constant.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The courses of one order inside a row of the order list, in the rows of the order details
 * screen (order_details_itme_layout): picture, name and price.
 */
public class OrderSubclassitmeAdapter extends RecyclerView.Adapter<OrderSubclassitmeAdapter.MyViewHolder> {
    private List<OrderDetailsBean.DataBean.OrderDetailListBean> detail;
    private Context context;
    /**
     * Height of a row in px, measured when the first row is made; 0 until then.
     */
    private int itemHeight;

    public OrderSubclassitmeAdapter(List<OrderDetailsBean.DataBean.OrderDetailListBean> detail, Context context) {
        this.detail = detail;
        this.context = context;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_details_itme_layout, parent, false);
        // UNSPECIFIED lets the row take its natural height, free of the parent's limits. The value
        // is overwritten on every new row view, so when all rows are alike it stays the same.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        itemHeight = view.getMeasuredHeight();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OrderDetailsBean.DataBean.OrderDetailListBean course = detail.get(position);
        // The placeholder shows until the picture loads. For example, course id 42 gives BASE_URL
        // + "/course/cimage?siteid=" + SITEID + "&courseid=42".
        Picasso.with(context).load(Constant.BASE_URL + "/course/cimage?" + "siteid=" + Constant.SITEID + "&courseid=" + course.getCourseid())
                .placeholder(R.drawable.place_holder).into(holder.orderImg);
        holder.orderContext.setText(course.getCoursename());
        // The price is shown as it arrives, after the yuan sign, with no number formatting.
        holder.orderPrice.setText("￥" + course.getPrice());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return detail == null ? 0 : detail.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView orderImg;
        TextView orderContext;
        TextView orderPrice;

        MyViewHolder(View itemView) {
            super(itemView);
            orderImg = (ImageView) itemView.findViewById(R.id.order_img);
            orderContext = (TextView) itemView.findViewById(R.id.order_context);
            orderPrice = (TextView) itemView.findViewById(R.id.order_price);
        }
    }
}
