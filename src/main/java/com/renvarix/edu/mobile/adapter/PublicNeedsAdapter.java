/*
 * Binds each archive course to a row of five text views. The hours and the year become labelled
 * text, and the study status code becomes a word.
 */
package com.renvarix.edu.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.ArchivesBean;

import java.util.List;

/**
 * Lists the courses of the user's study archive (ElectiveActivity, ProfessionalActivity): name,
 * type, hours, year and study status.
 */
public class PublicNeedsAdapter extends RecyclerView.Adapter<PublicNeedsAdapter.ViewHolder> {
    Context context;
    List<ArchivesBean.DataBean> dataBeen;

    public PublicNeedsAdapter(Context context, List<ArchivesBean.DataBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_public_needs, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArchivesBean.DataBean dataBean = dataBeen.get(position);
        holder.courseName.setText(dataBean.getCname());
        holder.courseType.setText(dataBean.getBaseCourseTypeName());
        // The numbers arrive as text and only get a unit appended. For example, creditnum "12"
        // shows 12学时 and creditYear "2019" shows 2019年度. A null value shows as "null" followed by
        // the unit.
        holder.courseTime.setText(dataBean.getCreditnum() + "学时");
        holder.courseYear.setText(dataBean.getCreditYear() + "年度");
        String status = dataBean.getStudystatus();
        // "03" maps to 已学习 and "02" to 学习中. Any other value, including "01", null or an unknown
        // code, falls through to 未学习. equals is called on the literal, so a null status cannot
        // throw.
        holder.courseStatus.setText("03".equals(status) ? "已学习" : "02".equals(status) ? "学习中" : "未学习");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return dataBeen != null ? dataBeen.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView courseName;
        TextView courseType;
        TextView courseTime;
        TextView courseYear;
        TextView courseStatus;

        ViewHolder(View itemView) {
            super(itemView);
            courseName = (TextView) itemView.findViewById(R.id.course_name);
            courseType = (TextView) itemView.findViewById(R.id.course_type_name);
            courseTime = (TextView) itemView.findViewById(R.id.course_time);
            courseYear = (TextView) itemView.findViewById(R.id.course_year);
            // The status word goes into the view with id course_amount.
            courseStatus = (TextView) itemView.findViewById(R.id.course_amount);
        }
    }
}
