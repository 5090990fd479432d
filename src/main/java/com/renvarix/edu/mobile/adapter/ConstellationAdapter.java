/*
 * Reuses the category drop-down adapter unchanged for the second-level list, with the same row
 * layout and data type.
 */
package com.renvarix.edu.mobile.adapter;

import android.content.Context;

import com.renvarix.edu.mobile.bean.CourelistsBean;

import java.util.List;

/**
 * 下拉菜单的二级分类列表，与一级分类同样的行
 */
public class ConstellationAdapter extends GirdDropDownAdapter {
    public ConstellationAdapter(Context context, List<CourelistsBean.DataBean> date) {
        super(context, date);
    }
}
