/*
 * Shows the course tab: a toolbar padded below the status bar, a sign-up prompt while no token is
 * stored, and, once a token exists, a ViewPager of four MyCourseFragment pages with a tab strip.
 * initView styles the prompt and picks which panel is visible, and initData builds the pager only
 * when a token exists. onLoginStatusChange, received through the event bus from initView until
 * onDestroyView, swaps the panels and builds the pager the first time a login is seen.
 * mMyCourseTypeAdapter doubles as the flag that the pager was built.
 */
package com.renvarix.edu.mobile.ui.fragment.course;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.mine.MyCourseTypeAdapter;
import com.renvarix.edu.mobile.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.mobile.ui.activity.ClassListActivity;
import com.renvarix.edu.mobile.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.mobile.widget.PagerSlidingTabStrip;
import com.wyj.common.ui.widget.MyToolbar;
import com.wyj.common.utlil.CommonUtils;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CoursesIndexFragment extends BaseLazyFragment {

    @BindView(R.id.tv_to_sign_up)
    TextView tvToSignUp;
    @BindView(R.id.course_sliding)
    PagerSlidingTabStrip pstStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_course_type_container)
    LinearLayout llCourseTypeContainer;
    /**
     * Null until the pager is built; onLoginStatusChange checks it so the four pages are added
     * only once.
     */
    private MyCourseTypeAdapter mMyCourseTypeAdapter;
    @BindView(R.id.ll_to_sign_up)
    LinearLayout llToSignUp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_courses_index;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // The toolbar is padded by the status bar height so its content is not drawn under the
        // status bar.
        int statusBarHeight = CommonUtils.getStatusBarHeight(mContext);
        ((MyToolbar) mRootView.findViewById(R.id.my_toolbar)).setToolBarPaddingTop(statusBarHeight);
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
        // Width is the screen width less 70dp and height is 45dp; for example, if dp2px scales by
        // 3, a 1080-pixel-wide screen gives 870 by 135 pixels with a 9-pixel corner radius.
        gd.setSize(CommonUtils.getScreenSize(mContext).x - CommonUtils.dp2px(mContext, 70f), CommonUtils.dp2px(mContext, 45f));
        gd.setCornerRadius(CommonUtils.dp2px(mContext, 3f));
        tvToSignUp.setBackground(gd);
        tvToSignUp.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        // An empty or missing token shows the sign-up prompt and leaves the course container's
        // visibility as it is; a stored token shows the container and hides the prompt.
        if (TextUtils.isEmpty(PreferencesUtils.getString(mContext, "token"))) {
            llToSignUp.setVisibility(View.VISIBLE);
        } else {
            llCourseTypeContainer.setVisibility(View.VISIBLE);
            llToSignUp.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_to_sign_up)
    public void onViewClicked() {
        mContext.startActivity(new Intent(mContext, ClassListActivity.class));
    }

    @Override
    protected void initPrepare() {
    }

    @Override
    protected void initData() {
        // Without a token no pages are built here; onLoginStatusChange builds them later.
        if (TextUtils.isEmpty(PreferencesUtils.getString(mContext, "token"))) {
            return;
        }
        String[] mTitles = new String[]{"全部", "未学习", "学习中", "已学完"};
        //实例化MyCourseTypeAdapter的适配器(Fragment嵌套Fragment中间是vp,建议使用:getChildFragmentManager())
        mMyCourseTypeAdapter = new MyCourseTypeAdapter(getChildFragmentManager());
        // Pages are added in array order, so pager index i holds the fragment getFragment made for
        // mTitles[i].
        for (int i = 0; i < mTitles.length; i++) {
            Fragment fragment = getFragment(i, mTitles);
            mMyCourseTypeAdapter.addFragment(fragment, mTitles[i]);
        }
        viewPager.setAdapter(mMyCourseTypeAdapter);
        pstStrip.setViewPager(viewPager);
        //将ViewPager默认设置为第一个
        viewPager.setCurrentItem(0);
    }

    /**
     * Maps a title to a MyCourseFragment by matching the string, so the first through fourth
     * titles yield data sources 0 to 3. Any other title returns null, so the titles passed in must
     * match the case labels exactly.
     */
    protected Fragment getFragment(int i, String[] mTitles) {
        Fragment fragment = null;
        switch (mTitles[i]) {
            case "全部":
                fragment = MyCourseFragment.newInstance(0);
                break;
            case "未学习":
                fragment = MyCourseFragment.newInstance(1);
                break;
            case "学习中":
                fragment = MyCourseFragment.newInstance(2);
                break;
            case "已学完":
                fragment = MyCourseFragment.newInstance(3);
                break;
        }
        return fragment;
    }

    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        // Logging out only hides the pager and keeps the adapter, so a later login shows the
        // existing pages again instead of rebuilding them.
        if (TextUtils.isEmpty(PreferencesUtils.getString(mContext, "token"))) {
            llCourseTypeContainer.setVisibility(View.GONE);
            llToSignUp.setVisibility(View.VISIBLE);
        } else {
            llCourseTypeContainer.setVisibility(View.VISIBLE);
            llToSignUp.setVisibility(View.GONE);
            if (mMyCourseTypeAdapter == null) {
                // Same build as initData, for the case where the fragment started without a token.
                String[] mTitles = new String[]{"全部", "未学习", "学习中", "已学完"};
                //实例化MyCourseTypeAdapter的适配器(Fragment嵌套Fragment中间是vp,建议使用:getChildFragmentManager())
                mMyCourseTypeAdapter = new MyCourseTypeAdapter(getChildFragmentManager());
                for (int i = 0; i < mTitles.length; i++) {
                    Fragment fragment = getFragment(i, mTitles);
                    mMyCourseTypeAdapter.addFragment(fragment, mTitles[i]);
                }
                viewPager.setAdapter(mMyCourseTypeAdapter);
                pstStrip.setViewPager(viewPager);
                //将ViewPager默认设置为第一个
                viewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // EventBus rejects registering the same subscriber twice, so this pairing with the
        // register call in initView lets a later initView register again.
        EventBus.getDefault().unregister(this);
    }

}
