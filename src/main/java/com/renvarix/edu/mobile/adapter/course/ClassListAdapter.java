/*
 * Binds class summaries into RecyclerView rows through the shared CommonRcyAdapter. convert fills
 * in each row's name, creation date, sign-up count and rounded backgrounds. initListener wires the
 * sign-up button to the list-item click listener once per holder.
 */
package com.renvarix.edu.mobile.adapter.course;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.course.ClassDigest;
import com.wyj.common.ui.adapter.CommonRcyAdapter;
import com.wyj.common.ui.viewholder.ViewHolder;
import com.wyj.common.utlil.CommonUtils;
import com.wyj.common.utlil.TimeFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClassListAdapter extends CommonRcyAdapter<ClassDigest> {

    public ClassListAdapter(Context context, List<ClassDigest> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void initListener(ViewHolder holder) {
        TextView tvSignUp = holder.getView(R.id.tv_sign_up);
        tvSignUp.setOnClickListener((v) -> {
            if(mOnListItemClickListener != null){
                // The position is read when the click happens, not captured at bind time, so it
                // stays correct after rows are inserted or moved. It can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                int adapterPosition = holder.getAdapterPosition();
                mOnListItemClickListener.onListItemClick(v, adapterPosition);
            }
        });
    }

    @Override
    public void convert(ViewHolder holder, ClassDigest classDigest, int position) {
        TextView tvClsName     = holder.getView(R.id.tv_class_name);
        TextView tvHopeTime    = holder.getView(R.id.tv_time);
        TextView tvApplyNumber = holder.getView(R.id.tv_sign_up_count);
        TextView tvSignUp      = holder.getView(R.id.tv_sign_up);
        tvClsName.setText(classDigest.getName());
        String createtime = classDigest.getCreatetime();
        // With an empty createtime the date view is cleared, so a recycled row shows no other
        // class's date.
        if(!TextUtils.isEmpty(createtime)){
            long longTime = TimeFormatUtils.getLongTime(createtime);
            Date date = new Date(longTime);
            // Only the calendar day is shown, formatted in the device's default time zone; the
            // time of day is dropped.
            String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
            tvHopeTime.setText(format);
        }else{
            tvHopeTime.setText("");
        }
        // The count is formatted with %d, so a count of 12 renders as 12人报名.
        tvApplyNumber.setText(String.format("%d人报名", classDigest.getNumber()));
        // New drawables are built on every bind, so each row owns its backgrounds. The sign-up
        // button gets a pill with a 23dp radius in the theme colour, and the whole row gets a
        // white card with a 5dp radius.
        GradientDrawable solidDrawable = new GradientDrawable();
        solidDrawable.setCornerRadius(CommonUtils.dp2px(mContext, 23));
        solidDrawable.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
        tvSignUp.setBackground(solidDrawable);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(mContext, R.color.white));
        drawable.setCornerRadius(CommonUtils.dp2px(mContext, 5));
        holder.itemView.setBackground(drawable);
    }
}
