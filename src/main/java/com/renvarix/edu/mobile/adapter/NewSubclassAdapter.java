/*
 * Lists news items in a RecyclerView and hands taps back to the caller through
 * OnRecyclerViewItemClickListener. The adapter owns its own ArrayList, which allList refills.
 * onCreateViewHolder attaches a per-row click handler that looks up the current item at tap time,
 * and onBindViewHolder shows the title, time, view count and an optional image.
 */
package com.renvarix.edu.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.InformationBean;
import com.wyj.common.utlil.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class NewSubclassAdapter extends RecyclerView.Adapter<NewSubclassAdapter.MyViewholder> {
    List<InformationBean.DataBean.NewslistBean> newslistBeanList;
    private Context context;

    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, InformationBean.DataBean.NewslistBean data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    public NewSubclassAdapter(Context context) {
        this.context = context;

        newslistBeanList = new ArrayList<>();


    }

    /**
     * Replaces the contents in place rather than the list reference, so the adapter keeps its own
     * copy of the items. It does not notify the adapter, so callers must call notifyDataSetChanged
     * themselves. Passing null fails in addAll. Passing the adapter's own list empties it, because
     * the list is cleared before being copied.
     */
    public void allList(List<InformationBean.DataBean.NewslistBean> newslistBeanList) {
        this.newslistBeanList.clear();
        this.newslistBeanList.addAll(newslistBeanList);
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(context).inflate(R.layout.news_subclass_item_view, parent, false);

        final MyViewholder holder = new MyViewholder(inflate);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // The current adapter position keeps the item matched to the row after moves; rows
                // at NO_POSITION are skipped.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                InformationBean.DataBean.NewslistBean newslistBean = newslistBeanList.get(adapterPosition);

                if (mOnItemClickListener != null) {
                    // The whole inflated row is passed as the clicked view, whichever child was
                    // touched.
                    mOnItemClickListener.onItemClick(inflate, newslistBean);
                }

            }

        });


        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, int position) {

        InformationBean.DataBean.NewslistBean newslistBean = newslistBeanList.get(position);
        holder.newsContext.setText(newslistBean.getTitle());
        holder.newsTime.setText(newslistBean.getCreatetime());
        holder.newsBrowsingNumber.setText(newslistBean.getViewcount() + "人浏览");
        String imgurl = newslistBean.getImgurl();
        // Only URLs containing "http" are loaded. Otherwise the image view is hidden, which also
        // hides an image left on a recycled holder.
        if (!TextUtils.isEmpty(imgurl)&&imgurl.contains("http")) {
            holder.ivImg.setVisibility(View.VISIBLE);
          GlideUtils.loadImage(context, imgurl, holder.ivImg,R.drawable.place_holder);

        }else {
            holder.ivImg.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return newslistBeanList != null ? newslistBeanList.size() : 0;
    }


    class MyViewholder extends RecyclerView.ViewHolder {

        @BindView(R.id.news_context)
        TextView newsContext;
        @BindView(R.id.news_time)
        TextView newsTime;
        @BindView(R.id.news_browsing_number)
        TextView newsBrowsingNumber;

        @BindView(R.id.iv_img)
        ImageView ivImg;

        public MyViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
