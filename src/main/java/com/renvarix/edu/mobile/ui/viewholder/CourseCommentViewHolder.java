/*
 * Binds the course comment section: the overall rating goes to a scale rating bar, and the
 * comments go to a nested vertical RecyclerView. Each bind sets a new layout manager and a new
 * adapter on that list. A spacing decoration is added only when the list has none at index 0.
 */
package com.renvarix.edu.mobile.ui.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.course.CourseCommentsAdapter;
import com.renvarix.edu.mobile.bean.course.CourseCommentData;
import com.renvarix.edu.mobile.bean.course.CourseCommentEntity;
import com.willy.ratingbar.ScaleRatingBar;
import com.wyj.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.wyj.common.ui.viewholder.TypeAbstractViewHolder;
import com.wyj.common.utlil.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程评论holder<br>
 */

public class CourseCommentViewHolder extends TypeAbstractViewHolder<CourseCommentData>{

    /**
     * Screen height in pixels less 255dp converted to pixels, computed once when the holder is
     * built.
     */
    private final int lastHolderHeight;

    public CourseCommentViewHolder(View view){
        super(view);
        lastHolderHeight = CommonUtils.getScreenSize(mContext).y-CommonUtils.dp2px(mContext,255);

    }
    @Override
    public void bindHolder(CourseCommentData data) {
        ScaleRatingBar srb = (ScaleRatingBar) getView(R.id.srb);
        RecyclerView rcv = (RecyclerView) getView(R.id.rcv_items);
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        int space = CommonUtils.dp2px(mContext, 5);
        // Spacing of 5dp between comments, with header mode switched on.
        LinerlayoutSpaceItemDecoration headerDecoration = new LinerlayoutSpaceItemDecoration(0,space);
        headerDecoration.setHasHeader(true);
        // Holders are rebound many times, and RecyclerView adds up the offsets of every decoration
        // it holds. Adding one decoration per bind would stack the spacing, so a decoration is
        // added only when none is present.
        if (rcv.getItemDecorationCount() == 0) {
            rcv.addItemDecoration(headerDecoration);
        } else {
            if (rcv.getItemDecorationAt(0) == null) {
                rcv.addItemDecoration(headerDecoration);
            }
        }
        List<CourseCommentEntity> commentEntities = data.getCommentEntities();
        List<CourseCommentEntity> commentEntitiesList;
        // A null comment list becomes an empty one, so the adapter always gets a list and the
        // section shows no rows.
        if(commentEntities==null){
            commentEntitiesList = new ArrayList<>();
        }else {
            commentEntitiesList = commentEntities;
        }
        // The new adapter replaces the previous one, so the rows always match the data just bound.
        CourseCommentsAdapter adapter = new CourseCommentsAdapter(mContext, commentEntitiesList, R.layout.item_course_comment);
        rcv.setAdapter(adapter);

        srb.setRating(data.getRatting());

    }
}
