/*
 * One-method callback that SwipeToLoadLayout calls directly, before setLoadingMore(true) returns.
 */
package com.renvarix.edu.mobile.widget.swipetoloadlayout;

/**
 * Called by SwipeToLoadLayout when it enters the loading-more state (pull up at the end or
 * setLoadingMore(true)).
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
