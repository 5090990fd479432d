/*
 * Records this device's identifier in preferences on every launch, then uses a stored "installed"
 * flag to decide whether this is the first run. On a first run it builds a three-page guide pager
 * and waits for the button on the last page. Otherwise it posts a delayed Runnable that opens
 * MainActivity after two seconds. Both paths end in toMain, which finishes the splash so that Back
 * does not return to it. The static Constant.ONEINSTALL mirrors the flag for other code.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.StartPagerAdapter;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.utils.SIMCardInfo;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.android.preference.PreferencesUtils;

/**
 * 启动页：记下设备号（deviceId），第一次进入app时先翻引导页，之后停留片刻进入主界面
 */
public class SplashActivity extends BaseActivity {
    /** 启动页停留的时间 */
    private static final long SPLASH_DELAY = 2000;
    /** 引导页的页数 */
    private static final int GUIDE_PAGES = 3;

    private final Handler handler = new Handler();
    /**
     * Kept in a field so onDestroy can remove this exact instance from the handler's queue.
     */
    private final Runnable toMain = new Runnable() {
        @Override
        public void run() {
            toMain();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //登录、验证码和课程列表都带上设备号
        PreferencesUtils.putString(this, "deviceId", SIMCardInfo.getInstance(this).getImei());
        // ONEINSTALL stays true until the guide's start button has stored "installed" as true.
        Constant.ONEINSTALL = !PreferencesUtils.getBoolean(this, "installed");
        if (Constant.ONEINSTALL) {
            showGuide();
        } else {
            handler.postDelayed(toMain, SPLASH_DELAY);
        }
    }

    /**
     * 引导页，最后一页的按钮进入主界面，以后不再显示
     */
    private void showGuide() {
        ViewPager vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        LayoutInflater inflater = getLayoutInflater();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < GUIDE_PAGES; i++) {
            // The pager is passed as parent so its layout params apply, but attachToRoot is false
            // because StartPagerAdapter is handed the pages to add itself.
            View page = inflater.inflate(R.layout.item_guide, vpGuide, false);
            views.add(page);
        }
        // Only the last page, index GUIDE_PAGES - 1 = 2, shows the start button, so the user must
        // page through the whole guide to leave it.
        View start = views.get(GUIDE_PAGES - 1).findViewById(R.id.tv_start);
        start.setVisibility(View.VISIBLE);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before leaving, so the next launch skips the guide and takes
                // the delayed path.
                PreferencesUtils.putBoolean(SplashActivity.this, "installed", true);
                Constant.ONEINSTALL = false;
                toMain();
            }
        });
        vpGuide.setAdapter(new StartPagerAdapter(views));
        vpGuide.setVisibility(View.VISIBLE);
    }

    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending toMain stops MainActivity from being opened after the splash is
        // gone, for example when the user presses Back within the two-second delay.
        handler.removeCallbacks(toMain);
    }
}
