/*
 * Stand-in for com.wyj.common.ui.dialog.CommProgressDialog (the maker's own common library, not
 * served): a small modal dialog with a spinner and a message.
 */
package com.wyj.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CommProgressDialog extends Dialog {
    private final TextView messageView;

    private CommProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public static CommProgressDialog createDialog(Context context) {
        return new CommProgressDialog(context);
    }

    public CommProgressDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }
}
