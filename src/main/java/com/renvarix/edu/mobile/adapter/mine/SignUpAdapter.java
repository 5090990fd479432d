/*
 * Lists sign-up options as checkboxes whose checked state lives in each SignUpEntity, not in the
 * views. A click flips the item's flag and redraws every row, and convert copies the flag back
 * onto whichever checkbox is bound.
 */
package com.renvarix.edu.mobile.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.SignUpEntity;
import com.wyj.common.ui.adapter.CommonRcyAdapter;
import com.wyj.common.ui.viewholder.ViewHolder;

import java.util.List;

public class SignUpAdapter extends CommonRcyAdapter<SignUpEntity> {

    public SignUpAdapter(Context context, List<SignUpEntity> list, int resId) {
        super(context, list, resId);
    }

    @Override
    protected void initListener(ViewHolder holder) {
        super.initListener(holder);
        // Attached once per holder, so the row is found at click time through getAdapterPosition;
        // a recycled holder then acts on the item it currently shows.
        holder.getView(R.id.cb_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                SignUpEntity item = mData.get(adapterPosition);
                CheckBox cb = (CheckBox) v;
                boolean checked = item.isChecked();
                // The view is set from the model's flipped value so that view and model agree,
                // whatever the view already did on the click.
                cb.setChecked(!checked);
                item.setChecked(!checked);
                // Redraws every row, which runs convert again and reapplies each item's stored
                // flag.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void convert(ViewHolder holder, SignUpEntity item, int position) {
        CheckBox checkBox = holder.getView(R.id.cb_sign_up);
        checkBox.setText(item.getName());
        checkBox.setChecked(item.isChecked());
    }
}
