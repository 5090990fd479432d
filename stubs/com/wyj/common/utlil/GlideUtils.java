/*
 * Stand-in for com.wyj.common.utlil.GlideUtils (the maker's own common library, not served):
 * image loading, handed on to Glide.
 */
package com.wyj.common.utlil;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderResId) {
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }

    public static void loadImageAsBitmap(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).asBitmap().into(imageView);
    }

    /** As loadImageAsBitmap, but a missing url clears the image instead of loading nothing. */
    public static void loadImageAsBitmap2(Context context, String url, ImageView imageView) {
        if (url == null) {
            Glide.clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        loadImageAsBitmap(context, url, imageView);
    }
}
