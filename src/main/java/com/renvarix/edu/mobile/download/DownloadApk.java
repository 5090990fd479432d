/*
 * Manages one APK download at a time through DownLoadUtils, keeping its id under KEY_DOWNLOAD_ID
 * in SystemParams so the state survives the process. downloadApk starts a download unless the
 * stored one is still in progress. registerBroadcast listens for the completion broadcast and
 * opens the installer for the stored id. removeFile clears out a finished download. The receiver
 * must be registered before the download ends, and unregistered with the same kind of context, or
 * the completion is missed.
 */
package com.renvarix.edu.mobile.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;

import me.xiaopan.android.widget.ToastUtils;

/**
 * 下载新版本安装包：交给系统下载管理器，下载id存在SystemParams里；下载完成的广播到达时打开安装界面。
 */
public class DownloadApk {
    private static final String KEY_DOWNLOAD_ID = "downloadApkId";
    /**
     * Static, so only one registration is tracked; unregisterBroadcast removes whatever was
     * registered last.
     */
    private static BroadcastReceiver receiver;

    /**
     * Calls SystemParams.init with the application context before getInstance, so every entry
     * point can reach the stored id without a separate setup call.
     */
    private static SystemParams params(Context context) {
        SystemParams.init(context.getApplicationContext());
        return SystemParams.getInstance();
    }

    /**
     * 下载中（未完成）时不再重复下载
     */
    public static void downloadApk(Context context, String url, String title, String appName) {
        DownLoadUtils utils = DownLoadUtils.getInstance(context);
        long id = params(context).getLong(KEY_DOWNLOAD_ID, -1L);
        // For example, stored id 42 with status RUNNING returns here. A stored id whose status is
        // SUCCESSFUL, FAILED or -1 (the record is gone) falls through and enqueues a new download.
        if (id != -1L && isUnfinished(status(utils.getDownloadManager(), id))) {
            return;
        }
        // Overwrites the old id, so later broadcasts for the earlier download no longer match.
        params(context).setLong(KEY_DOWNLOAD_ID, utils.download(url, title, appName));
    }

    public static void registerBroadcast(Context context) {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                // The broadcast comes for every download on the device; only the id this class
                // stored leads on to onDownloaded.
                if (id != -1L && id == params(context).getLong(KEY_DOWNLOAD_ID, -1L)) {
                    onDownloaded(context, id);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // 下载完成的广播来自系统的下载管理器（另一个应用），Android 13起要注明接收外部广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregisterBroadcast(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * 删除上次下载留下的安装包（正在下载的保留）
     */
    public static void removeFile(Context context) {
        long id = params(context).getLong(KEY_DOWNLOAD_ID, -1L);
        DownloadManager manager = DownLoadUtils.getInstance(context).getDownloadManager();
        // Only finished, failed or vanished downloads are removed; DownloadManager.remove deletes
        // both the record and the file. The key is cleared so the next downloadApk starts fresh.
        if (id != -1L && !isUnfinished(status(manager, id))) {
            manager.remove(id);
            params(context).remove(KEY_DOWNLOAD_ID);
        }
    }

    private static void onDownloaded(Context context, long id) {
        DownloadManager manager = DownLoadUtils.getInstance(context).getDownloadManager();
        // The id is kept after a success, so a later downloadApk sees SUCCESSFUL, not an
        // unfinished state, and downloads again.
        if (status(manager, id) == DownloadManager.STATUS_SUCCESSFUL) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(manager.getUriForDownloadedFile(id), DownLoadUtils.APK_MIME_TYPE);
            // The installer is another app, so it needs read permission on the manager's content
            // Uri; NEW_TASK allows starting from a non-Activity context.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        } else {
            ToastUtils.toastS(context, "下载失败");
            // A failed download is removed and its key cleared, so the next downloadApk call
            // enqueues again.
            manager.remove(id);
            params(context).remove(KEY_DOWNLOAD_ID);
        }
    }

    private static boolean isUnfinished(int status) {
        return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                || status == DownloadManager.STATUS_PAUSED;
    }

    /**
     * 下载的状态，查不到时为-1
     */
    private static int status(DownloadManager manager, long id) {
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return -1;
        }
        try {
            // An empty cursor means the manager has no such id, for example after the user deleted
            // it, and that case reads as -1.
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : -1;
        } finally {
            cursor.close();
        }
    }
}
