/*
 * Covers the path from SplashActivity to MainActivity and the main screen's tab switching. The
 * splash shows a guide on first start only, and the start button on its last page launches
 * MainActivity. MainActivity holds five fragment pages and asks ApiStandIn for the newest client
 * version. The static flags MainActivity.isNew and Constant.ONEINSTALL, and the update bean held
 * by App, carry results between screens. Tab switches arrive as EventBus events or radio button
 * taps.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.App;
import com.renvarix.edu.mobile.MainScreen;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.MessageDataEvent;
import com.renvarix.edu.mobile.bean.SomeTabEvent;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.ui.fragment.HomeFragment;
import com.renvarix.edu.mobile.ui.fragment.course.CoursesFragment;
import com.renvarix.edu.mobile.ui.fragment.course.CoursesIndexFragment;
import com.renvarix.edu.mobile.ui.fragment.mine.MineFragment;
import com.renvarix.edu.mobile.ui.fragment.news.NewsIndexFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import me.xiaopan.android.preference.PreferencesUtils;
import standin.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Lets a test change the client versions that ApiStandIn serves.
     */
    private Store store;
    /**
     * Set only by tests that start the main screen through MainScreen, and closed after each test.
     */
    private MainScreen main;

    @Before
    public void setUp() {
        store = ApiStandIn.start();
        // isNew is static, so a value left by an earlier test would let the version test pass
        // without a check.
        MainActivity.isNew = false;
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.close();
        }
        ApiStandIn.stop();
    }

    @Test
    public void firstStartGuidesToTheMainScreenWithItsTabsAndChecksTheVersion() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A device id is stored on start.
        assertNotNull(PreferencesUtils.getString(splash, "deviceId"));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.vp_guide).getVisibility());
        throughTheGuide(splash);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Starting MainActivity from the splash's own intent keeps any extras it passes.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        ViewPager pages = activity.findViewById(R.id.vp_main);
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        Class<?>[] tabs = {HomeFragment.class, CoursesFragment.class, CoursesIndexFragment.class,
                NewsIndexFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // Each page index holds the fragment type for that tab.
            assertTrue(tabs[i].isInstance(((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(i)));
        }
        // the stand-in's newest version (1.1) is newer than the installed 1.0
        ApiStandIn.await(() -> App.getInstance().getUpdateSoftBean() != null);
        assertEquals("1.1", App.getInstance().getUpdateSoftBean().getData().getMobileVersion());
        // A newer server version leaves isNew false.
        assertFalse(MainActivity.isNew);
    }

    /** Pages to the guide's last page and taps the start button shown there. */
    private static void throughTheGuide(SplashActivity splash) {
        ViewPager guide = splash.findViewById(R.id.vp_guide);
        // Jumps straight to the last page, the only page whose start button is shown.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        // The pager keeps neighbouring pages as children too, so the test searches for the child
        // with a visible start button rather than assuming one.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View start = guide.getChildAt(i).findViewById(R.id.tv_start);
            if (start.getVisibility() == View.VISIBLE) {
                start.performClick();
                return;
            }
        }
        throw new AssertionError("no start button on the guide's pages");
    }

    @Test
    public void theGuideShowsOnlyOnTheFirstStart() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        throughTheGuide(first);
        // Going through the guide clears the first-install flag, which the next splash reads.
        assertFalse(Constant.ONEINSTALL);
        assertNotNull(shadowOf(first).getNextStartedActivity());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.vp_guide).getVisibility());
        // The second splash starts MainActivity after a delay: nothing has started after one
        // second, and MainActivity has started after two.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(again).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theInstalledVersionWhenNewestIsNew() {
        // Makes the newest served version equal to the installed one.
        store.list("clientVersion").get(0).getAsJsonObject().addProperty("mobileVersion", "1.0");
        // A bean set beforehand shows that finding no newer version clears it.
        App.getInstance().setUpdateSoftBean(new com.renvarix.edu.mobile.bean.UpdateSoftBean());
        main = MainScreen.start();
        ApiStandIn.await(() -> MainActivity.isNew);
        assertNull(App.getInstance().getUpdateSoftBean());
    }

    @Test
    public void tabEventsSwitchTheTab() {
        main = MainScreen.start();
        ViewPager pages = main.activity.findViewById(R.id.vp_main);
        SomeTabEvent event = new SomeTabEvent();
        event.setIndex(3);
        // Each event's effect is asserted right after posting, so the switch must happen on the
        // posting thread.
        EventBus.getDefault().post(event);
        assertEquals(3, pages.getCurrentItem());
        // This message switches to the courses tab.
        EventBus.getDefault().post(new MessageDataEvent("去选购"));
        assertEquals(MainActivity.TAB_COURSES, pages.getCurrentItem());
        // Tapping the mine button selects page 4.
        main.tab(R.id.rb_mine);
        assertEquals(4, pages.getCurrentItem());
        // This message leaves the current tab alone.
        EventBus.getDefault().post(new MessageDataEvent("updateshopping"));
        assertEquals(4, pages.getCurrentItem());
    }
}
