/*
 * Binds each courseware entry to a row showing a title, a time line, an attendance indicator, a
 * study-progress bar and a type tag. The time line is first derived from the start and invalid
 * times relative to now. Next, the signStatus switch sets the attendance views and may rewrite the
 * time. Finally, a replay entry (studyFlag 01) replaces the time with its duration and hides the
 * attendance icon. The attendance and progress views are reset before the switch so recycled
 * holders do not carry state over from earlier rows.
 */
package com.renvarix.edu.mobile.adapter.course;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.course.CoursewareEntity;
import com.wyj.common.ui.adapter.CommonRcyAdapter;
import com.wyj.common.ui.viewholder.ViewHolder;
import com.wyj.common.utlil.CommonUtils;
import com.wyj.common.utlil.TimeFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CoursewareAdapter extends CommonRcyAdapter<CoursewareEntity> {

    public CoursewareAdapter(Context context, List<CoursewareEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CoursewareEntity courseware, int position) {
        TextView tvCourseType           = holder.getView(R.id.tv_course_type);
        TextView tvCoursewareTitle      = holder.getView(R.id.tv_courseware_title);
        TextView tvTime                 = holder.getView(R.id.tv_time);
        ImageView ivAttentence          = holder.getView(R.id.iv_attendence_status);
        TextView tvAttendenceStatus     = holder.getView(R.id.tv_attendence_status);
        RelativeLayout rlAttendenceLat  = holder.getView(R.id.rl_attendence);
        View vAttendenceMask            = holder.getView(R.id.v_attendence_mask);
        TextView tvProgress             = holder.getView(R.id.tv_progress);
        ProgressBar progressBar         = holder.getView(R.id.pb);
        tvCoursewareTitle.setText(courseware.getCwname());
        String zboStartTime = courseware.getZboStartTime();
        String zboInvalidDate = courseware.getZboInvalidDate();
        String timeText = "";
        // Both times are required; if either is empty the time line stays empty.
        if(!TextUtils.isEmpty(zboStartTime) && !TextUtils.isEmpty(zboInvalidDate)){
            long currentTimeMillis = System.currentTimeMillis();
            try {
                long sls = TimeFormatUtils.getLongTime(zboStartTime);
                long els = TimeFormatUtils.getLongTime(zboInvalidDate);
                // Before the start, the line shows month, day and start time followed by the end
                // time. From the start through the end inclusive, it shows the start day with
                // 正在授课; after the end, it shows the start day with 已结束.
                if(currentTimeMillis < sls){
                    timeText += new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(sls));
                    timeText += "-" + new SimpleDateFormat("HH:mm").format(new Date(els));
                }else if(currentTimeMillis >= sls && currentTimeMillis <= els){
                    timeText += new SimpleDateFormat("MM月dd日").format(new Date(sls)) + "  正在授课";
                }else{
                    timeText += new SimpleDateFormat("MM月dd日").format(new Date(sls)) + "  已结束";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is set before the switch so that -01 and replay rows can overwrite it.
        tvTime.setText(timeText);
        String signStatus = courseware.getSignStatus();
        ivAttentence.setVisibility(View.GONE);
        rlAttendenceLat.setVisibility(View.GONE);
        tvProgress.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // signStatus must not be null, since switching on a null String throws
        // NullPointerException. Any value outside the listed cases keeps the defaults set just
        // above: progress shown and attendance views hidden.
        switch (signStatus){
            // -01 hides the progress views and shows the full start-to-end time, replacing the
            // live or ended text computed above. If parsing fails, the earlier text stays.
            case "-01":
                tvProgress.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(zboStartTime) && !TextUtils.isEmpty(zboInvalidDate)){
                    try {
                        long sls = TimeFormatUtils.getLongTime(zboStartTime);
                        long els = TimeFormatUtils.getLongTime(zboInvalidDate);
                        String text = new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(sls));
                        text += "-" + new SimpleDateFormat("HH:mm").format(new Date(els));
                        tvTime.setText(text);
                    } catch (Exception e) {
                    }
                }
               break;
            case "00":
                // A pending reissue shows the two-line 补签/申请中 label without mask or background.
                // Otherwise the missing-attendance icon is shown.
                if(courseware.isReissueSignOn()){
                    //申请补签
                    ivAttentence.setVisibility(View.GONE);
                    rlAttendenceLat.setVisibility(View.VISIBLE);
                    vAttendenceMask.setVisibility(View.GONE);
                    CharSequence applyText = new SpanUtils().appendLine("补签").append("申请中").create();
                    tvAttendenceStatus.setText(applyText);
                    tvAttendenceStatus.setBackground(null);
                }else {
                    ivAttentence.setVisibility(View.VISIBLE);
                    rlAttendenceLat.setVisibility(View.GONE);
                    ivAttentence.setImageResource(R.drawable.lack_attendece);
                }
                break;
            case "01":
                //考勤不足
                ivAttentence.setVisibility(View.VISIBLE);
                rlAttendenceLat.setVisibility(View.GONE);
                ivAttentence.setImageResource(R.drawable.insufficient_attendece);
                break;
            case "02":
                //考勤合格
                ivAttentence.setVisibility(View.VISIBLE);
                rlAttendenceLat.setVisibility(View.GONE);
                ivAttentence.setImageResource(R.drawable.attendece_ok);
                break;
            // 03 shows the overlay with its mask and 04 without. Both set the layout's 签到 text and
            // background again, which a holder recycled from a 00 reissue row no longer has.
            case "03":
                ivAttentence.setVisibility(View.GONE);
                rlAttendenceLat.setVisibility(View.VISIBLE);
                vAttendenceMask.setVisibility(View.VISIBLE);
                tvAttendenceStatus.setText("签到");
                tvAttendenceStatus.setBackgroundResource(R.color.theme_color);
                break;
            case "04":
               ivAttentence.setVisibility(View.GONE);
               rlAttendenceLat.setVisibility(View.VISIBLE);
               vAttendenceMask.setVisibility(View.GONE);
               tvAttendenceStatus.setText("签到");
               tvAttendenceStatus.setBackgroundResource(R.color.theme_color);
                break;
        }
        // The same percent drives both the label and the bar. For example, 45 gives 学习进度  45%,
        // with the number in the theme colour.
        int percent = courseware.getPercent();
        CharSequence progressText = new SpanUtils().append("学习进度  ")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_969696))
                .append(percent + "%")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.theme_color))
                .create();
        tvProgress.setText(progressText);
        progressBar.setProgress(percent);
        String studyFlag = courseware.getStudyFlag();
        // The layout must give tv_course_type a GradientDrawable background, or this cast throws
        // ClassCastException. mutate() gives this row its own copy, so the stroke set below does
        // not change the other rows' tags.
        GradientDrawable background = (GradientDrawable) tvCourseType.getBackground().mutate();
        // Only 01 counts as a replay. Any other value, null included, takes the face-to-face
        // branch and keeps the attendance state the switch chose.
        if(TextUtils.equals("01", studyFlag)){
            //回放课
            tvCourseType.setText("回放");
            tvCourseType.setTextColor(ContextCompat.getColor(mContext, R.color.blue_0b7ffe));
            background.setStroke(CommonUtils.dp2px(mContext, 0.5f), ContextCompat.getColor(mContext, R.color.blue_0b7ffe));
            // Replay rows hide the attendance icon but keep its space, overriding whatever the
            // switch set.
            ivAttentence.setVisibility(View.INVISIBLE);
            rlAttendenceLat.setVisibility(View.GONE);
            try {
                // Formatting the duration as a time of day in GMT+0 turns seconds into hours,
                // minutes and seconds: a period of 3725 gives 01:01:05. Durations of 24 hours or
                // more wrap around.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss",
                        Locale.getDefault());
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                String hms = formatter.format(
                        new Date(courseware.getPeriod() * 1000));
                tvTime.setText(hms);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            //面授课
            tvCourseType.setText("面授");
            tvCourseType.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
            background.setStroke(CommonUtils.dp2px(mContext, 0.5f), ContextCompat.getColor(mContext, R.color.theme_color));
        }
    }

}
