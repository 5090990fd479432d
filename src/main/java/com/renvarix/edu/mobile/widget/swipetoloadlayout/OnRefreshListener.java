/*
 * One-method callback that SwipeToLoadLayout calls directly, before setRefreshing(true) returns.
 */
package com.renvarix.edu.mobile.widget.swipetoloadlayout;

/**
 * Called by SwipeToLoadLayout when it enters the refreshing state (pull down or
 * setRefreshing(true)).
 */
public interface OnRefreshListener {
    void onRefresh();
}
