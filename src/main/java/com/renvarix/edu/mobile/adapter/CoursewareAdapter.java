/*
 * Binds each courseware row of a CommonRcyAdapter list: progress percent, name and time, plus a
 * status line that is created the first time a row view is bound. A row whose createtype is "05"
 * hides percent and time, shows the status text and cannot be clicked; any other row gets all of
 * that reset, because views are reused. When such a row also has a start time, the status shows
 * the expected date, or is hidden if that time cannot be parsed.
 */
package com.renvarix.edu.mobile.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.course.CoursewareEntity;
import com.wyj.common.ui.adapter.CommonRcyAdapter;
import com.wyj.common.ui.viewholder.ViewHolder;
import com.wyj.common.utlil.CommonUtils;
import com.wyj.common.utlil.TimeFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 课件列表适配器
 */

public class CoursewareAdapter extends CommonRcyAdapter<CoursewareEntity> {
    public CoursewareAdapter(Context context, List<CoursewareEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CoursewareEntity entity, int position) {
        TextView percentTv = holder.getView(R.id.tv_percent);
        LinearLayout llContainer = holder.getView(R.id.ll_container);
        TextView coursewareNameTv = holder.getView(R.id.tv_courseware_name);
        TextView coursewareTimeTv = holder.getView(R.id.tv_courseware_time);
        // The progress is shown with a percent sign, e.g. 40 gives "40%".
        percentTv.setText(entity.getLessonprocess() + "%");
        coursewareNameTv.setText(entity.getCwname());
        coursewareTimeTv.setText(entity.getTime());
        percentTv.setVisibility(View.VISIBLE);
        coursewareTimeTv.setVisibility(View.VISIBLE);
        TextView creatingStatusTv;
        // The container holds one child before the status view is added, so a count of one means
        // this row view has not been bound before.
        if (llContainer.getChildCount() == 1) {
            //首次绑定时动态添加显示制作状态的textview
            creatingStatusTv = new TextView(mContext);
            creatingStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
            creatingStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dp2px(mContext, 14));
            // A long status stays on one line and is cut with an ellipsis at the end.
            creatingStatusTv.setLines(1);
            creatingStatusTv.setEllipsize(TextUtils.TruncateAt.END);
            llContainer.addView(creatingStatusTv);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) creatingStatusTv.getLayoutParams();
            // The params can only be set after addView, which creates LinearLayout params for the
            // child.
            layoutParams.topMargin = CommonUtils.dp2px(mContext, 5);
        } else {
            // Later binds reuse the status view added at index 1.
            creatingStatusTv = (TextView) llContainer.getChildAt(1);
        }
        // The status line is hidden by default and shown only for rows being made.
        creatingStatusTv.setVisibility(View.GONE);
        String createtype = entity.getCreatetype();//05：制作中
        //默认可点击，制作中的项不可点击
        holder.itemView.setClickable(true);
        if (TextUtils.equals("05", createtype)) {
            // INVISIBLE keeps the space of percent and time, so the row layout does not shift.
            percentTv.setVisibility(View.INVISIBLE);
            coursewareTimeTv.setVisibility(View.INVISIBLE);
            creatingStatusTv.setVisibility(View.VISIBLE);
            // Without a start time only 制作中 shows, not an earlier row's expected date.
            creatingStatusTv.setText("制作中");
            holder.itemView.setClickable(false);

            String startTime = entity.getZboStartTime();
            if (!TextUtils.isEmpty(startTime)) {
                try {
                    // Any parse or format failure lands in the catch below.
                    long startMillis = TimeFormatUtils.getLongTime(startTime);
                    Date startDate = new Date(startMillis);
                    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
                    String format = sdf.format(startDate);
                    String thisTime = "制作中　预计" + format + "上线";
                    creatingStatusTv.setVisibility(View.VISIBLE);
                    creatingStatusTv.setText(thisTime);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the status line is hidden entirely, so not even 制作中 shows for
                    // that row.
                    creatingStatusTv.setVisibility(View.GONE);
                }
            }
        }
    }
}
