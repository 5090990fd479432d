/*
 * Profile tab that styles the user card on setup, loads the user record when a token is stored,
 * and sends each tapped entry either to its own screen or to login. getUserInfo asks MinePresenter
 * for "user/index" with request code 1, and the presenter reports back through the MineView
 * callbacks below. onGetUserInfo prefers the cached "userInfo" JSON in preferences over the fresh
 * result. EventBus events for profile edits and login changes re-read preferences and rebind the
 * card. The EventBus registration made in initViews is undone in onDestroy, where the presenter is
 * also detached.
 */
package com.renvarix.edu.mobile.ui.fragment.mine;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.ModifyUserInfoEvent;
import com.renvarix.edu.mobile.bean.UserInfo;
import com.renvarix.edu.mobile.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.mobile.presenter.MinePresenter;
import com.renvarix.edu.mobile.ui.activity.ClassListActivity;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.mobile.ui.activity.mine.MemberInfoActivity;
import com.renvarix.edu.mobile.ui.activity.mine.MyCourseActivity;
import com.renvarix.edu.mobile.ui.activity.mine.MyExaminationActivity;
import com.renvarix.edu.mobile.ui.activity.mine.MyFileActivity;
import com.renvarix.edu.mobile.ui.activity.mine.SettingActivity;
import com.renvarix.edu.mobile.ui.fragment.BaseFragment;
import com.renvarix.edu.mobile.ui.viewinterface.MineView;
import com.wyj.common.ui.dialog.CommProgressDialog;
import com.wyj.common.utlil.CommonUtils;
import com.wyj.common.utlil.GlideUtils;

