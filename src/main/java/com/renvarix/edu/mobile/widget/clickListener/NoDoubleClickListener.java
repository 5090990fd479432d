/*
 * Compares each click's SystemClock.elapsedRealtime with the last accepted click. That clock is
 * unaffected by wall-clock changes, so the gap cannot jump when the time is changed. Each listener
 * instance keeps its own time, so views sharing one instance are throttled together.
 */
package com.renvarix.edu.mobile.widget.clickListener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores a click arriving less than one second after the last accepted one,
 * so a quick double tap opens a screen only once. Subclasses handle the accepted clicks in
 * onNoDoubleClick.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    // Starts one interval in the past so the very first click is always accepted.
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Rejected clicks do not move lastClickTime, so taps at 0, 600 and 1200 ms accept the
        // first and the third.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
