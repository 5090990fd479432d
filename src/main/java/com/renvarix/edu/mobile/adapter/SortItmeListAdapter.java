/*
 * Reuses the text drop-down adapter as it is for the sort-direction choices, including its single
 * checked row.
 */
package com.renvarix.edu.mobile.adapter;

import android.content.Context;

import java.util.List;

/**
 * 排序方向（从高到低/从低到高）的列表
 */
public class SortItmeListAdapter extends ListDropDownAdapter {
    public SortItmeListAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
