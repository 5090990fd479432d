/*
 * Binds each ClassEntity to a card with a white background and 5dp rounded corners. It then fills
 * the card's inner RecyclerView with a vertical list of that class's course scores.
 */
package com.renvarix.edu.mobile.adapter.mine;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.mine.ClassEntity;
import com.wyj.common.ui.adapter.CommonRcyAdapter;
import com.wyj.common.ui.viewholder.ViewHolder;
import com.wyj.common.utlil.CommonUtils;

import java.util.List;

public class ClassAdapter extends CommonRcyAdapter<ClassEntity> {

    public ClassAdapter(Context context, List<ClassEntity> list, int resId) {
        super(context, list, resId);
    }

    /**
     * Runs on every bind, so each bind creates a new drawable, layout manager and
     * CourseScoreAdapter rather than reusing earlier ones.
     */
    @Override
    public void convert(ViewHolder holder, ClassEntity classEntity, int position) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(CommonUtils.dp2px(mContext, 5));
        gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.white));
        holder.itemView.setBackground(gradientDrawable);
        RecyclerView recyclerView = holder.getView(R.id.rcv_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CourseScoreAdapter adapter = new CourseScoreAdapter(mContext, classEntity.getCourseExamInfos(), R.layout.item_file_course_type2);
        // Must come before setAdapter: the nested adapter reads the name only when it creates its
        // header row.
        adapter.setClassName(classEntity.getCtypeName());
        recyclerView.setAdapter(adapter);
    }
}
