/*
 * Shows one class's courses behind two fixed rows. Row 0 is a TextView built in code that shows
 * the class name. Row 1 is an inflated header layout with a rounded gray background. Every later
 * row maps to mData[position - 2], and convert fills it with the course name, period and score.
 * Item count, view type, holder creation and binding all use the same two-row offset, so they must
 * stay in step when a header row is added or removed.
 */
package com.renvarix.edu.mobile.adapter.mine;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.course.CourseEntity;
import com.wyj.common.ui.adapter.CommonRcyAdapter;
import com.wyj.common.ui.viewholder.ViewHolder;
import com.wyj.common.utlil.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;

public class CourseScoreAdapter extends CommonRcyAdapter<CourseEntity> {

    /**
     * Read only when the row-0 holder is created, so it must be set before the list is laid out; a
     * later change does not update a header that already exists.
     */
    private String className;

    public CourseScoreAdapter(Context context, List<CourseEntity> list, int resId) {
        super(context, list, resId);
    }

    public void setClassName(String className) {
        this.className = className;
    }

    @Override
    public int getItemCount() {
        // Two header rows on top of the base count; for example, three courses give five rows.
        return super.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 get types 0 and 1. Every other position gets type 2, which falls
        // through to the base class and the layout passed to the constructor.
        int type = 2;
        switch (position) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
        }
        return type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                TextView textView = new TextView(mContext);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                // dp2px already gives pixels, so the size is set in raw pixel units to avoid
                // scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dp2px(mContext, 14));
                textView.setGravity(Gravity.CENTER);
                textView.setLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(className);
                int padding = CommonUtils.dp2px(mContext, 15);
                textView.setPadding(padding, padding, padding, padding);
                // Explicit params make the header fill the parent's width, so the centered text
                // sits in the middle of the row.
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(mContext, textView, parent);
            }
            case 1: {
                ViewHolder vh = ViewHolder.get(mContext, parent, R.layout.item_file_course_type1);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.gray_F3F6F9));
                // The 32dp radius rounds the ends of the second header row.
                gradientDrawable.setCornerRadius(CommonUtils.dp2px(mContext, 32));
                vh.itemView.setBackground(gradientDrawable);
                return vh;
            }
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Header rows need no binding because their content is fixed at creation. Content rows
        // subtract the offset: position 2 binds item 0, and position 4 binds item 2.
        switch (getItemViewType(position)) {
            case 0:
            case 1:
                break;
            default:
                int realPosition = position - 2;
                // The tag holds the data index, not the adapter position.
                holder.itemView.setTag(realPosition);
                convert(holder, mData.get(realPosition), realPosition);
                break;
        }
    }

    @Override
    public void convert(ViewHolder holder, CourseEntity courseEntity, int position) {
        TextView tv_course_name = holder.getView(R.id.tv_course_name);//课程名字
        TextView tv_course_time = holder.getView(R.id.tv_course_time);//课程学时
        TextView tv_course_score = holder.getView(R.id.tv_course_score);//课程成绩

        tv_course_name.setText(courseEntity.getCname());

        View dividerView = holder.getView(R.id.v_divider);//分割线

        // Period and grade are strings. If one does not parse, the rest of the text in this block
        // is skipped and left blank, but the divider below is still set.
        tv_course_time.setText("");
        tv_course_score.setText("");
        try {
            // A null period makes parseFloat throw, and the catch leaves both texts blank. A
            // period of "2" shows as "2.0".
            float period = Float.parseFloat(courseEntity.getPeriod());
            tv_course_time.setText(new DecimalFormat("0.0").format(period));
            String grade = courseEntity.getGrade();
            // A null or empty grade counts as "0" instead of failing the parse.
            if (TextUtils.isEmpty(grade)) {
                grade = "0";
            }
            float score = Float.parseFloat(grade);
            // The "0" pattern drops decimals with half-even rounding, so "87.6" shows as "88".
            tv_course_score.setText(new DecimalFormat("0").format(score));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the last course hides its divider; with three courses, index 2 hides it and indexes
        // 0 and 1 show it.
        dividerView.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
