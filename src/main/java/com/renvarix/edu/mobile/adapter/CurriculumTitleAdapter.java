/*
 * Fills a list of curriculum rows with name, type, hours, price, cover image and a teaching-form
 * tag, and colors the name of one chosen row. getView reuses a recycled row through the holder
 * kept in its tag and hands off to fillValue, which sets every field again so nothing carries over
 * from the row's earlier data. setCheckItem records the chosen position and redraws the list;
 * until it is called, every name uses the unselected color.
 */
package com.renvarix.edu.mobile.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.CurriculumListBean;
import com.renvarix.edu.mobile.constant.Constant;
import com.squareup.picasso.Picasso;
import com.wyj.common.utlil.CommonUtils;

import java.util.List;

public class CurriculumTitleAdapter extends BaseAdapter {
    private Context context;
    private List<CurriculumListBean.DataBean> dataBeen;
    /**
     * An Integer so that null can mean no row has been chosen yet.
     */
    private Integer checkItemPosition;

    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        // Redrawing makes getView run again for the visible rows, which applies the new highlight.
        notifyDataSetChanged();
    }

    public CurriculumTitleAdapter(Context context, List<CurriculumListBean.DataBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, since its size is read directly.
        return dataBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return dataBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            // With a null root, the layout params declared on the item's root element are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_curriculum_title, null);
            holder = new ViewHolder(view);
            // The holder is kept in the tag so a recycled row skips the view lookups.
            view.setTag(holder);
        }
        fillValue(position, holder, viewGroup);
        return view;
    }

    private void fillValue(int position, ViewHolder viewHolder, ViewGroup viewGroup) {
        CurriculumListBean.DataBean dataBean = dataBeen.get(position);
        viewHolder.course_name.setText(dataBean.getCname());
        viewHolder.course_type.setText(dataBean.getBaseCourseTypeName());
        // The credit number is joined to the unit, e.g. 2 gives "2学时".
        viewHolder.course_time.setText(String.valueOf(dataBean.getCreditnum()+"学时"));
        // The sale price is shown after a yuan sign, e.g. 199 gives "￥199".
        viewHolder.course_amount.setText("￥"+dataBean.getSaleprice());
//        画课程类型标签
        String mTeachingForm = dataBean.getTeachingForm();
        // The tag is hidden first and shown only for teachingForm "03", so a recycled row does not
        // keep it.
        viewHolder.tvCoureTypeTag.setVisibility(View.GONE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context, R.color.theme_color));
        int radius = CommonUtils.dp2px(context, 9);
        // The radii are x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the right side is rounded, with 9dp.
        drawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
        drawable.setSize(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(context, 18));
        viewHolder.tvCoureTypeTag.setBackground(drawable);
        if (TextUtils.equals("03", mTeachingForm)) {
            viewHolder.tvCoureTypeTag.setVisibility(View.VISIBLE);
        }
        int dp2px = CommonUtils.dp2px(context, 10);
        viewHolder.tvCoureTypeTag.setPadding(dp2px, 0, dp2px, 0);
//        设置 logo
        String cImgUrl = dataBean.getCimage();
        // A non-empty path that does not contain "http" is taken as relative and prefixed with
        // BASE_URL; a path containing it, or an empty or null one, is loaded as is.
        if (!TextUtils.isEmpty(cImgUrl) && !cImgUrl.contains("http") && !cImgUrl.contains("https")) {
            cImgUrl = Constant.BASE_URL + cImgUrl;
        }
        Picasso.with(context)
                .load(cImgUrl)
                .placeholder(R.drawable.place_holder)
                .into(viewHolder.course_image);
        if (checkItemPosition != null) {
            // The stored Integer is unboxed and compared with the row's position.
            if (checkItemPosition == position) {
                viewHolder.course_name.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
            } else {
                viewHolder.course_name.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            }
        } else {
            // With no chosen row, every name uses the unselected color.
            viewHolder.course_name.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
        }
    }

    static class ViewHolder {
        @BindView(R.id.course_name)
        TextView course_name;
        @BindView(R.id.course_image)
        ImageView course_image;
        @BindView(R.id.course_type)
        TextView course_type;
        @BindView(R.id.course_time)
        TextView course_time;
        @BindView(R.id.course_amount)
        TextView course_amount;
        @BindView(R.id.tv_course_type_tag)
        TextView tvCoureTypeTag;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
