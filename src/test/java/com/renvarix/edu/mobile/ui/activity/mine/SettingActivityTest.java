/*
 * Tests SettingActivity as opened from the Mine tab: clearing the cache, the mobile data switch,
 * the update download and logout. setUp starts ApiStandIn and registers on EventBus so
 * onLoginStatus can count LoginStatusEvent posts. open logs in and starts the main screen only on
 * its first call, and waits for the app's update check before switching to the tab. call posts a
 * raw request with a chosen token, so a test can see how the server treats that token after
 * logout.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kyleduo.switchbutton.SwitchButton;
import com.renvarix.edu.mobile.App;
import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.MainScreen;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.ui.fragment.mine.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import me.xiaopan.android.preference.PreferencesUtils;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests reset this to 0 after open, so posts from the login and start-up are not counted.
     */
    private int loginEvents;
    private MainScreen main;

    @Before
    public void setUp() {
        ApiStandIn.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // main is set by open, which every test here calls before reaching this point.
        main.close();
        ApiStandIn.stop();
    }

    @Subscribe
    public void onLoginStatus(LoginStatusEvent event) {
        loginEvents++;
    }

    /** An API call with the token as the app sends it; the reply's envelope. */
    private static JsonObject call(String api, String token) throws IOException {
        // The token goes in a form field, as the app sends it, to the base URL followed by the api
        // path.
        Request request = new Request.Builder().url(Constant.BASE_URL + "/" + api)
                .post(new FormBody.Builder().add("token", token).build()).build();
        // The body is parsed as a JSON object, and the caller reads the envelope's code field.
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Logged in, the app started (its version check done), the Mine tab's settings entry. */
    private SettingActivity open() {
        // Only the first call logs in and starts the main screen; a second call in the same test
        // reuses them and opens a new SettingActivity.
        if (main == null) {
            ApiStandIn.logIn("student01", "123456");
            main = MainScreen.start();
            // The settings screen shows the update found by the main screen's check, so that check
            // must finish first.
            ApiStandIn.await(() -> App.getInstance().getUpdateSoftBean() != null);
            main.tab(R.id.rb_mine);
        }
        MainScreen.tap(main.fragment(MineFragment.class).getView().findViewById(R.id.setting));
        // The tap started the activity from the main screen's activity, so the intent is taken
        // from that activity's shadow.
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main.activity).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws IOException {
        SettingActivity activity = open();
        // Two 10-byte files give the clear something to delete.
        Files.write(new File(app.getCacheDir(), "a.tmp").toPath(), new byte[10]);
        Files.write(new File(app.getCacheDir(), "b.tmp").toPath(), new byte[10]);
        activity.findViewById(R.id.layout_clear_cache).performClick();
        ShadowLooper.idleMainLooper();
        // The folder itself remains and only its files are gone.
        assertEquals(0, app.getCacheDir().listFiles().length);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMobileDataSwitchIsStored() {
        SettingActivity activity = open();
        SwitchButton switchButton = activity.findViewById(R.id.switch_button);
        // The stored flag starts off, so one click turns it on.
        assertFalse(switchButton.isChecked());
        switchButton.performClick();
        assertEquals("开启蜂窝数据", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferencesUtils.getBoolean(app, "isMobile"));
        // A freshly built screen reads the stored flag back as checked.
        assertTrue(((SwitchButton) open().findViewById(R.id.switch_button)).isChecked());
    }

    @Test
    public void theNewVersionIsShownAndUpdatingDownloadsItThenOffersToInstall() throws IOException {
        // the device has its download manager
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);

        // the main screen's version check found 1.1 newer than the installed 1.0
        SettingActivity activity = open();
        assertEquals("发现新版本(1.1)", ((TextView) activity.findViewById(R.id.app_info)).getText().toString());
        activity.findViewById(R.id.app_update).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本号:1.1", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // the system's download service does the download
        ShadowDownloadManager downloadManager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one recorded request means the update click queued a single download.
        assertEquals(1, downloadManager.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloadManager.getRequest(0));
        assertEquals("http://api.edu-platform.example/edu-gateway/download/app-release.apk", request.getUri().toString());
        // The shadow manager records requests without downloading anything, so the test fetches
        // the URL itself.
        byte[] apk = new OkHttpClient().newCall(new Request.Builder().url(request.getUri().toString()).build())
                .execute().body().bytes();
        assertEquals("app-release 1.1", new String(apk, "UTF-8"));
        // Writing the bytes to the request's destination and marking the request successful makes
        // the download look finished when the broadcast arrives.
        Files.write(new File(request.getDestination().getPath()).toPath(), apk);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Id 0 matches the single queued request, and the install URI checked below ends in the
        // same id.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        ShadowLooper.idleMainLooper();

        // The install intent is started from the application, so it is read from the application's
        // shadow.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://downloads/all_downloads/0", install.getData().toString());
    }

    @Test
    public void logoutClearsTheUserTellsListenersAndTheTokenIsRefusedAfterwards() throws IOException {
        SettingActivity activity = open();
        // The token is read before logout clears it, so call can try it afterwards.
        String token = PreferencesUtils.getString(app, "token");
        loginEvents = 0;
        activity.findViewById(R.id.tv_logout).performClick();
        ApiStandIn.await(activity::isFinishing);
        assertNull(PreferencesUtils.getString(app, "token"));
        assertNull(PreferencesUtils.getString(app, "uid"));
        assertEquals(1, loginEvents);
        // The old token is posted straight to the server, without the app, after its preference
        // has been cleared.
        assertEquals("100", call("user/index", token).get("code").getAsString());
    }

    @Test
    public void logoutOfATokenTheServerAlreadyDroppedStillClearsTheUser() {
        SettingActivity activity = open();
        loginEvents = 0;
        // The server does not know this token, yet the checks below show that the local logout
        // still happens.
        PreferencesUtils.putString(app, "token", "expired");
        activity.findViewById(R.id.tv_logout).performClick();
        ApiStandIn.await(activity::isFinishing);
        assertNull(PreferencesUtils.getString(app, "token"));
        assertEquals(1, loginEvents);
    }
}
