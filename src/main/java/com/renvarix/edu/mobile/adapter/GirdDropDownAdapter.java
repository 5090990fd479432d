/*
 * Supplies the rows of a drop-down list built from course-list entries, each row a single text
 * showing the entry's description or, if that is empty, its name. setCheckItem records one
 * selected index and redraws the list, and getView then colours that row as selected and the
 * others as unselected.
 */
package com.renvarix.edu.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.CourelistsBean;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.java.lang.StringUtils;

/**
 * 自定义下拉菜单
 */
public class GirdDropDownAdapter extends BaseAdapter {
    private Context context;
    private List<CourelistsBean.DataBean> date=new ArrayList<>();
    /**
     * Null until setCheckItem is first called; while it is null, every row is drawn unselected.
     */
    private Integer checkItemPosition;
    public GirdDropDownAdapter(Context context,List<CourelistsBean.DataBean> date) {
        this.context=context;
        this.date=date;
    }
    public void setCheckItem(int position) {
        checkItemPosition=position;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return date.size();
    }
    @Override
    public Object getItem(int position) {
        return date.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The row id is simply the index, so ids are not stable across list changes.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A recycled row already carries its holder as a tag, so only new rows are inflated and
        // searched for the text view.
        if(convertView!=null){
            holder=(ViewHolder) convertView.getTag();
        }else{
            convertView= LayoutInflater.from(context).inflate(R.layout.item_list_drop_down,null);
            holder=new ViewHolder();
            holder.mText=(TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        }
        this.fillValue(position,holder);
        return convertView;
    }
    private void fillValue(int position, ViewHolder holder) {
        // An entry with desc "" and name "Math" shows "Math"; a non-empty desc always wins.
        if (StringUtils.isEmpty(date.get(position).getDesc())) {
            holder.mText.setText(date.get(position).getName());
        } else {
            holder.mText.setText(date.get(position).getDesc());
        }

        if(checkItemPosition!=null){
            //Selected
            if(checkItemPosition.intValue() == position){
                // Only unselected rows have their compound drawables cleared; the selected row
                // keeps whatever drawables its recycled view had.
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
            }else{
                //Non selected
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
            }
        }else{//初始的时候
            //Non selected
            holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
        }
    }
    static class ViewHolder{
        TextView mText;
    }
}
