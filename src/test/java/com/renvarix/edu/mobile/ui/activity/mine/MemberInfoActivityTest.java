/*
 * Checks MemberInfoActivity, the profile screen opened from the Mine tab's user row, against the
 * profile that the Mine tab saved under the "userInfo" preference. setUp logs in, starts the main
 * screen, waits for that preference, registers this test on the default EventBus and builds the
 * activity from the intent that the tap started. tearDown undoes these steps in reverse. The test
 * reads the shown fields, renames the user through the edit dialog, and then checks the screen,
 * the number of ModifyUserInfoEvent posts and the stored JSON.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.app.Application;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.MainScreen;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.ModifyUserInfoEvent;
import com.renvarix.edu.mobile.bean.UserInfo;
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
import org.robolectric.shadows.ShadowLooper;

import me.xiaopan.android.preference.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberInfoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts the ModifyUserInfoEvent posts that reach onModify while this test is registered.
     */
    private int modifyEvents;
    private MemberInfoActivity activity;
    private MainScreen main;

    @Subscribe
    public void onModify(ModifyUserInfoEvent event) {
        modifyEvents++;
    }

    /** Logged in, the app started, the Mine tab (which stores the user's profile), its user row. */
    @Before
    public void setUp() {
        ApiStandIn.start();
        ApiStandIn.logIn("student01", "123456");
        main = MainScreen.start();
        main.tab(R.id.rb_mine);
        // The profile screen reads the stored profile, so building it before the Mine tab's reply
        // is saved would leave its fields empty.
        ApiStandIn.await(() -> PreferencesUtils.getString(app, "userInfo") != null);
        // Registering here, after login and the tab switch, means that only posts made from this
        // point on are counted.
        EventBus.getDefault().register(this);
        MainScreen.tap(main.fragment(MineFragment.class).getView().findViewById(R.id.rl_user_info));
        // Building it from the started intent gives the activity the same intent the app would
        // deliver.
        activity = Robolectric.buildActivity(MemberInfoActivity.class, shadowOf(main.activity).getNextStartedActivity())
                .setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        main.close();
        ApiStandIn.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first walk that returns the first EditText under view, or null when there is none.
     */
    private static EditText editTextIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theStoredDetailsAreShownAndAnEditedNameIsStoredAndAnnounced() {
        assertEquals("student01", text(R.id.user_name));
        assertEquals("李明", text(R.id.name));
        assertEquals("110101199003071233", text(R.id.id_number));
        assertEquals("男", text(R.id.sex));
        assertEquals("1990-03-07", text(R.id.birthday));
        assertEquals("广东省广州市天河区", text(R.id.mailing_address));

        activity.findViewById(R.id.relayout_name).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog builds its own content, so its input field is found by walking the window's
        // view tree.
        editTextIn(dialog.getWindow().getDecorView()).setText("李小明");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the positive button finish before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals("李小明", text(R.id.name));
        // Exactly one post is expected; a second would mean the rename is announced twice.
        assertEquals(1, modifyEvents);
        UserInfo stored = new Gson().fromJson(PreferencesUtils.getString(app, "userInfo"), UserInfo.class);
        assertEquals("李小明", stored.getRealname());
        // The mobile number still matches the seed, so the save changes only the name and keeps
        // the rest of the stored profile.
        assertEquals("13800138000", stored.getMobile());
    }
}
