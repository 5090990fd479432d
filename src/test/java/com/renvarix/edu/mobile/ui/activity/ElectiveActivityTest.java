/*
 * Logs in, opens ElectiveActivity and ProfessionalActivity in turn, and compares each screen's
 * title and archive rows, read through Rows, with the same expected list. A second test stores a
 * token that ApiStandIn rejects. It then checks that each screen sends the user to LoginActivity
 * and removes the stored token.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.Rows;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import me.xiaopan.android.preference.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The study archives of ElectiveActivity and ProfessionalActivity. */
@RunWith(RobolectricTestRunner.class)
public class ElectiveActivityTest {
    /**
     * The four archive rows both screens must show, in the order served, each as Rows renders it.
     */
    private static final List<String> ARCHIVE = Arrays.asList("数据分析基础 未学习 专业课 3学时 2026年度",
            "项目管理实务 学习中 专业课 4学时 2025年度", "安全生产专题培训 已学习 公需课 2学时 2026年度",
            "旧版办公软件应用 已学习 专业课 1学时 2024年度");

    @After

    public void stopStandIn() {

        ApiStandIn.stop();

    }


    @Before
    public void setUp() {
        ApiStandIn.start();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void bothListTheUsersStudyArchive() {
        // Both screens load the same user's archive, so one login serves both.
        ApiStandIn.logIn("teacher02", "abcdef");
        Activity elective = Robolectric.buildActivity(ElectiveActivity.class).setup().get();
        assertEquals("精品选修", title(elective));
        assertEquals(ARCHIVE, Rows.of((RecyclerView) elective.findViewById(R.id.archives_list), 4));

        Activity professional = Robolectric.buildActivity(ProfessionalActivity.class).setup().get();
        assertEquals("专业提升", title(professional));
        assertEquals(ARCHIVE, Rows.of((RecyclerView) professional.findViewById(R.id.archives_list), 4));
    }

    @Test
    public void aLapsedLoginLeadsToLogin() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", "lapsed");
        for (Class<? extends Activity> screen : Arrays.asList(ElectiveActivity.class, ProfessionalActivity.class)) {
            Robolectric.buildActivity(screen).setup();
            // The login screen is started only after the rejecting reply arrives, so the test
            // waits for it.
            ApiStandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            // getNextStartedActivity also removes the intent, so the next round waits for a fresh
            // one.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertNull(PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token"));
            // Restores the lapsed token the screen just removed, so the next screen starts from
            // the same state.
            PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", "lapsed");
        }
    }
}