import java.util.HashMap;
import java.util.Random;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment implements MineView {

    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    Unbinder unbinder;
    private CommProgressDialog cpd;
    private UserInfo userInfo;
    private MinePresenter minePresenter;
    /**
     * Six avatar drawables. bindUserInfo picks one at random on every call, so the avatar can
     * change each time the card is rebound and is not tied to the user.
     */
    private final int[] avatarRes = new int[]{R.drawable.avatar0,R.drawable.avatar1,R.drawable.avatar2
            ,R.drawable.avatar3,R.drawable.avatar4,R.drawable.avatar5};

    @Override
    protected int getLayoutId() {
        return R.layout.me_fragment;
    }

    @Override
    protected void initViews() {
        // The two @Subscribe methods receive events only between this registration and the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        int topMargin = CommonUtils.dp2px(mContext, 50);
        // The cast holds only while rl_user_info sits directly inside a RelativeLayout in
        // me_fragment. The 50dp top margin is set here in code, not in the layout.
        RelativeLayout.LayoutParams rlUserInfoLayoutParams = (RelativeLayout.LayoutParams) rlUserInfo.getLayoutParams();
        rlUserInfoLayoutParams.topMargin = topMargin;
        //用户信息区域背景
        GradientDrawable userInfoBg = new GradientDrawable();
        userInfoBg.setCornerRadius(CommonUtils.dp2px(mContext, 5));
        userInfoBg.setColor(ContextCompat.getColor(mContext, R.color.white));
        rlUserInfo.setBackground(userInfoBg);
        //左侧圆角的按钮背景
        GradientDrawable nextBg = new GradientDrawable();
        nextBg.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
        int backViewWidth = CommonUtils.dp2px(mContext, 22);
        int leftPadding = CommonUtils.dp2px(mContext, 11);
        int rightPadding = CommonUtils.dp2px(mContext, 6);
        // Corner radii are four (x, y) pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the two left corners get the 22dp radius and the right edge stays
        // square.
        nextBg.setCornerRadii(new float[]{backViewWidth, backViewWidth, 0, 0, 0, 0, backViewWidth, backViewWidth});
        tvNext.setPadding(leftPadding, 0, rightPadding, 0);
        tvNext.setBackground(nextBg);
    }

    @Override
    protected void lazyFetchData() {
        // The fetch runs only when a token is stored. Without one, the card keeps its layout
        // defaults until a LoginStatusEvent brings a token.
        String token = PreferencesUtils.getString(mContext, "token");
        if (!TextUtils.isEmpty(token)) {
            getUserInfo();
        }
    }

    @OnClick({R.id.my_course, R.id.my_exam, R.id.my_file, R.id.setting, R.id.ll_pxbm,R.id.rl_user_info})
    public void onClick(View view) {
        // Every listed entry, the user card included, needs a token. Without one the click opens
        // login and never reaches its own screen.
        String token = PreferencesUtils.getString(mContext, "token");
        if (TextUtils.isEmpty(token)) {
            LoginActivity.openLogin(getActivity());
            return;
        }
        switch (view.getId()) {
            case R.id.rl_user_info:
                startActivity(new Intent(getActivity(), MemberInfoActivity.class));
                break;
            case R.id.my_course:
                startActivity(new Intent(getActivity(), MyCourseActivity.class));
                break;
            case R.id.my_file:
                startActivity(new Intent(getActivity(), MyFileActivity.class));
                break;
            case R.id.my_exam:
                Intent intent = new Intent(getActivity(), MyExaminationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_pxbm://培训报名
                mContext.startActivity(new Intent(mContext, ClassListActivity.class));
                break;
            case R.id.setting:
                Intent in = new Intent(getActivity(), SettingActivity.class);
                startActivity(in);
                break;
        }
    }

    private void getUserInfo() {
         // The map stays empty: the call is identified only by the path "user/index" and request
         // code 1, and showLoading matches that code to show the dialog.
         HashMap<String, Object> map=new HashMap<>();
        // The presenter is created lazily and reattached when needed, so calls from lazyFetchData
        // and from login events reuse one instance until onDestroy clears it.
        if(minePresenter==null){
            minePresenter=new MinePresenter();
        }
        if(!minePresenter.isViewAttached()){
            minePresenter.attachView(this);
        }
        minePresenter.execute2("user/index",1,map);
    }

    @Override
    public void onGetUserInfo(UserInfo info) {
        // A cached "userInfo" string takes priority. When it exists, info is ignored and the cache
        // is not rewritten. Only when the cache is empty is info shown and stored as JSON.
        String userStr = PreferencesUtils.getString(mContext, "userInfo");
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(userStr)) {
            userInfo = gson.fromJson(userStr, UserInfo.class);
            bindUserInfo(userInfo);
        } else {
            userInfo = info;
            bindUserInfo(info);
            String str = gson.toJson(info);
            PreferencesUtils.putString(mContext, "userInfo", str);
        }
    }

    private void bindUserInfo(UserInfo info) {
        String mobile = info.getMobile();
        // When mobile is empty, the nickname keeps whatever text it already had.
        if (!TextUtils.isEmpty(mobile)) {
            String maskMobile = CommonUtils.numberStrMask(mobile, 3, 4);
            tvNickName.setText(maskMobile);
        }
        // nextInt(6) returns 0 to 5, which is always a valid index into avatarRes.
        int avatarId= avatarRes[new Random().nextInt(avatarRes.length)];
        Glide.with(mContext).load(avatarId).asBitmap().placeholder(R.drawable.default_avatar).
                into(rivAvatar);
    }

    @Override
    public void showLoading(int requestCode) {
        // Only request code 1 shows the dialog. It is built on first use and reused after that.
        if (requestCode == 1) {
            if (cpd == null) {
                cpd = CommProgressDialog.createDialog(getActivity());
                cpd.setMessage("请求中...");
            }
            cpd.show();
        }
    }

    @Override
    public void hideLoading(int requestCode) {
        // This ignores requestCode and does nothing when the dialog was never created or is
        // already hidden.
        if (cpd != null && cpd.isShowing()) {
            cpd.dismiss();
        }
    }

    @Override
    public void showErrMsg(String msg, int requestCode) {
        ToastUtils.toastL(getActivity(), msg);
    }

    @Override
    public void onDataEmpty(int requestCode) {

    }

    @Override
    public void toLogin(String msg, int requestCode) {
        // msg is not shown; the user is only sent to login.
        LoginActivity.openLogin(getActivity());
    }

    @Subscribe
    public void onModifyUserInfo(ModifyUserInfoEvent event){
        // The card shows an edit only if "userInfo" in preferences was updated before the event.
        // If the cache is empty, the card is left as it is.
        String userStr = PreferencesUtils.getString(mContext, "userInfo");
        if (TextUtils.isEmpty(userStr)) {
            return;
        }
        Gson gson=new Gson();
        userInfo = gson.fromJson(userStr, UserInfo.class);
        bindUserInfo(userInfo);
    }

    @Subscribe
    public void onLoginsStatusChange(LoginStatusEvent event){
        // An empty token clears the nickname and passes null as the image for the avatar. This
        // does not remove the cached "userInfo", and onGetUserInfo will prefer that cache after
        // the next login.
        String token= PreferencesUtils.getString(mContext,"token");
        if(TextUtils.isEmpty(token)){
            tvNickName.setText("");
            GlideUtils.loadImageAsBitmap2(mContext,null,rivAvatar);
        }else{
            getUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Nulling the presenter after detaching means a later getUserInfo builds and attaches a
        // fresh one.
        if(minePresenter!=null){
            minePresenter.detachView();
            minePresenter=null;
        }
    }
}
