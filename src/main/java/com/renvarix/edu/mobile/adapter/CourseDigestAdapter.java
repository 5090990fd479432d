/*
 * Shows the user's course rows in a RecyclerView, each with a cover image, name, type, hours and
 * study status. An item click looks up the row at the holder's current adapter position and passes
 * it, with the course id stored in the row view's tag, to the listener set by
 * setOnItemClickListener. The flContainer view is grown on demand: a 预售 label is added as child 1
 * on its first bind, and a mask is added through AppBusinessUtils the first time a row with
 * promiseFlag 0 lands in it, after which the code reads the mask as children 2 and 3. Later binds
 * only switch those children's visibility, because holders are reused for other rows.
 */
package com.renvarix.edu.mobile.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.MyCourseBean;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.utils.AppBusinessUtils;
import com.renvarix.edu.mobile.widget.clickListener.NoDoubleClickListener;
import com.squareup.picasso.Picasso;
import com.wyj.common.utlil.CommonUtils;

import java.util.List;

public class CourseDigestAdapter extends RecyclerView.Adapter<CourseDigestAdapter.MyViewHolder> {
    Context context;
    /**
     * Held by reference, not copied; getItemCount treats a null list as empty.
     */
    List<MyCourseBean.DataBean.ResultBean.RowsBean> rowsBeen;
    int position;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String StudentCouseId, MyCourseBean.DataBean.ResultBean.RowsBean rowsBean);
    }

    /**
     * Stays null until setOnItemClickListener is called, and clicks before then are dropped.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public CourseDigestAdapter(Context context, List<MyCourseBean.DataBean.ResultBean.RowsBean> rowsBeen) {
        this.context = context;
        this.rowsBeen = rowsBeen;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row its parent-type layout params without
        // attaching it, since RecyclerView attaches rows itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.my_course_fragment_item, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        //给每个item设置监听器
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The position is read at click time, not captured at creation, because one holder
                // shows many rows over its life.
                int position = holder.getAdapterPosition();
                // NO_POSITION occurs while the holder is being removed or the data changed before
                // the next layout, and reading the list with it would fail.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                MyCourseBean.DataBean.ResultBean.RowsBean bean = rowsBeen.get(position);
                if (mOnItemClickListener != null) {
                    // view is the same object as holder.itemView, so its tag is the id written in
                    // onBindViewHolder for the row now shown.
                    mOnItemClickListener.onItemClick(view, (String) view.getTag(), bean);
                }
            }
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyCourseBean.DataBean.ResultBean.RowsBean bean = rowsBeen.get(position);
        // The row's course id, which the item click hands to the listener.
        holder.itemView.setTag(bean.getId());
        // The image path from the bean is always appended to BASE_URL here.
        String courseImg = Constant.BASE_URL + bean.getCimage();
        Picasso.with(context)
                .load(courseImg)
                .placeholder(R.drawable.place_holder)
                .into(holder.courseImage);
        holder.courseName.setText(bean.getCname());
        String status = bean.getStudystatus();//学习状态 （01：未学习，02：学习中，03：已学习）
        // A null status becomes "" so the String switch cannot throw, and it falls to default.
        switch (status == null ? "" : status) {
            case "01":
                holder.courseAmount.setText("未学习");
                break;
            case "02":
                holder.courseAmount.setText("学习中");
                break;
            case "03":
                holder.courseAmount.setText("已学习");
                break;
            default:
                // Clearing the text matters because the holder may still show a status from an
                // earlier row.
                holder.courseAmount.setText("");
                break;
        }
        holder.courseType.setText(bean.getBaseCourseTypeName());
        // The credit number is joined to the unit, e.g. 3 gives "3课时".
        holder.courseTime.setText(bean.getCreditnum() + "课时");
        String teachingForm = bean.getTeachingForm();
        final FrameLayout flContainer = holder.flContainer;
        // 第二个子 view 是动态创建的标签，只在首次绑定时添加
        if (flContainer.getChildCount() < 2) {
            TextView textView = new TextView(context);
            int dp2px = CommonUtils.dp2px(context, 10);
            // The label text is sized in pixels equal to 10dp; the same value is reused below as
            // side padding.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp2px);
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(ContextCompat.getColor(context, R.color.theme_color));
            int radius = CommonUtils.dp2px(context, 9);
            // The array holds x,y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the two right corners are rounded, with 9dp.
            drawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
            drawable.setSize(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(context, 18));
            textView.setBackground(drawable);
            textView.setText("预售");
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(dp2px, 0, dp2px, 0);
            flContainer.addView(textView);
            // The params exist only after addView, which gives the label FrameLayout params from
            // its new parent.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
            params.topMargin = CommonUtils.dp2px(context, 7);
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        // Index 1 is the label only if the inflated container starts with exactly one child, as
        // the < 2 check assumes.
        View vipLabelView = flContainer.getChildAt(1);
        // The label is hidden first and shown only for teachingForm "03", so a recycled holder
        // never keeps it from an earlier row.
        vipLabelView.setVisibility(View.GONE);
        if (TextUtils.equals("03", teachingForm)) {
            vipLabelView.setVisibility(View.VISIBLE);
        }
        if (bean.getPromiseFlag() == 0) {
            // Exactly two children means this container has not had a mask yet.
            if (flContainer.getChildCount() == 2) {
                AppBusinessUtils.addUndercarriageMask(flContainer, 2, 59, 12);
                // The child at index 3 is taken as one of the mask views just added and is
                // centered in the container.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flContainer.getChildAt(3).getLayoutParams();
                params.gravity = Gravity.CENTER;
            } else {
                // The mask already exists from an earlier bind, so it is only shown again.
                flContainer.getChildAt(2).setVisibility(View.VISIBLE);
                flContainer.getChildAt(3).setVisibility(View.VISIBLE);
            }
            // All four texts turn gray along with the mask.
            holder.courseName.setTextColor(ContextCompat.getColor(context, R.color.gray));
            holder.courseType.setTextColor(ContextCompat.getColor(context, R.color.gray));
            holder.courseTime.setTextColor(ContextCompat.getColor(context, R.color.gray));
            holder.courseAmount.setTextColor(ContextCompat.getColor(context, R.color.gray));
        } else {
            // More than two children means a mask was added on an earlier bind and must be hidden;
            // with two there is nothing to hide.
            if (flContainer.getChildCount() > 2) {
                flContainer.getChildAt(2).setVisibility(View.GONE);
                flContainer.getChildAt(3).setVisibility(View.GONE);
            }
            // The normal colors are set on every bind, because the holder may still carry the gray
            // ones.
            holder.courseName.setTextColor(ContextCompat.getColor(context, R.color.gray_666666));
            holder.courseType.setTextColor(ContextCompat.getColor(context, R.color.gray_969696));
            holder.courseTime.setTextColor(ContextCompat.getColor(context, R.color.gray_969696));
            holder.courseAmount.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        }
    }


    @Override
    public int getItemCount() {
        return rowsBeen != null ? rowsBeen.size() : 0;
    }


    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a row when the list changes.
        return position;
    }

    /**
     * Its view fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_image)
        ImageView courseImage;
        @BindView(R.id.course_name)
        TextView courseName;
        @BindView(R.id.course_type)
        TextView courseType;
        @BindView(R.id.course_time)
        TextView courseTime;
        @BindView(R.id.course_amount)
        TextView courseAmount;
        @BindView(R.id.fl_container)
        FrameLayout flContainer;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
