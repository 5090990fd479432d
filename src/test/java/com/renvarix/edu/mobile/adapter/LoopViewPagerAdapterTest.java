/*
 * Shrinks the banner list of a LoopViewPagerAdapter while the pager shows a banner that the
 * shorter list no longer has. It then checks that the dot row is rebuilt to the new size with the
 * first dot activated.
 */
package com.renvarix.edu.mobile.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.renvarix.edu.mobile.bean.index.BannerEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoopViewPagerAdapterTest {
    @Test
    public void fewerBannersAfterTheLastOneWasShownMarkTheFirstDot() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        LinearLayout dots = new LinearLayout(context);
        LoopViewPagerAdapter adapter = new LoopViewPagerAdapter(pager, dots);
        pager.setAdapter(adapter);
        adapter.setList(Arrays.asList(new BannerEntity(), new BannerEntity(), new BannerEntity()));
        // Two pages on from the adapter's starting item is the third of three banners, a position
        // the two-banner list lacks.
        pager.setCurrentItem(pager.getCurrentItem() + 2);
        adapter.setList(Arrays.asList(new BannerEntity(), new BannerEntity()));
        // There is one dot per banner after the second setList.
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isActivated());
    }
}
