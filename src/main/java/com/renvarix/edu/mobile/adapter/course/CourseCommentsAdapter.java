/*
 * Shows course comments in a RecyclerView, or a single placeholder row when the comment list is
 * empty. getItemCount reports one item for the empty list, and the placeholder gets its own view
 * type and layout. Both onBindViewHolder overloads skip binding in that state, so convert never
 * runs for the placeholder. mData is checked on every call, so the switch follows the list's
 * current contents.
 */
package com.renvarix.edu.mobile.adapter.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.course.CourseCommentEntity;
import com.renvarix.edu.mobile.constant.Constant;
import com.willy.ratingbar.ScaleRatingBar;
import com.wyj.common.ui.adapter.CommonRcyAdapter;
import com.wyj.common.ui.viewholder.ViewHolder;
import com.wyj.common.utlil.GlideUtils;

import java.util.List;

public class CourseCommentsAdapter extends CommonRcyAdapter<CourseCommentEntity> {

    public CourseCommentsAdapter(Context context, List<CourseCommentEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public int getItemCount() {
        // The extra row exists only for the placeholder; a non-empty list takes its count from the
        // base adapter.
        if(mData.isEmpty()){
            return 1;
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder has its own type, so a list filled later never reuses it as a row.
        return mData.isEmpty() ? 1 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The placeholder's type (1, while the list is empty) gets its own layout.
        if(viewType == 1){
            return ViewHolder.get(mContext, parent, R.layout.item_course_comment_empty);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // In the empty state, position 0 has no comment behind it, so nothing is bound.
        if(!mData.isEmpty()){
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if(!mData.isEmpty()){
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void convert(ViewHolder holder, CourseCommentEntity commentEntity, int position) {
        RoundedImageView rivAvatar = holder.getView(R.id.riv_avatar);
        TextView tvName            = holder.getView(R.id.tv_followers_name);
        TextView tvTime            = holder.getView(R.id.tv_comment_time);
        ScaleRatingBar ratingBar = holder.getView(R.id.srb);
        TextView tvContent         = holder.getView(R.id.tv_comment_content);
        View divider               = holder.getView(R.id.v_divider);
        tvName.setText(commentEntity.getUsername());
        tvTime.setText(commentEntity.getCreatedate());
        ratingBar.setRating(commentEntity.getSatisfaction());
        tvContent.setText(commentEntity.getContent());
        String imgUrl = commentEntity.getUimage();
        // Relative avatar paths get Constant.BASE_URL prepended. A value already containing http:
        // or https: is used as is, and an empty value passes through unchanged.
        if(!TextUtils.isEmpty(imgUrl) && !imgUrl.contains("http:") && !imgUrl.contains("https:")){
            imgUrl = Constant.BASE_URL + imgUrl;
        }
        GlideUtils.loadImageAsBitmap2(mContext, imgUrl, rivAvatar);
        // The divider is hidden only on the final row and made visible on every other row. This
        // way a holder recycled from the last row gets its divider back.
        if(position == getItemCount() - 1){
            //列表最后一条
            divider.setVisibility(View.GONE);
        }else{
            divider.setVisibility(View.VISIBLE);
        }
    }
}
