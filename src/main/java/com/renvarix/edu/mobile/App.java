/*
 * Keeps the running application object in a static field as soon as the process starts, so other
 * code can reach it and its context without being passed a Context. At startup it also registers a
 * NetWorkStateReceiver for connectivity-change broadcasts. It holds an in-memory list of added
 * activities and the last version-check result.
 */
package com.renvarix.edu.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.renvarix.edu.mobile.bean.UpdateSoftBean;
import com.renvarix.edu.mobile.broadcastReceiver.NetWorkStateReceiver;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    private static App instance;
    private final List<Activity> activities = new ArrayList<>();
    private UpdateSoftBean updateSoftBean;

    @Override
    public void onCreate() {
        super.onCreate();
        // This assignment happens in onCreate, so the static getters return null before then, and
        // getContext would throw.
        instance = this;
        registerReceiver(new NetWorkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static App getApplication() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public void addACtivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 版本检查的结果，没有新版本时为null
     */
    public UpdateSoftBean getUpdateSoftBean() {
        return updateSoftBean;
    }

    public void setUpdateSoftBean(UpdateSoftBean updateSoftBean) {
        this.updateSoftBean = updateSoftBean;
    }
}
