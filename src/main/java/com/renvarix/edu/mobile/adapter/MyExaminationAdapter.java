/*
 * Shows the user's examination courses in a RecyclerView and opens ExaminationActivity for the
 * tapped course. onCreateViewHolder inflates one row and attaches a click handler that reads the
 * item at the holder's position at tap time. onBindViewHolder fills the row from dataBeen and,
 * depending on promiseFlag, switches it between a normal style and a greyed style with a mask
 * overlay in flContainer. The constructor keeps the caller's list reference, so changes to that
 * list show only after the caller notifies the adapter.
 */
package com.renvarix.edu.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.MyExaminationBean;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.ui.activity.ExaminationActivity;
import com.renvarix.edu.mobile.utils.AppBusinessUtils;
import com.renvarix.edu.mobile.widget.clickListener.NoDoubleClickListener;
import com.wyj.common.utlil.GlideUtils;

import java.util.List;

public class MyExaminationAdapter extends RecyclerView.Adapter<MyExaminationAdapter.MyViewHolder> {
    Context context;

    List<MyExaminationBean.DataBean> dataBeen;


    public MyExaminationAdapter(Context context, List<MyExaminationBean.DataBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View inflate = LayoutInflater.from(context).inflate(R.layout.my_examination_item, viewGroup, false);

        final MyViewHolder viewHolder = new MyViewHolder(inflate);
        viewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                // The position is read at tap time rather than captured at bind time, so the right
                // item is used after rows above it move; NO_POSITION means the row is being
                // removed or not yet laid out, and the tap is ignored.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                bundle.putString("courseid", dataBeen.get(adapterPosition).getId());
                bundle.putString("examstatus",dataBeen.get(adapterPosition).getExamstatus());
                Intent intent = new Intent(context, ExaminationActivity.class).putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        MyExaminationBean.DataBean dataBean = dataBeen.get(i);
        String cimage = dataBean.getCimage();
        // relative image paths are resolved against the server base url
        if (!TextUtils.isEmpty(cimage) && !cimage.contains("http:") && !cimage.contains("https")) {
            // Example: "img/a.png" becomes Constant.BASE_URL followed by "img/a.png"; empty values
            // and values containing "http:" or "https" go to Glide unchanged.
            cimage = Constant.BASE_URL + cimage;
        }
        GlideUtils.loadImageAsBitmap(context, cimage, myViewHolder.newsImage);
        myViewHolder.newsContext.setText(dataBean.getCname());
        myViewHolder.tvCourseTime.setText(dataBean.getCreditnum() + "课时");
        String highScore = dataBean.getHighScore();
        // Without a high score the score view is hidden; the VISIBLE branch is needed because a
        // recycled holder may have been hidden for an earlier row.
        if (TextUtils.isEmpty(highScore)) {
            myViewHolder.tvCourseScore.setVisibility(View.GONE);
        } else {
            myViewHolder.tvCourseScore.setVisibility(View.VISIBLE);
            myViewHolder.tvCourseScore.setText(highScore + "分");
        }
        int promiseFlag = dataBean.getPromiseFlag();
        if (promiseFlag == 0) {


            // A container with one child has not received the mask yet, so it is added once here.
            // The next line reads child index 2, which relies on the mask call having added extra
            // children. Holders that already carry the mask only show the existing overlay views
            // again.
            if(myViewHolder.flContainer.getChildCount()==1){
                AppBusinessUtils.addUndercarriageMask(myViewHolder.flContainer,1,59,12);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)myViewHolder.flContainer.getChildAt(2).getLayoutParams();
                params.gravity= Gravity.CENTER;
            }else {
                myViewHolder.flContainer.getChildAt(1).setVisibility(View.VISIBLE);
                myViewHolder.flContainer.getChildAt(2).setVisibility(View.VISIBLE);
            }

            myViewHolder.newsContext.setTextColor(ContextCompat.getColor(context, R.color.gray));
            myViewHolder.tvCourseTime.setTextColor(ContextCompat.getColor(context, R.color.gray));
        } else {
            // Any other flag hides a mask left on a recycled holder and restores the normal text
            // colors.
            if(myViewHolder.flContainer.getChildCount()>1){
                myViewHolder.flContainer.getChildAt(1).setVisibility(View.GONE);
                myViewHolder.flContainer.getChildAt(2).setVisibility(View.GONE);
            }

            myViewHolder.newsContext.setTextColor(ContextCompat.getColor(context, R.color.gray_666666));
            myViewHolder.tvCourseTime.setTextColor(ContextCompat.getColor(context, R.color.gray_969696));
        }

    }

    @Override
    public int getItemCount() {
        return dataBeen != null ? dataBeen.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.news_image)
        ImageView newsImage;
        @BindView(R.id.news_context)
        TextView newsContext;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;
        @BindView(R.id.tv_course_score)
        TextView tvCourseScore;
        @BindView(R.id.fl_container)
        FrameLayout flContainer;

        /**
         * ButterKnife.bind fills the annotated fields through
         * MyExaminationAdapter$MyViewHolder_ViewBinding and throws if a required view is missing
         * from the row layout.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
