/*
 * Wraps the system DownloadManager for fetching APKs. canDownload checks that the download manager
 * app is usable, skipToDownloadManager sends the user to its settings page when it isn't, and
 * download enqueues a request and returns the manager's id. Each instance holds only the
 * application context, so keeping one does not hold on to an Activity.
 */
package com.renvarix.edu.mobile.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

/**
 * 系统下载管理器（DownloadManager）的封装
 */
public class DownLoadUtils {
    /**
     * 系统"下载管理器"应用的包名
     */
    private static final String DOWNLOAD_MANAGER_PACKAGE = "com.android.providers.downloads";
    /**
     * DownloadApk also uses this for the install intent, so the download and the installer agree
     * on the type.
     */
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private final Context context;

    private DownLoadUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 只持有应用的context，每次新建即可
     */
    public static DownLoadUtils getInstance(Context context) {
        return new DownLoadUtils(context);
    }

    public DownloadManager getDownloadManager() {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * 下载管理器存在且没有被停用时才能下载
     */
    public boolean canDownload() {
        try {
            // getApplicationEnabledSetting throws IllegalArgumentException when the package isn't
            // installed, and the catch turns that into false.
            int state = context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_MANAGER_PACKAGE);
            // The default and enabled states pass; any of the three disabled states means the
            // manager won't run downloads.
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * 打开下载管理器的应用详情页，让用户启用它
     */
    public void skipToDownloadManager() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + DOWNLOAD_MANAGER_PACKAGE));
        // NEW_TASK is required because the stored context is the application context, not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 交给下载管理器下载，保存为应用下载目录里的 appName.apk，返回下载id
     */
    public long download(String url, String title, String appName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(appName);
        request.setMimeType(APK_MIME_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saves the file in the app's own external files Downloads folder; for example, appName
        // "edu" gives edu.apk there.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, appName + ".apk");
        return getDownloadManager().enqueue(request);
    }
}
