/*
 * Builds a course detail page as a RecyclerView over a mixed object list with fixed slots:
 * CourseIntroduce at 0, CourseIntroduce2 at 1, a courseware list at 2 and CourseCommentData at 3.
 * getItemViewType picks a type from each object's class, and onCreateViewHolder inflates the
 * matching holder. onBindViewHolder then reads the data back from those fixed indices. Courseware
 * clicks travel from the list holder's callback through this adapter to the caller's
 * OnOperateCallback.
 */
package com.renvarix.edu.mobile.adapter.course;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.course.CourseCommentData;
import com.renvarix.edu.mobile.bean.course.CourseIntroduce;
import com.renvarix.edu.mobile.bean.course.CourseIntroduce2;
import com.renvarix.edu.mobile.bean.course.CoursewareEntity;
import com.renvarix.edu.mobile.ui.viewholder.CourseCommentViewHolder;
import com.renvarix.edu.mobile.ui.viewholder.CourseIntroduceViewHolder;
import com.renvarix.edu.mobile.ui.viewholder.CourseIntroduceViewHolder2;
import com.renvarix.edu.mobile.ui.viewholder.CoursewareListViewHolder;
import com.wyj.common.utlil.CommonUtils;
import com.wyj.common.utlil.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the row objects; it is null until setDatas or reloadData is called, and while null
     * getItemCount reports 0.
     */
    private List<Object> mDatas;
    private OnOperateCallback mCallback;

    public CourseDetailsAdapter(Context context){
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public List<Object> getDatas() {
        return mDatas;
    }

    /**
     * Unlike reloadData, this does not notify the RecyclerView, so the caller has to trigger the
     * refresh.
     */
    public void setDatas(List<Object> datas) {
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(mDatas == null || mDatas.isEmpty()) return super.getItemViewType(position);
        Object o = mDatas.get(position);
        if(o instanceof CourseIntroduce){
            return 0;
        }else if(o instanceof CourseIntroduce2){
            return 1;
        }else if(o instanceof ArrayList && position == 2){
            return 2;
        }else if(o instanceof CourseCommentData){
            return 3;
        }
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type maps to its own layout and holder class. Type 2 also gets the courseware click
        // listener here, so the listener is attached once per created holder rather than on every
        // bind.
        if(viewType == 0){
            View view = mLayoutInflater.inflate(R.layout.item_course_introduce, parent, false);
            CourseIntroduceViewHolder courseIntroduceViewHolder = new CourseIntroduceViewHolder(view);
            return courseIntroduceViewHolder;
        }else if(viewType == 1){
            View v = mLayoutInflater.inflate(R.layout.item_course_details_introduce2, parent, false);
            CourseIntroduceViewHolder2 viewHolder2 = new CourseIntroduceViewHolder2(v);
            return viewHolder2;
        }else if(viewType == 2){
            View v = mLayoutInflater.inflate(R.layout.item_course_details_coursewares, parent, false);
            CoursewareListViewHolder coursewareListViewHolder = new CoursewareListViewHolder(v);
            initCoursewareItemListener(coursewareListViewHolder);
            return coursewareListViewHolder;
        }else if(viewType == 3){
            View v = mLayoutInflater.inflate(R.layout.item_course_details_comment, parent, false);
            CourseCommentViewHolder commentViewHolder = new CourseCommentViewHolder(v);
            return commentViewHolder;
        }
        return null;
    }

    private void initCoursewareItemListener(CoursewareListViewHolder coursewareListViewHolder) {
        // On a click, the entity is looked up by the clicked position in the list the holder's
        // getDataModel returns, so it follows whatever list was last bound. Nothing happens if no
        // callback is set.
        coursewareListViewHolder.setOnCoursewareOperateCallback(new CoursewareListViewHolder.OnCoursewareOperateCallback() {
            @Override
            public void onItemClick(int adapterPosition) {
                if(mCallback != null){
                    List<CoursewareEntity> courseware = coursewareListViewHolder.getDataModel();
                    CoursewareEntity coursewareEntity = courseware.get(adapterPosition);
                    mCallback.onCoursewareClick(coursewareEntity);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.e("CourseDetailsAdapter", "onBindViewHolder position:"+position);
        // Each branch also checks the holder's class, so a holder of an unexpected type is left
        // unbound instead of failing on the cast.
        int itemViewType = getItemViewType(position);
        if(itemViewType == 0){
            if(holder instanceof CourseIntroduceViewHolder){
                CourseIntroduce introduce = (CourseIntroduce) mDatas.get(0);
                CourseIntroduceViewHolder viewHolder = (CourseIntroduceViewHolder) holder;
                viewHolder.bindHolder(introduce);
            }
        }else if(itemViewType == 1){
            if(holder instanceof CourseIntroduceViewHolder2){
                CourseIntroduce2 introduce = (CourseIntroduce2) mDatas.get(1);
                CourseIntroduceViewHolder2 viewHolder = (CourseIntroduceViewHolder2) holder;
                viewHolder.bindHolder(introduce);
            }
        }else if(itemViewType == 2){
            if(holder instanceof CoursewareListViewHolder){
                // This cast is unchecked, so the element types are not verified at this point.
                List<CoursewareEntity> courseware = (List<CoursewareEntity>) mDatas.get(2);
                CoursewareListViewHolder coursewareListViewHolder = (CoursewareListViewHolder) holder;
                coursewareListViewHolder.bindHolder(courseware);
            }
        }else if(itemViewType == 3){
            if(holder instanceof CourseCommentViewHolder){
                CourseCommentData commentData = (CourseCommentData) mDatas.get(3);
                CourseCommentViewHolder commentViewHolder = (CourseCommentViewHolder) holder;
                commentViewHolder.bindHolder(commentData);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int adapterPosition = holder.getAdapterPosition();
        if(adapterPosition == 3){
            Point screenSize = CommonUtils.getScreenSize(mContext);
            float v = CommonUtils.dp2px(mContext, 255);
            int height = holder.itemView.getHeight();
        }
    }

    public void reloadData(List<Object> data){
        // A null list is ignored and the current rows stay. Any other list replaces mDatas and
        // refreshes every row.
        if(data == null) return;
        mDatas = data;
        notifyDataSetChanged();
    }

    /**
     * Receives the courseware entry the user tapped in the courseware row.
     */
    public interface OnOperateCallback{
        void onCoursewareClick(CoursewareEntity coursewareEntity);
    }

    public void setOnOperateCallback(OnOperateCallback callback){
        mCallback = callback;
    }

}
