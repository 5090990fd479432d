/*
 * Checks three helpers under Robolectric: LoginUtils.toLogin, NetUtil's network type and
 * UtilTools' day count. For toLogin, the test object subscribes itself on the default EventBus.
 * onLoginStatus counts each LoginStatusEvent and reads the stored token at the moment the event
 * arrives. That shows whether the user was already cleared when listeners were told.
 */
package com.renvarix.edu.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvarix.edu.mobile.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import me.xiaopan.android.preference.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginUtilsTest {
    private int events;
    /**
     * Starts as a non-null marker, so a null afterwards proves the listener ran and read a removed
     * token.
     */
    private String tokenSeenByListener = "unset";

    @Subscribe
    public void onLoginStatus(LoginStatusEvent event) {
        events++;
        tokenSeenByListener = PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token");
    }

    @Test
    public void toLoginClearsTheStoredUserBeforeTellingListenersAndOpensLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferencesUtils.putString(activity, "token", "t-1");
        PreferencesUtils.putString(activity, "uid", "u1001");
        PreferencesUtils.putString(activity, "account", "student01");
        // Subscribed only around the call and removed in finally, so a failing toLogin cannot
        // leave this object on the shared default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            LoginUtils.toLogin(activity);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events);
        assertNull(tokenSeenByListener);
        assertNull(PreferencesUtils.getString(activity, "uid"));
        // toLogin removes the session keys but keeps the account name.
        assertEquals("student01", PreferencesUtils.getString(activity, "account"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void netUtilTellsWifiMobileAndNone() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each setActiveNetworkInfo replaces what ConnectivityManager reports as the active
        // network, so the same context gives three different answers.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetUtil.NETWORK_WIFI, NetUtil.getNetWorkState(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetUtil.NETWORK_MOBILE, NetUtil.getNetWorkState(context));
        assertTrue(NetUtil.isConnectedByState(context));
        // No active network at all must read as NETWORK_NONE and as not connected.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(NetUtil.NETWORK_NONE, NetUtil.getNetWorkState(context));
        assertFalse(NetUtil.isConnectedByState(context));
    }

    @Test
    public void utilToolsCountsDaysAcrossAYearEitherWayAndRefusesUnreadableDates() {
        // The second date is one day before the first, across New Year, and gives 1; the result is
        // the first date minus the second, in days.
        assertEquals(1, UtilTools.intervalDayNum("2021-01-01", "2020-12-31", "yyyy-MM-dd"));
        // -1 is also what first minus second would give here, so this line alone does not show the
        // error. isDateError on the next line flags the slash-separated first date as unreadable
        // with yyyy-MM-dd.
        assertEquals(-1, UtilTools.intervalDayNum("2021/01/01", "2021-01-02", "yyyy-MM-dd"));
        assertTrue(UtilTools.isDateError("2021/01/01", "2021-01-02", "yyyy-MM-dd"));
    }
}
