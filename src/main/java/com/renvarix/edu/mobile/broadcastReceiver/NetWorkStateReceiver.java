/*
 * Forwards each network broadcast it receives to the single static callback on BaseActivity,
 * passing the int state that NetUtil works out from the context.
 */
package com.renvarix.edu.mobile.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvarix.edu.mobile.ui.activity.BaseActivity;
import com.renvarix.edu.mobile.utils.NetUtil;

/**
 * 网络变化时把新的网络状态告诉当前的BaseActivity
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // When no activity has set the callback, the change is dropped, not queued, so a later
        // activity has to read the state itself.
        if (BaseActivity.netStatusCallback != null) {
            BaseActivity.netStatusCallback.onNetChange(NetUtil.getNetWorkState(context));
        }
    }

    public interface NetStatusCallback {
        void onNetChange(int netMobile);
    }
}
