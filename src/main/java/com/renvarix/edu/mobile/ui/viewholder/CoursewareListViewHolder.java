/*
 * Binds a list of courseware entries into a nested vertical RecyclerView and forwards a tap on an
 * entry to a callback set by the owner. Each bind creates a new adapter for the given list. A
 * spacing decoration is added only when the list has none at index 0. The callback is read at tap
 * time, so it may be set before or after binding. With none set, taps are ignored.
 */
package com.renvarix.edu.mobile.ui.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.course.CoursewareAdapter;
import com.renvarix.edu.mobile.bean.course.CoursewareEntity;
import com.wyj.common.ui.adapter.CommonRcyAdapter;
import com.wyj.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.wyj.common.ui.viewholder.TypeAbstractViewHolder;

import java.util.List;

/**
 * 课件列表holder<br>
 */

public class CoursewareListViewHolder extends TypeAbstractViewHolder<List<CoursewareEntity>> {

    /**
     * Optional; while it is null, item taps have no effect.
     */
    private OnCoursewareOperateCallback mCallback;

    public CoursewareListViewHolder(View view){
        super(view);
    }
    @Override
    public void bindHolder(List<CoursewareEntity> coursewareEntities) {
        super.bindHolder(coursewareEntities);
        RecyclerView rcv = (RecyclerView)getView(R.id.rcv_items);
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        CoursewareAdapter coursewareAdapter = new CoursewareAdapter(mContext, coursewareEntities, R.layout.item_courseware);
        // A spacing of 15 is passed without dp conversion, and both header and footer mode are on.
        LinerlayoutSpaceItemDecoration headerDecoration = new LinerlayoutSpaceItemDecoration(0,15);
        headerDecoration.setHasHeader(true);
        headerDecoration.setHasFooter(true);
        if (rcv.getItemDecorationCount() == 0) {
            rcv.addItemDecoration(headerDecoration);
        } else {
            if (rcv.getItemDecorationAt(0) == null) {
                rcv.addItemDecoration(headerDecoration);
            }
        }
        rcv.setAdapter(coursewareAdapter);
        // Only the adapter position is reported, so the owner must look up the entry in the list
        // it supplied.
        coursewareAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View view, int position) {
                if (mCallback != null) {
                    mCallback.onItemClick(position);
                }
            }
        });
    }

    public void setOnCoursewareOperateCallback(OnCoursewareOperateCallback callback){
        mCallback = callback;
    }

    /**
     * Receives the adapter position of the tapped courseware entry.
     */
    public interface OnCoursewareOperateCallback {
        void onItemClick(int position);
    }
}
