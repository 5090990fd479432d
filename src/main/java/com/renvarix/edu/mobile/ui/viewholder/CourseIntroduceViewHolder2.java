/*
 * Shows the course brief and the teacher introduction as HTML-styled text, each collapsed to three
 * lines with a toggle label beneath. After the text is set, a check delayed by 300ms reads the
 * laid-out line count. It shows the toggle only when that count exceeds three and hides it
 * otherwise. Each toggle switches its text between three lines and no limit, and its label between
 * "查看更多" and "收起".
 */
package com.renvarix.edu.mobile.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.course.CourseIntroduce2;
import com.wyj.common.ui.viewholder.TypeAbstractViewHolder;
import com.wyj.common.utlil.TextViewHtmlUtils;

/**
 * 课程和老师简介<br>
 */

public class CourseIntroduceViewHolder2 extends TypeAbstractViewHolder<CourseIntroduce2> {


    public CourseIntroduceViewHolder2(View view) {
        super(view);
    }

    @Override
    public void bindHolder(CourseIntroduce2 data) {
        super.bindHolder(data);
        final TextView tvCourseBrief = (TextView) getView(R.id.tv_course_brief);
        final TextView tvCourseEx = (TextView) getView(R.id.tv_course_ex);
        final TextView tvTeacherEx = (TextView) getView(R.id.tv_teacher_ex);
        final TextView tvTeacherIntroduce = (TextView) getView(R.id.tv_teacher_brief);

        tvCourseBrief.setText(TextViewHtmlUtils.createSpanned(data.getCourseIntroduce(), null, mContext));
        // Each bind starts collapsed, as the layout does, so a brief expanded before does not
        // stay expanded under the "查看更多" label.
        tvCourseBrief.setMaxLines(3);
        // The check runs 300ms later so the text has been laid out first. Before layout,
        // getLineCount reports 0, which would always hide the toggle.
        tvCourseBrief.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvCourseBrief.getLineCount() > 3) {
                    tvCourseEx.setText("查看更多");
                    tvCourseEx.setVisibility(View.VISIBLE);
                } else {
                    tvCourseEx.setVisibility(View.GONE);
                }
            }
        }, 300);

        // The teacher text follows the same steps as the brief. Its delayed check is posted on the
        // toggle view rather than on the text view.
        tvTeacherIntroduce.setText(TextViewHtmlUtils.createSpanned(data.getTeacherIntroduce(), null, mContext));
        tvTeacherIntroduce.setMaxLines(3);
        tvTeacherEx.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvTeacherIntroduce.getLineCount() > 3) {
                    tvTeacherEx.setText("查看更多");
                    tvTeacherEx.setVisibility(View.VISIBLE);
                } else {
                    tvTeacherEx.setVisibility(View.GONE);
                }
            }
        }, 300);
        // A max of exactly 3 lines counts as collapsed and anything else as expanded. Listeners are
        // replaced on every bind.
        tvCourseEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvCourseBrief.getMaxLines() == 3) {
                    tvCourseBrief.setMaxLines(Integer.MAX_VALUE);
                    tvCourseEx.setText("收起");
                } else {
                    tvCourseBrief.setMaxLines(3);
                    tvCourseEx.setText("查看更多");
                }
            }
        });
        tvTeacherEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvTeacherIntroduce.getMaxLines() == 3) {
                    tvTeacherIntroduce.setMaxLines(Integer.MAX_VALUE);
                    tvTeacherEx.setText("收起");
                } else {
                    tvTeacherIntroduce.setMaxLines(3);
                    tvTeacherEx.setText("查看更多");
                }
            }
        });
    }
}
