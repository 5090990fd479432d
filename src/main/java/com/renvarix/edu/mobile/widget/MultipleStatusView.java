/*
 * Keeps references to the four status views it adds itself and treats every other child as
 * content. Each show method creates its view on first use and adds it as a child on top. show()
 * then walks all children and leaves exactly one group visible. Status views are never removed, so
 * each is created at most once per instance. The retry listener is read at click time, so it can
 * be set before or after the clickable views exist.
 */
package com.renvarix.edu.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows one of five states over the same area: content, loading, empty, error and no network.
 * The content is whatever the layout puts inside this view; the other four are simple views made
 * here on first use. A tap on the error or no-network view calls the retry listener. Until one of
 * the show methods is called, the content is shown.
 */
public class MultipleStatusView extends FrameLayout {

    /**
     * Codes used only by show(); STATUS_CONTENT is the one state that can show several children at
     * once.
     */
    private static final int STATUS_CONTENT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_EMPTY = 2;
    private static final int STATUS_ERROR = 3;
    private static final int STATUS_NO_NETWORK = 4;

    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noNetworkView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showContent() {
        show(STATUS_CONTENT);
    }

    public void showLoading() {
        if (loadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            // The progress bar keeps its natural size and sits centred, unlike the text views,
            // which fill the whole frame.
            addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = progressBar;
        }
        show(STATUS_LOADING);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = createTextView("暂无数据", false);
        }
        show(STATUS_EMPTY);
    }

    public void showError() {
        if (errorView == null) {
            errorView = createTextView("加载失败，点击重试", true);
        }
        show(STATUS_ERROR);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) {
            noNetworkView = createTextView("网络不可用，点击重试", true);
        }
        show(STATUS_NO_NETWORK);
    }

    /**
     * The view is added at once. The following show() call hides it when needed, so a newly
     * created view never lingers next to the content.
     */
    private TextView createTextView(String text, boolean retry) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(0xFF999999);
        textView.setGravity(Gravity.CENTER);
        if (retry) {
            // Only the error and no-network views get this listener. It checks
            // onRetryClickListener when tapped, so a listener set later still works, and it passes
            // the tapped status view as v.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        onRetryClickListener.onClick(v);
                    }
                }
            });
        }
        // Filling the frame makes the whole area respond to a retry tap.
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * Makes the views of the given state visible and hides all others. Every child that is not one
     * of the four status views counts as content.
     */
    private void show(int status) {
        // Visibility is set on every child on every call, so switching states needs no memory of
        // the previous one.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible;
            if (child == loadingView) {
                visible = status == STATUS_LOADING;
            } else if (child == emptyView) {
                visible = status == STATUS_EMPTY;
            } else if (child == errorView) {
                visible = status == STATUS_ERROR;
            } else if (child == noNetworkView) {
                visible = status == STATUS_NO_NETWORK;
            } else {
                // Content covers the layout's own children and anything added later by other code.
                visible = status == STATUS_CONTENT;
            }
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
