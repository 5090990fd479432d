/*
 * Fills the course summary header. It shows the name, one line joining type, hours and credit
 * years, and a price with a smaller currency sign. Every text is rebuilt from the CourseIntroduce
 * on each bind.
 */
package com.renvarix.edu.mobile.ui.viewholder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.course.CourseIntroduce;
import com.wyj.common.ui.viewholder.TypeAbstractViewHolder;

/**
 * 课程简介holder<br>
 */

public class CourseIntroduceViewHolder extends TypeAbstractViewHolder<CourseIntroduce> {


    public CourseIntroduceViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindHolder(CourseIntroduce data) {
        TextView mTvCourseName = (TextView) getView(R.id.tv_course_name);
        TextView mTvTypeTime = (TextView) getView(R.id.tv_type_time);
        TextView mTvPrice = (TextView) getView(R.id.tv_price);

        mTvCourseName.setText(data.getCourseName());

        String courseType = data.getCourseType();
        StringBuilder builder = new StringBuilder();
        // The type and its full-width separator appear only when the type is non-empty. Otherwise
        // the line starts with the hours.
        builder.append(TextUtils.isEmpty(courseType)?"":courseType+"　|　");
        builder.append(data.getCourseTime()+"学时");
        String creditYear = data.getCreditYear();
        if(!TextUtils.isEmpty(creditYear)) {
            builder.append("　|　适用于");
            builder.append(creditYear.contains(",")?creditYear.replaceAll(",","/"):creditYear);
            builder.append("年");
        }
        mTvTypeTime.setText(builder.toString());

        // The currency sign is 12 and the amount 15, both as dp sizes because the second argument
        // is true. The price becomes text by string concatenation.
        SpannableStringBuilder ss = new SpanUtils().append("￥").setFontSize(12,true).append(""+data.getPrice()).
                setFontSize(15,true).create();
        mTvPrice.setText(ss);

    }
}
