/*
 * Hosts the five main tabs in a ViewPager driven by a RadioGroup and keeps the two in step in both
 * directions. It listens on EventBus for requests to switch tabs. On start it asks the server for
 * the current app version. When the server's version is newer than the installed one, it stores
 * the update information on App.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.renvarix.edu.mobile.App;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.mine.MyCourseTypeAdapter;
import com.renvarix.edu.mobile.bean.MessageDataEvent;
import com.renvarix.edu.mobile.bean.SomeTabEvent;
import com.renvarix.edu.mobile.bean.UpdateSoftBean;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.ui.fragment.HomeFragment;
import com.renvarix.edu.mobile.ui.fragment.course.CoursesFragment;
import com.renvarix.edu.mobile.ui.fragment.course.CoursesIndexFragment;
import com.renvarix.edu.mobile.ui.fragment.mine.MineFragment;
import com.renvarix.edu.mobile.ui.fragment.news.NewsIndexFragment;
import com.wyj.common.utlil.CommonUtils;
import com.wyj.common.utlil.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面：首页、课程、学习、资讯、我的五个标签页。各页的视图一直保留（首页和我的只注册一次EventBus）。
 * SomeTabEvent切换到它的页，购物车和支付页的"去选购"切换到课程页。启动时检查版本。
 */
public class MainActivity extends BaseActivity {
    /** 已是最新版本（版本检查的结果，新版本的信息在App.getUpdateSoftBean()） */
    public static boolean isNew;
    /** 课程页的位置 */
    public static final int TAB_COURSES = 1;

    /**
     * Radio ids in tab order. The index must match the order in which fragments are added in
     * onCreate, and TAB_COURSES points at index 1, the CoursesFragment.
     */
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_course, R.id.rb_study, R.id.rb_news, R.id.rb_mine};
    private static final String[] TAB_TITLES = {"首页", "课程", "学习", "资讯", "我的"};

    private ViewPager viewPager;
    private RadioGroup rgTabs;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initStatusBar() {
        //各页自己在顶部留出状态栏的高度
        StatusBarUtils.transparencyBar(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the activity stops receiving tab
        // events once destroyed.
        EventBus.getDefault().register(this);
        viewPager = (ViewPager) findViewById(R.id.vp_main);
        rgTabs = (RadioGroup) findViewById(R.id.rg_tabs);

        MyCourseTypeAdapter adapter = new MyCourseTypeAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomeFragment(), TAB_TITLES[0]);
        adapter.addFragment(new CoursesFragment(), TAB_TITLES[1]);
        adapter.addFragment(new CoursesIndexFragment(), TAB_TITLES[2]);
        adapter.addFragment(new NewsIndexFragment(), TAB_TITLES[3]);
        adapter.addFragment(new MineFragment(), TAB_TITLES[4]);
        //所有页都留在内存中，视图不会销毁重建
        viewPager.setOffscreenPageLimit(TAB_IDS.length - 1);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe checks the matching radio. The resulting check callback finds the pager
                // already on that page and does nothing, so the two listeners do not loop.
                rgTabs.check(TAB_IDS[position]);
            }
        });
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId && viewPager.getCurrentItem() != i) {
                        // Switches without a scroll animation, so a tab tap jumps straight to its
                        // page.
                        viewPager.setCurrentItem(i, false);
                    }
                }
            }
        });
        checkVersion();
    }

    /**
     * 检查版本：服务端的版本比已安装的新时记下更新信息，否则isNew
     */
    private void checkVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", Constant.SITEID);
        OkHttpUtils.post()
                .url(Constant.UPDATEAPP)
                .params(params)
                .build()
                .execute(new GenericsCallback<UpdateSoftBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(UpdateSoftBean response, int id) {
                        UpdateSoftBean.DataBean data = response.getData();
                        String installed;
                        // If the installed version cannot be read, the reply is ignored and isNew
                        // keeps its previous value.
                        try {
                            installed = CommonUtils.getVersionName(MainActivity.this);
                        } catch (Exception e) {
                            return;
                        }
                        // A missing data block, or a server version not above the installed one,
                        // counts as up to date. A server 1.10 against an installed 1.9 compares as
                        // 1, so isNew is false and the reply is kept on App.
                        isNew = data == null || compareVersion(data.getMobileVersion(), installed) <= 0;
                        // App holds the reply only while an update exists and holds null
                        // otherwise.
                        App.getInstance().setUpdateSoftBean(isNew ? null : response);
                    }
                });
    }

    /**
     * 按点分的各段数字比较版本号，如 1.10 > 1.9
     */
    private static int compareVersion(String version, String other) {
        // A null version counts as having no segments, and missing segments count as 0. So 2
        // equals 2.0, and null against 1.0 gives -1.
        String[] a = version == null ? new String[0] : version.split("\\.");
        String[] b = other == null ? new String[0] : other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String number) {
        try {
            // A segment that is not a plain integer, such as "2-beta", counts as 0.
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void selectTab(int index) {
        // Out-of-range indexes from events are ignored. Checking the radio moves the pager through
        // the RadioGroup listener.
        if (index >= 0 && index < TAB_IDS.length) {
            rgTabs.check(TAB_IDS[index]);
        }
    }

    @Subscribe
    public void onSomeTab(SomeTabEvent event) {
        selectTab(event.getIndex());
    }

    @Subscribe
    public void onMessageData(MessageDataEvent event) {
        // Only the 去选购 message changes tabs; every other message is ignored here.
        if ("去选购".equals(event.message)) {
            selectTab(TAB_COURSES);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
