/*
 * Supplies each page of an MZBanner carousel. createView inflates the item layout and keeps its
 * rounded image view, and onBind loads the banner's image into that stored view, so createView
 * must run on an instance before its onBind.
 */
package com.renvarix.edu.mobile.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.index.BannerEntity;
import com.renvarix.edu.mobile.constant.Constant;
import com.wyj.common.utlil.GlideUtils;
import com.wyj.common.utlil.LogUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 轮播图holder<br>
 */

public class BannerViewHolder implements MZViewHolder<BannerEntity> {
    private RoundedImageView mImageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        mImageView = view.findViewById(R.id.riv_img);
        return view;
    }

    @Override
    public void onBind(Context context, int position, BannerEntity banner) {
        // A URL with no "http" in it is taken as relative and gets Constant.IMG_HOST in front,
        // e.g. "/a.png" becomes IMG_HOST + "/a.png". A null or empty URL is passed on to the
        // loader unchanged.
        String imgurl = banner.getImgurl();
        // 相对路径补全图片域名
        if(!TextUtils.isEmpty(imgurl)&&!imgurl.contains("http")&&!imgurl.contains("https")) {
            imgurl = Constant.IMG_HOST+imgurl;
        }
        LogUtil.e("BannerViewHolder","imgUrl:"+imgurl);
        GlideUtils.loadImageAsBitmap(context,imgurl,mImageView);
    }
}
