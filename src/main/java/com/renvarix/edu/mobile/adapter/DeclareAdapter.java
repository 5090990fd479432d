/*
 * Shows a list of credit declaration records, one row per record with the course image, name,
 * hours, status text and code. Each row is inflated with a click handler that opens
 * DeclareInfoActivity for the clicked record, passing its list index and the record itself.
 * Binding fills the row's views from the same list, which the adapter keeps by reference rather
 * than copying.
 */
package com.renvarix.edu.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.DeclareBean;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.ui.activity.course.DeclareInfoActivity;
import com.renvarix.edu.mobile.widget.clickListener.NoDoubleClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DeclareAdapter extends RecyclerView.Adapter<DeclareAdapter.ViewHolder> {
    Context context;
    List<DeclareBean.DataBean.CreditListBean> creditListBeen;

    public DeclareAdapter(Context context, List<DeclareBean.DataBean.CreditListBean> creditListBeen) {
        this.context = context;
        this.creditListBeen = creditListBeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.my_declare_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(itemView);
        // The listener is attached once per holder rather than on each bind, so it cannot capture
        // a fixed position and must read it at click time.
        viewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION means the holder's item is gone or the layout is pending, so the
                // click is ignored rather than indexing the list with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                DeclareBean.DataBean.CreditListBean creditListBean = creditListBeen.get(position);
                Intent intent = new Intent(context, DeclareInfoActivity.class);
                intent.putExtra("position", position);
                // The record goes into the intent as an extra, so its class must be Serializable
                // or Parcelable for this call to compile.
                intent.putExtra("data", creditListBean);
                context.startActivity(intent);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String type = creditListBeen.get(position).getCreditstatus();
        // Only statuses "01", "09" and "02" show a text. Any other value clears what a recycled
        // holder last showed.
        switch (type) {
            case "01":
                holder.courseAmount.setText("未申报");
                break;
            case "09":
                holder.courseAmount.setText("申报失败");
                break;
            case "02":
                holder.courseAmount.setText("申报成功");
                break;
            default:
                holder.courseAmount.setText("");
                break;
        }
        holder.courseName.setText(creditListBeen.get(position).getCoursename());
        // Dropping the memory-cached image for this URL before loading keeps Picasso from reusing
        // an earlier copy on each bind.
        Picasso.with(context).invalidate(Constant.BASE_URL + creditListBeen.get(position).getCoursemode());
        Picasso.with(context).load(Constant.BASE_URL + creditListBeen.get(position).getCoursemode()).into(holder.courseImage);
        // A credit of 3 is shown as "3学时".
        holder.courseTime.setText(creditListBeen.get(position).getCredit() + "学时");
        holder.courseTypename.setText(creditListBeen.get(position).getCodeno());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return creditListBeen != null ? creditListBeen.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_image)
        ImageView courseImage;
        @BindView(R.id.course_name)
        TextView courseName;
        @BindView(R.id.course_time)
        TextView courseTime;
        @BindView(R.id.course_amount)
        TextView courseAmount;
        @BindView(R.id.course_type_name)
        TextView courseTypename;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // DeclareAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
