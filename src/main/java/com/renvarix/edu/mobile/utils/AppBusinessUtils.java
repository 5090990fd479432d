/*
 * Greys out part of a ViewGroup by adding two children: a translucent white mask and, above it, a
 * rounded-background "已下架" label.
 */
package com.renvarix.edu.mobile.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.renvarix.edu.mobile.widget.RoundedBgTextView;
import com.wyj.common.utlil.CommonUtils;

/**
 * APP业务工具类
 */
public class AppBusinessUtils {
    /**
     * 给ViewGroup的Index添加一个下架的蒙版
     *
     * @param viewGroup
     * @param index
     * @param Radius    背景的半径
     * @param tSize     字体的大小
     */
    public static void addUndercarriageMask(ViewGroup viewGroup, int index, float Radius, float tSize) {
        // 蒙板
        Context context = viewGroup.getContext();
        // The mask is plain white at 40% opacity and fills the parent, so the children beneath it
        // stay visible but faded.
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(255, 255, 255));
        view.setAlpha(0.4f);
        viewGroup.addView(view, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 文本
        RoundedBgTextView roundedBgTextView = new RoundedBgTextView(context);
        // Radius and tSize are given in dp and converted to pixels here.
        roundedBgTextView.setSize(CommonUtils.dp2px(context, Radius));
        roundedBgTextView.setTextColor(Color.parseColor("#FFFFFF"));
        roundedBgTextView.setGravity(Gravity.CENTER);
        roundedBgTextView.setText("已下架");
        // COMPLEX_UNIT_PX is required because the size is already in pixels; the default sp unit
        // would scale it a second time.
        roundedBgTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dp2px(context, tSize));
        // Placed at index + 1 so it draws over the mask. Any children that followed index now sit
        // two positions later.
        viewGroup.addView(roundedBgTextView, index + 1);
    }
}
