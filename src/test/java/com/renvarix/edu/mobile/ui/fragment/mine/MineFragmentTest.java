/*
 * Robolectric tests of the main screen's mine tab: when logged in, the masked mobile and the
 * avatar show and each of the six entries opens its own screen; when logged out, or after the
 * login lapses, every entry opens the login screen. setUp only starts ApiStandIn. Every test must
 * call openMine, because tearDown closes main without a null check. tap finds a view in the mine
 * fragment by id and taps it through MainScreen.
 */
package com.renvarix.edu.mobile.ui.fragment.mine;

import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.MainScreen;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.ui.activity.ClassListActivity;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.mobile.ui.activity.mine.MemberInfoActivity;
import com.renvarix.edu.mobile.ui.activity.mine.MyCourseActivity;
import com.renvarix.edu.mobile.ui.activity.mine.MyExaminationActivity;
import com.renvarix.edu.mobile.ui.activity.mine.MyFileActivity;
import com.renvarix.edu.mobile.ui.activity.mine.SettingActivity;
import com.renvarix.edu.mobile.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.xiaopan.android.preference.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Entries are matched by index to the screens array in the first test, so both must keep the
     * same order.
     */
    private static final int[] ENTRIES = {R.id.rl_user_info, R.id.my_course, R.id.my_file, R.id.my_exam,
            R.id.ll_pxbm, R.id.setting};

    private MainScreen main;
    private MineFragment mine;

    @Before
    public void setUp() {
        ApiStandIn.start();
    }

    @After
    public void tearDown() {
        main.close();
        ApiStandIn.stop();
    }

    private void openMine() {
        main = MainScreen.start();
        main.tab(R.id.rb_mine);
        mine = main.fragment(MineFragment.class);
    }

    private void tap(int id) {
        MainScreen.tap(mine.getView().findViewById(id));
    }

    @Test
    public void loggedInTheMaskedMobileAndAvatarShowAndEachEntryOpensItsScreen() {
        ApiStandIn.logIn("student01", "123456");
        openMine();
        // The number 13800138000 is shown with its four middle digits masked, leaving the first
        // three and the last four.
        ApiStandIn.await(() -> "138****8000".equals(mine.tvNickName.getText().toString()));
        assertNotNull(mine.rivAvatar.getDrawable());
        // The full number stays in the userInfo preference; only the shown text is masked.
        assertTrue(PreferencesUtils.getString(mine.getContext(), "userInfo").contains("13800138000"));

        Class<?>[] screens = {MemberInfoActivity.class, MyCourseActivity.class, MyFileActivity.class,
                MyExaminationActivity.class, ClassListActivity.class, SettingActivity.class};
        for (int i = 0; i < ENTRIES.length; i++) {
            tap(ENTRIES[i]);
            assertEquals(screens[i].getName(), main.nextScreen());
        }
    }

    @Test
    public void loggedOutEveryEntryLeadsToLogin() {
        openMine();
        assertEquals("", mine.tvNickName.getText().toString());
        for (int entry : ENTRIES) {
            tap(entry);
            assertEquals(LoginActivity.class.getName(), main.nextScreen());
        }
    }

    @Test
    public void aLapsedLoginClearsTheUser() {
        ApiStandIn.logIn("student01", "123456");
        openMine();
        ApiStandIn.await(() -> mine.tvNickName.length() > 0);
        // Calling toLogin directly acts like a lapsed login: it clears the nickname and opens the
        // login screen, and after that the entries lead to login too.
        LoginUtils.toLogin(main.activity);
        assertEquals("", mine.tvNickName.getText().toString());
        assertEquals(LoginActivity.class.getName(), main.nextScreen());
        tap(R.id.my_course);
        assertEquals(LoginActivity.class.getName(), main.nextScreen());
    }
}
