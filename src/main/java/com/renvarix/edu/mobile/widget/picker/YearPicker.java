/*
 * Builds and shows, on each show() call, a dialog whose list lets the user highlight one entry of
 * the given year list and confirm it. The setters only store values in fields, and show() reads
 * them when it builds the views, so they must be called before it. While the dialog is up, the
 * adapter and the click handlers read selectedIndex and years live. A tap only moves selectedIndex
 * and redraws the rows; the confirm button hands the entry at selectedIndex to the listener, and
 * cancel leaves the listener uncalled.
 */
package com.renvarix.edu.mobile.widget.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvarix.edu.mobile.bean.YearBean;

import java.util.List;

/**
 * Dialog for picking one year out of a list. The years are shown in a list of 2 * offset + 1
 * visible rows with the label (e.g. "年份") beside it; a tap marks a year, "确定" reports it to the
 * listener and "取消" closes without reporting.
 */
public class YearPicker {

    public interface OnYearListener {
        /**
         * @param position index of the chosen year in the list, as text
         * @param year     the chosen year's codeName
         * @param code     also the codeName: the year entries carry no other code
         */
        void onYeardata(String position, String year, String code);
    }

    private static final int TEXT_COLOR = 0xFF999999;
    private static final int SELECTED_TEXT_COLOR = 0xFF333333;
    private static final int SELECTED_BG_COLOR = 0xFFEEEEEE;

    private final Activity activity;
    private final List<YearBean.DataBean> years;
    /**
     * The default of 1 gives a list three rows tall.
     */
    private int offset = 1;
    /**
     * Starts at 0, so without setSelectedIndex the first year is highlighted and is the one
     * confirmed; taps in the dialog overwrite it.
     */
    private int selectedIndex;
    private int textSize = 16;
    private String label = "";
    private OnYearListener onYearListener;

    public YearPicker(Activity activity, List<YearBean.DataBean> years) {
        this.activity = activity;
        this.years = years;
    }

    /**
     * Number of rows visible above and below the selected one.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Text size of the years and the label, in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Text shown after the list of years.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnYearListener(OnYearListener onYearListener) {
        this.onYearListener = onYearListener;
    }

    public void show() {
        float density = activity.getResources().getDisplayMetrics().density;
        // Row height is 44dp rounded to the nearest pixel: at density 2.0 it is (int) 88.5 = 88
        // px. Both the rows and the list's height use it, so exactly 2 * offset + 1 rows fit.
        final int rowHeight = (int) (44 * density + 0.5f);

        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return years.size();
            }

            @Override
            public Object getItem(int position) {
                return years.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) convertView;
                // A recycled row keeps the text size and height set here, so only the text and
                // colours are set on every call.
                if (textView == null) {
                    textView = new TextView(activity);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    textView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, rowHeight));
                }
                textView.setText(years.get(position).getCodeName());
                boolean selected = position == selectedIndex;
                textView.setTextColor(selected ? SELECTED_TEXT_COLOR : TEXT_COLOR);
                // A colour of 0 clears the highlight from a recycled row that last showed the
                // selected year.
                textView.setBackgroundColor(selected ? SELECTED_BG_COLOR : 0);
                return textView;
            }
        };

        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                // Redraws every visible row, so the old selection loses its highlight and the
                // tapped one gains it.
                adapter.notifyDataSetChanged();
            }
        });
        // Scrolls so that the selected row sits offset rows below the top, in the middle of the
        // list. With selectedIndex 5 and offset 1, the first visible row is 4. The max keeps the
        // position at 0 for indexes below offset.
        listView.setSelection(Math.max(0, selectedIndex - offset));

        TextView labelView = new TextView(activity);
        labelView.setText(label);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        labelView.setTextColor(SELECTED_TEXT_COLOR);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * density + 0.5f);
        content.setPadding(padding, padding, padding, 0);
        // A width of 0 with weight 1 lets the list take all the width the label leaves over.
        content.addView(listView, new LinearLayout.LayoutParams(0, rowHeight * (2 * offset + 1), 1f));
        content.addView(labelView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The bounds check covers an empty list and any index passed to
                        // setSelectedIndex; without a listener nothing is called either.
                        if (onYearListener != null && selectedIndex >= 0 && selectedIndex < years.size()) {
                            String year = years.get(selectedIndex).getCodeName();
                            // The index goes out as text, so 3 becomes "3", and the codeName fills
                            // both the year and the code arguments.
                            onYearListener.onYeardata(String.valueOf(selectedIndex), year, year);
                        }
                    }
                })
                .show();
    }
}
