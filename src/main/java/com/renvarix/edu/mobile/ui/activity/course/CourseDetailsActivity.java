/*
 * Shows one course's details screen and plays its video coursewares. On start it asks the
 * presenter for the course detail. The result fills the header, the bottom buy or message buttons
 * and, once only, a three-tab pager of brief, catalog and comments. Catalog taps arrive as
 * EventBus events and drive the embedded player through playNext. While a courseware plays, one
 * Timer sends a heartbeat every 15 seconds and saves the play position every 120 seconds, and each
 * successful save re-requests the detail so that only the catalog list refreshes. Lifecycle
 * callbacks pause or resume the player and stop or restart the timers, and the back key saves
 * progress before the screen closes.
 */
package com.renvarix.edu.mobile.ui.activity.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.CourePagerAdaprter;
import com.renvarix.edu.mobile.bean.course.CourseDataChangeEvent;
import com.renvarix.edu.mobile.bean.course.CourseDetailEntity;
import com.renvarix.edu.mobile.bean.course.CoursewareEntity;
import com.renvarix.edu.mobile.bean.course.CoursewareStatusChangeEvent;
import com.renvarix.edu.mobile.bean.course.CoursewareVideoPlayEvent;
import com.renvarix.edu.mobile.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.presenter.course.CourseDetailPresenter;
import com.renvarix.edu.mobile.ui.activity.BaseActivity2;
import com.renvarix.edu.mobile.ui.activity.MyOrderActivity;
import com.renvarix.edu.mobile.ui.activity.SplashActivity;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.mobile.ui.activity.mine.ShoppingCarActivity;
import com.renvarix.edu.mobile.ui.dialog.LeavingMessageDialog;
import com.renvarix.edu.mobile.ui.fragment.course.CoureCommentFragment;
import com.renvarix.edu.mobile.ui.fragment.course.CoureCoursewareFragment;
import com.renvarix.edu.mobile.ui.fragment.course.CoureDetailsBriefFragment;
import com.renvarix.edu.mobile.ui.viewinterface.course.CourseDetailView;
import com.renvarix.edu.mobile.widget.PagerSlidingTabStrip;
import com.renvarix.edu.mobile.widget.RoundedBgTextView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.wyj.common.ui.dialog.CommProgressDialog;
import com.wyj.common.utlil.AppManager;
import com.wyj.common.utlil.CommonUtils;
import com.wyj.common.utlil.GlideUtils;
import com.wyj.common.utlil.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 课程详情Activity
 */

public class CourseDetailsActivity extends BaseActivity2<CourseDetailPresenter> implements CourseDetailView {

    @BindView(R.id.iv_course_coverage)
    ImageView ivCourseCoverage;  //视频封面
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;   //课程名
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;   //科目
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;   //学时
    @BindView(R.id.tv_course_year)
    TextView tvCourseYear;   //适用年份

    /**
     * Whether this bar shows is set in bindCourseDetail and bindSomeData. It shows for training
     * courses and for video courses whose status is empty or 01 to 03, and it is hidden for
     * statuses 04 to 07.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;    //底部view，包含客服，标留言，加购物车，加购物车已支付
    @BindView(R.id.tv_leave_msg)
    TextView tvLeaveMsg;     //留言
    @BindView(R.id.tv_add_shopping_cart)
    TextView tvAddShoppingCart;   //加购物车
    @BindView(R.id.tv_pay)
    TextView tvPay;          //立即购买

    /**
     * Holds the entity from the last full bind and stays null until the first detail response is
     * bound. Cart and pay taps are ignored while it is null. A refresh that only updates progress
     * does not replace it, so the status the buttons check can lag until the next full bind.
     */
    private CourseDetailEntity mCourseDetail;      //课程详情
    /**
     * When a course is withdrawn, bindCourseDetail inserts a translucent overlay and a withdrawn
     * badge into this header. It uses the header's child count to tell whether they are already
     * there.
     */
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.ll_course_detail_toolbar)
    LinearLayout llCourseDetailToolbar;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;

    @BindView(R.id.pst)
    PagerSlidingTabStrip pst;

    @BindView(R.id.sgsyv_player)
    StandardGSYVideoPlayer sgsyvPlayer;

    /**
     * Filled once, in the order brief, catalog and comments, when the pager adapter is first
     * created. That order has to match the tab titles passed to the adapter.
     */
    List<Fragment> fragments = new ArrayList<>();

    private LeavingMessageDialog leavingMsgDialog;   //留言dialog

    private boolean mRefresh;     //是否是事件触发的刷新数据

    /**
     * Created together with the pager on the first full bind, so it is null until then, and every
     * call into it first checks for null.
     */
    private CoureCoursewareFragment coursewareFragment; //课件章节

    /**
     * Replaced by both the full bind and the progress-only refresh. playNext, the request body
     * builders and startPlayCourseVideo all index it with mClickPosition.
     */
    private List<CoursewareEntity> mCoursewareInfos;    //当前课程的课件列表

    /**
     * Set true by onSubmitPlayProgressOk just before it re-requests the detail, and read and
     * cleared by onGetCourseDetails. playNext also clears it, so a save response that arrives
     * after a new video has started leads to a full rebind.
     */
    private boolean mIsSomeCoursewareProgressChanged;

    /**
     * Index into mCoursewareInfos of the courseware being played. It is set from the play event
     * and moved on by one in onAutoComplete.
     */
    private int mClickPosition;   //点击视频开始播放的课件位置

    //---------------------------------视频播放相关参数-------------------------------//
    private boolean isPlay;
    /**
     * True from onPause until onResume, and also set when toLogin pauses the video. The delayed
     * timer restart in onResume and onConfigurationChanged both read it.
     */
    private boolean isPause;

    //用来与服务器保持连接的task,每15秒执行一次
    private TimerTask mConnectionTask;
    //保存播放进度task,两分钟后启动
    private TimerTask mSubmitProgressTask;
    /**
     * A single Timer runs both tasks. cancelTimerTask cancels it and sets the field to null,
     * because a cancelled java.util.Timer cannot schedule again, so the next start builds a fresh
     * Timer.
     */
    private Timer mTimer;
    /**
     * Built in setVideoPlayterParams with auto-rotation turned off. The lock listener then turns
     * it on or off as the player screen is unlocked or locked.
     */
    private OrientationUtils orientationUtils;
    /**
     * Stays null until the first playNext. Whether it is null decides between building the player
     * once with all callbacks and, on later plays, only calling setUp on the current player.
     */
    private GSYVideoOptionBuilder msyVideoOption;

    /**
     * Every request this screen sends reads courseId back from this intent. index is read only
     * when the pager is first built and selects the starting tab: 0 brief, 1 catalog, 2 comments.
     */
    public static void openCourseDetail(Context context, String courseId, int index) {
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registering here and unregistering in onDestroy limits the four @Subscribe handlers to
        // the life of this activity.
        EventBus.getDefault().register(this);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llCourseDetailToolbar.getLayoutParams();
        // Pushes the toolbar down by the status bar height so that its buttons sit below the
        // status bar and not under it.
        layoutParams.topMargin = CommonUtils.getStatusBarHeight(mContext);

    }

    /**
     * Consult, back and message act at once. Cart and pay fall to the default branch, which checks
     * three things in order: a stored token, a loaded detail, and a promiseFlag other than 0. Only
     * then does it switch on the id again.
     */
    @OnClick({R.id.ll_consult, R.id.ib_back, R.id.tv_leave_msg, R.id.tv_add_shopping_cart, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_consult:   //咨询
                callPhone("400-000-0000");
                break;

            case R.id.ib_back:   //返回
                onBackPressed();
                break;

            case R.id.tv_leave_msg:   //留言
                showLeavingMsgDialog();
                break;
            default:
                // The token is read on each tap and not cached, so a login finished on another
                // screen counts on the very next tap.
                String token = PreferencesUtils.getString(mContext, "token");
                if (TextUtils.isEmpty(token)) {
                    //没有登录就跳转到登录界面
                    LoginActivity.openLogin(CourseDetailsActivity.this);
                    return;
                }

                if (mCourseDetail == null) {
                    return;
                }

                // promiseFlag 0 blocks both buttons with a toast even when their status would
                // allow an action.
                if (mCourseDetail.getPromiseFlag() == 0) {
                    //promiseFlag为0时课程已下架
                    ToastUtils.showToast(mContext, "该课程已下架,如有疑问请联系客服");
                    return;
                }

                // The cart button acts only in status 01. The pay button acts only in 02, where it
                // opens the cart, and 03, where it opens the orders. For example, with status "02"
                // a cart tap does nothing and a pay tap opens the shopping cart.
                switch (view.getId()) {
                    case R.id.tv_add_shopping_cart:   //加购物车
                        String courseStatus = mCourseDetail.getCourseStatus();
                        if (!TextUtils.isEmpty(courseStatus)) {
                            switch (courseStatus) {
                                case "01":  //未加入购物车
                                    addCourseInShoppingCart();
                                    break;

                                case "02":  //已加入购物车

                                    break;
                            }
                        }
                        return;

                    case R.id.tv_pay:   //立即购买
                        courseStatus = mCourseDetail.getCourseStatus();
                        if (!TextUtils.isEmpty(courseStatus)) {

                            switch (courseStatus) {
                                case "02":  //已加入购物车
                                    ShoppingCarActivity.toShoppingCart(mContext, ShoppingCarActivity.SCENE_COURSE_DETAIL);
                                    break;

                                case "03":  //已立即支付
                                    MyOrderActivity.toMyOrders(mContext);
                                    break;

                            }
                        }
                        return;
                }
                break;
        }
    }

    //课程状态  01：待加购     02：已加购     03：已支付    04：待学習    05：学习中    06：已学习     07：已过期'


    @Override
    protected void initData() {
        super.initData();
        // The progress dialog is shown before the first detail request is sent.
        createCommonProgressDialog();
        cpd.setMessage("请求中...");
        cpd.show();

        //请求课程详情数据
        getCourseDetailData();

        // The player's fullscreen and back handlers are set up once here, before any courseware is
        // played.
        setVideoPlayterParams();
    }

    //请求课程详情数据及章节列表
    private void getCourseDetailData() {
        // Every refresh path goes through this method. The course id comes from the launch intent
        // each time, and the request is sent with GET_COURSE_DETAILS_CODE.
        String courseId = getIntent().getStringExtra("courseId");
        Map<String, Object> params = new HashMap<>();
        params.put("body", courseId);
        createPresenter();

        //1是请求课程详情
        basePresenter.execute2("course/coursedetail", Constant.GET_COURSE_DETAILS_CODE, params);
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new CourseDetailPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(CourseDetailsActivity.this);
        }
    }

    /**
     * Turning the rotation helper off keeps physical rotation from forcing fullscreen. The
     * fullscreen button instead resolves the orientation by click and then opens the window
     * fullscreen player. The player's back button reuses onBackPressed, so leaving from the player
     * still stops the timers and saves progress.
     */
    private void setVideoPlayterParams() {

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, sgsyvPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        sgsyvPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                sgsyvPlayer.startWindowFullscreen(mContext, true, true);
            }
        });

        sgsyvPlayer.getBackButton().setOnClickListener(view -> {
            onBackPressed();
        });

        sgsyvPlayer.setRotateViewAuto(false);


    }

    @Override
    public void onGetCourseDetails(CourseDetailEntity courseDetailEntity) {

        // After a progress save only the courseware list is refreshed. Rebinding the whole page
        // would rerun the header and button setup for a change that only touches progress. The
        // flag is cleared, so the next refresh (cart, login) rebinds the page again.
        if (!mIsSomeCoursewareProgressChanged) {
            bindCourseDetail(courseDetailEntity);
        } else {
            mIsSomeCoursewareProgressChanged = false;
            // Only the list and the fragment rows are refreshed here, and mCourseDetail keeps the
            // entity from the last full bind.
            mCoursewareInfos = courseDetailEntity.getList();
            if (coursewareFragment != null) {
                coursewareFragment.notifyItemChanges(mCoursewareInfos);
            }
        }
    }

    /**
     * Runs on the first response and on every full refresh. Header text, cover and buttons are
     * rebound each time, but the pager is built only once.
     */
    private void bindCourseDetail(CourseDetailEntity courseDetailEntity) {
        mCourseDetail = courseDetailEntity;
        //课程封面
        String cimage = courseDetailEntity.getCimage();
        // Relative cover paths get BASE_URL in front, so "/img/a.jpg" becomes BASE_URL +
        // "/img/a.jpg". Paths that already contain http: or https: and null values pass through
        // unchanged.
        if (cimage != null && !cimage.contains("http:") && !cimage.contains("https:")) {
            cimage = Constant.BASE_URL + cimage;
        }
        GlideUtils.loadImage(mContext, cimage, ivCourseCoverage, R.drawable.place_holder);
        //课程名
        String cname = courseDetailEntity.getCname();
        tvCourseName.setText(cname);

        //科目
        String baseCourseTypeName = courseDetailEntity.getBaseCourseTypeName();
        // The "科目：" prefix and the joined names are used only when both names are present.
        // Otherwise the bare base name is shown, and it may be empty or null.
        if (!TextUtils.isEmpty(baseCourseTypeName) && !TextUtils.isEmpty(courseDetailEntity.getCourseTypeName())) {
            baseCourseTypeName = "科目：" + baseCourseTypeName + "-" + courseDetailEntity.getCourseTypeName();
        }
        tvCourseType.setText(baseCourseTypeName);

        //学时
        tvCourseTime.setText("学时：" + courseDetailEntity.getCreditnum() + "学时");
        //适用年份
        String creditYear = courseDetailEntity.getCreditYear();
        tvCourseYear.setText("适用年份：" + creditYear);

        boolean isTrainCourse = courseDetailEntity.isTrainCourse();
        // A training course shows only the message button. A video course shows cart and pay, and
        // then bindSomeData decides the bar's visibility and the button colours from the status.
        if (isTrainCourse) {  //面授课程
            llBottom.setVisibility(View.VISIBLE);
            tvLeaveMsg.setVisibility(View.VISIBLE);
            tvAddShoppingCart.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
        } else {   //视频课程
            tvLeaveMsg.setVisibility(View.GONE);
            tvAddShoppingCart.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);

            String courseStatus = courseDetailEntity.getCourseStatus();
            bindSomeData(courseStatus);
        }

        String courseStatus = courseDetailEntity.getCourseStatus();
        int promiseFlag = courseDetailEntity.getPromiseFlag();
        // This block comes after the course type branch, so for a withdrawn course it overrides
        // whatever bindSomeData set: both buttons are greyed and made unclickable and the message
        // button is hidden.
        if (promiseFlag == 0) {
            tvLeaveMsg.setVisibility(View.GONE);
            //课程已下架
            tvAddShoppingCart.setClickable(false);
            tvAddShoppingCart.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_ddd));
            tvAddShoppingCart.setTextColor(ContextCompat.getColor(mContext, R.color.gray_969696));

            tvPay.setClickable(false);
            tvPay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_ddd));
            tvPay.setTextColor(ContextCompat.getColor(mContext, R.color.gray_969696));

            // The overlay and badge raise the header's child count by two. The guard relies on
            // that count, so repeated full refreshes do not stack a second overlay.
            if (rlHeader.getChildCount() < 4) {
                View textBackground = new View(mContext);
                textBackground.setBackgroundColor(Color.rgb(255, 255, 255));
                textBackground.setAlpha(0.4f);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Inserting at index 1 and 2 draws the overlay above the first child and the badge
                // above the overlay, while later children stay on top.
                rlHeader.addView(textBackground, 1, layoutParams);

                RoundedBgTextView tvDown = new RoundedBgTextView(mContext);
                tvDown.setSize(CommonUtils.dp2px(mContext, 88));
                tvDown.setTextColor(Color.parseColor("#FFFFFF"));
                tvDown.setGravity(Gravity.CENTER);
                tvDown.setText("已下架");
                RelativeLayout.LayoutParams viewLayoutParams = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                viewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                rlHeader.addView(tvDown, 2, viewLayoutParams);
            }
        }

        //设置适配器
        if (vpContainer.getAdapter() == null) {
            Intent intent = getIntent();
            int index = intent.getIntExtra("index", 0);
            CoureDetailsBriefFragment coureDQuestFragment = new CoureDetailsBriefFragment();
            coureDQuestFragment.setCourseDetailsEntity(courseDetailEntity);
            coursewareFragment = CoureCoursewareFragment.newInstance(courseStatus);
            mCoursewareInfos = courseDetailEntity.getList();
            coursewareFragment.setCoursewares(mCoursewareInfos);

            String courseId = intent.getStringExtra("courseId");
            boolean isCommentable = false;

            // Comments are allowed only in statuses 04, 05 and 06, and only if the user has not
            // yet commented. For example, "05" with isCommented false gives true, and "07" gives
            // false.
            if (!TextUtils.isEmpty(courseStatus)) {
                switch (courseStatus) {
                    case "04":    //待学习
                    case "05":    //学习中
                    case "06":    //已学习
                        isCommentable = !courseDetailEntity.isCommented();
                        break;

                    default:
                        break;
                }
            }

            CoureCommentFragment coureCommentFragment = CoureCommentFragment.newInstance(courseId, isCommentable);
            coureCommentFragment.setPromiseFlag(promiseFlag);
            fragments.add(coureDQuestFragment);
            fragments.add(coursewareFragment);
            fragments.add(coureCommentFragment);


            String[] strings = {"简介", "目录", "评论"};
            CourePagerAdaprter adaprter = new CourePagerAdaprter(getSupportFragmentManager(), strings, fragments);
            vpContainer.setAdapter(adaprter);
            // With three pages, a limit of 2 keeps every tab alive, so switching tabs does not
            // rebuild the fragments.
            vpContainer.setOffscreenPageLimit(2);
            pst.setViewPager(vpContainer);

            // The index from the intent is not range-checked, so setting the current item is
            // wrapped in a try and any exception is only logged.
            try {
                vpContainer.setCurrentItem(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    //展示留言Dialog
    private void showLeavingMsgDialog() {
        // The dialog is built once and reused. It is set to the screen width minus 35dp, centred,
        // and given the dialog animation, and its submit callback is attached only on that first
        // build.
        if (leavingMsgDialog == null) {
            leavingMsgDialog = new LeavingMessageDialog(mContext, R.style.CustomDialog);
            leavingMsgDialog.show();
            //-------设置Dialog的宽度和位置-----------------//
            Window window = leavingMsgDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            Display defaultDisplay = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = defaultDisplay.getWidth() - CommonUtils.dp2px(mContext, 35);
            attributes.windowAnimations = R.style.dialogAnimation;
            window.setAttributes(attributes);

            //留言提交回调接口
            leavingMsgDialog.setOnSubmitCallback(data -> {
                try {
                    // Creates the progress dialog if none exists yet, so this callback does not
                    // rely on initData having already made one.
                    if (cpd == null) {
                        cpd = CommProgressDialog.createDialog(mContext);
                    }
                    cpd.setMessage("提交中...");
                    cpd.show();

                    // The course id is added to the form data, and the whole JSON object is sent
                    // as the body with request code 0. If the put fails, the progress dialog is
                    // hidden again.
                    data.put("courseId", getIntent().getStringExtra("courseId"));

                    createPresenter();
                    Map<String, Object> params = new HashMap<>();
                    params.put("body", data.toString());
                    //参数：0代表留言

                    basePresenter.execute2("course/trainingEnroll", 0, params);
                } catch (JSONException e) {
                    hideCommonProgressDialog();
                    e.printStackTrace();
                }

            });

        } else {
            leavingMsgDialog.show();
        }
    }

    //已加入购物车和已立即支付时，添加购物车按钮不能点击
    private void bindSomeData(String courseStatus) {
        // Maps status to the bottom bar. Empty shows the bar without touching the buttons. 01
        // makes cart active and pay grey, 02 and 03 make cart grey and pay active, and 04 to 07
        // hide the bar. Any other code leaves the bar as it was.
        if (TextUtils.isEmpty(courseStatus)) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            switch (courseStatus) {
                case "01":   //未加入购物车
                    llBottom.setVisibility(View.VISIBLE);
                    setTvAddShoppingCartClicable(true);
                    break;

                case "02":    //已加入购物车
                    llBottom.setVisibility(View.VISIBLE);
                    setTvAddShoppingCartClicable(false);
                    break;

                case "03":    //已立即支付
                    llBottom.setVisibility(View.VISIBLE);
                    setTvAddShoppingCartClicable(false);
                    break;

                case "04":    //待学习
                    llBottom.setVisibility(View.GONE);
                    break;

                case "05":    //学习中
                    llBottom.setVisibility(View.GONE);
                    break;

                case "06":    //已学習
                    llBottom.setVisibility(View.GONE);
                    break;

                case "07":    //已过期
                    llBottom.setVisibility(View.GONE);
                    break;
            }

        }
    }

    //设置添加购物车按钮和立即购买按钮是否可点击
    private void setTvAddShoppingCartClicable(boolean isClickable) {
        // The two buttons always end up opposite each other: when one is clickable and coloured,
        // the other is grey and not clickable.
        if (isClickable) {
            tvAddShoppingCart.setClickable(true);
            tvAddShoppingCart.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow_ffa800));
            tvAddShoppingCart.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            tvPay.setClickable(false);
            tvPay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_ddd));
            tvPay.setTextColor(ContextCompat.getColor(mContext, R.color.gray_969696));
        } else {
            tvAddShoppingCart.setClickable(false);
            tvAddShoppingCart.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_ddd));
            tvAddShoppingCart.setTextColor(ContextCompat.getColor(mContext, R.color.gray_969696));

            tvPay.setClickable(true);
            tvPay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color));
            tvPay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }

    //加入购物车
    private void addCourseInShoppingCart() {
        // The token is added only when one is stored, although onViewClicked has already required
        // it. A success answer comes back as onAddCourseInShoppingCartOk, which re-requests the
        // detail so the buttons switch to the 02 state.
        Map<String, Object> params = new HashMap<>();
        String bodyparams = getBodyParams();
        params.put("body", bodyparams);
        String token = PreferencesUtils.getString(mContext, "token");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        // The progress dialog is only created here; this method never calls show on it.
        createCommonProgressDialog();  //创建progressDialog
        createPresenter();

        //4是加入购物车
        basePresenter.execute2("trade/addCourses", Constant.ADD_SHOPPING_CART_CODE, params);
    }


    //拨打电话
    private void callPhone(String mobile) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);
    }

    //根据课程ID添加课程到购物车json
    public String getBodyParams() {
        String userId = PreferencesUtils.getString(mContext, "uid");
        String courseId = getIntent().getStringExtra("courseId");
        // The body is built by hand. For example, uid "u1" and course "c9" give {userId='u1',
        // siteId='' + SITEID + '', courseIds='c9'}, with SITEID taken from Constant.
        return "{" +
                "userId='" + userId + '\'' +
                ", siteId='" + Constant.SITEID + '\'' +
                ", courseIds='" + courseId + '\'' +
                '}';
    }

    @Override
    public void onSubmitMsgOk() {
        ToastUtils.showToast(mContext, "留言成功");
        if (leavingMsgDialog != null) {
            // The dialog is dismissed, not cleared, so showLeavingMsgDialog can show the same
            // instance again.
            leavingMsgDialog.dismiss();
        }
    }

    //课程bean手动刷新
    @Subscribe
    public void onCourseDataChange(CoursewareStatusChangeEvent coursewareStatusChangeEvent) {
        // Re-requests the detail. Unless a progress save has just set the progress flag, the
        // response rebinds the whole page.
        mRefresh = true;
        getCourseDetailData();
    }

    //课程bean手动刷新
    @Subscribe
    public void onCourseDataChange(CourseDataChangeEvent courseDataChangeEvent) {
        getCourseDetailData();
    }

    @Override
    public void onAddCourseInShoppingCartOk() {
        // The refreshed detail is expected to carry the new status, which rebinds the bottom
        // buttons.
        getCourseDetailData();
    }

    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent loginStatusEvent) {
        // Re-requests the detail so that its status matches the user who is now logged in or out.
        getCourseDetailData();
    }

    @Subscribe
    public void onSomeCouresewareVideoPlay(CoursewareVideoPlayEvent videoPlayEvent) {
        //开始播放下一个
        mClickPosition = videoPlayEvent.getPosition();
        playNext();
    }

    /**
     * With no list loaded, the catalog row is marked as not playing. Otherwise the player is made
     * visible, and playback continues only for a non-empty URL containing ".mp4". lessonprocess of
     * 100 or more allows free seeking, and a lower value locks seeking and starts from the saved
     * position.
     */
    private void playNext() {
        if (mCoursewareInfos != null) {
            // Cleared so that a save response still on its way after the switch leads to a full
            // rebind and not a list-only refresh.
            mIsSomeCoursewareProgressChanged = false;
            CoursewareEntity coursewareEntity = mCoursewareInfos.get(mClickPosition);
            int lessonprocess = coursewareEntity.getLessonprocess();
            sgsyvPlayer.setVisibility(View.VISIBLE);
            String playUrl = coursewareEntity.getCwreleasedir();
            if (TextUtils.isEmpty(playUrl)) {
                return;
            }

            // Lowercasing first means ".MP4" is accepted too. The check matches anywhere in the
            // URL, not only at its end.
            if (!playUrl.toLowerCase().contains(".mp4")) {
                return;
            }

            String videoName = coursewareEntity.getCwname();
            // lessonlocation is the saved position in seconds, and the player wants milliseconds,
            // so 90 becomes 90000.
            long duration = coursewareEntity.getLessonlocation() * 1000L;

            // The first play builds the player through the option builder with URL, title,
            // thumbnail and callbacks. Later plays keep those callbacks and only set up the new
            // URL on the current player.
            if (msyVideoOption == null) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(R.drawable.place_holder);
                msyVideoOption = new GSYVideoOptionBuilder();
                msyVideoOption.setThumbImageView(imageView)
                        .setIsTouchWiget(true)
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setUrl(playUrl)
                        .setVideoTitle(videoName)
                        .setAutoFullWithSize(false)
                        .setShowFullAnimation(false)
                        .setNeedLockFull(true)
                        .setCacheWithPlay(false)
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPlayError(String url, Object... objects) {
                                super.onPlayError(url, objects);
                                //通知课件列表该项播放失败
                                if (coursewareFragment != null) {
                                    coursewareFragment.notifySomeItemChange(mClickPosition, false);
                                }
                            }

                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                isPlay = true;

                                // Timers and row updates need the list, so nothing past here runs
                                // without it.
                                if (mCoursewareInfos == null) return;

                                if (coursewareFragment != null) {
                                    coursewareFragment.notifySomeItemChange(mClickPosition, true);
                                }

                                try {
                                    // Timers start when progress is at most 100, so a courseware
                                    // at exactly 100 still sends heartbeats and saves.
                                    if (mCoursewareInfos.get(mClickPosition).getLessonprocess() <= 100) {
                                        toKeepConnectionWithServerAndSubmitPlayProgress();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {
                                super.onEnterFullscreen(url, objects);

                            }

                            @Override
                            public void onAutoComplete(String url, Object... objects) {
                                // A finished video saves its full duration as the position and
                                // stops the timers before moving on. With three items, finishing
                                // position 1 plays position 2, while finishing position 2 shows
                                // the last-item toast.
                                super.onAutoComplete(url, objects);
                                //播放完后
                                submitPlayProgress(true);
                                cancelTimerTask();
                                if (mClickPosition < mCoursewareInfos.size() - 1) {
                                    mClickPosition++;
                                    playNext();
                                } else {
                                    ToastUtils.showToast(mContext, "最后一个课件已经播放完毕了~");
                                }
                            }

                            @Override
                            public void onClickStartError(String url, Object... objects) {
                                super.onClickStartError(url, objects);
                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                                //列表返回的样式判断
                                if (orientationUtils != null) {
                                    // Restores portrait after fullscreen is left, through the
                                    // rotation helper.
                                    orientationUtils.backToProtVideo();
                                }
                            }
                        })
                        .setLockClickListener(new LockClickListener() {
                            @Override
                            public void onClick(View view, boolean lock) {
                                // While the player screen is locked, the rotation helper is turned
                                // off, so onConfigurationChanged does not switch the view.
                                if (orientationUtils != null) {
                                    //配合下方的onConfigurationChanged
                                    orientationUtils.setEnable(!lock);
                                }
                            }
                        }).build(sgsyvPlayer);

                // Seeking, dragging and touch gestures are allowed only once the courseware has
                // been fully watched.
                if (lessonprocess >= 100) {
                    //当前课程已经播放完毕，可以快进-快退-拖动
                    sgsyvPlayer.setIsTouchWiget(true);
                    sgsyvPlayer.setIsTouchWigetFull(true);
                    sgsyvPlayer.setCanDrag(true);
                } else {
                    //当前课程未播放完毕，不可以快进-快退-拖动
                    sgsyvPlayer.setIsTouchWiget(false);
                    sgsyvPlayer.setIsTouchWigetFull(false);
                    sgsyvPlayer.setCanDrag(false);
                    // The start position is set on both the player and its current player, which
                    // can be the fullscreen window, so playback resumes at the saved spot in
                    // either view.
                    sgsyvPlayer.setSeekOnStart(duration);
                    sgsyvPlayer.getCurrentPlayer().setSeekOnStart(duration);
                    // In this first-build branch the server is told about the start before
                    // startPlayLogic runs. In the branch for later plays it is told after.
                    startPlayCourseVideo(mClickPosition);
                }
                sgsyvPlayer.getCurrentPlayer().startPlayLogic();
            } else {
                if (lessonprocess >= 100) {
                    //当前课程已经播放完毕，可以快进-快退-拖动
                    sgsyvPlayer.setIsTouchWiget(true);
                    sgsyvPlayer.setIsTouchWigetFull(true);
                    sgsyvPlayer.setCanDrag(true);
                    sgsyvPlayer.getCurrentPlayer().setUp(playUrl, false, videoName);
                    sgsyvPlayer.getCurrentPlayer().startPlayLogic();
                } else {
                    //当前课程未播放完毕，不可以快进-快退-拖动
                    sgsyvPlayer.setIsTouchWiget(false);
                    sgsyvPlayer.setIsTouchWigetFull(false);
                    sgsyvPlayer.setCanDrag(false);
                    sgsyvPlayer.getCurrentPlayer().setUp(playUrl, false, videoName);
                    sgsyvPlayer.getCurrentPlayer().setSeekOnStart(duration);
                    sgsyvPlayer.getCurrentPlayer().startPlayLogic();
                    startPlayCourseVideo(mClickPosition);
                }
            }

        } else {   //通知课件列表该项未播放
            if (coursewareFragment != null) {
                coursewareFragment.notifySomeItemChange(mClickPosition, false);
            }
        }
    }

    //起定时器保持与服务器的连接和保存播放进度
    private void toKeepConnectionWithServerAndSubmitPlayProgress() {
        // The old tasks are cancelled and replaced, because repeated onPrepared or onResume calls
        // would otherwise leave duplicate tasks running, and a cancelled TimerTask cannot be
        // scheduled again. The heartbeat runs at once and then every 15 seconds, while the save
        // first runs after 120 seconds and then every 120 seconds. Both tasks run on the Timer's
        // own thread, not the main thread.
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mConnectionTask != null) {
            mConnectionTask.cancel();
        }
        mConnectionTask = new TimerTask() {
            @Override
            public void run() {
                //保持与服务器连接
                keepConnectionWithServer();
            }
        };

        if (mSubmitProgressTask != null) {
            mSubmitProgressTask.cancel();
        }
        mSubmitProgressTask = new TimerTask() {
            @Override
            public void run() {
                //保存播放进度
                submitPlayProgress(false);
            }
        };

        mTimer.schedule(mConnectionTask, 0, 1000 * 15);
        mTimer.schedule(mSubmitProgressTask, 1000 * 120, 1000 * 120);
    }

    //与服务器保持连接
    private void keepConnectionWithServer() {
        // Sends a heartbeat to the rest/single endpoint, naming the service and method in the
        // parameters, with the body from getConnectionBodyParams.
        createPresenter();
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "courseWareService");
        params.put("method", "updateForRefreshStudyOnlineStatus");
        params.put("body", getConnectionBodyParams());
        params.put("", "21");

        //9是保持与服务器保持连接
        basePresenter.execute2("rest/single", Constant.KEEP_CONNECTION_WITH_SERVER_CODE, params);

    }

    /**
     * Example body for course "c9", user "u1" and courseware "w3": {0:{"courseid":"c9",
     * "userid":"u1", "siteid":..., "coursewareid":"w3", "isAutoAddTime":"0", "heatbeatSrc":"21"}}.
     * The courseware is the one at mClickPosition.
     */
    public String getConnectionBodyParams() {
        String courseWareId = mCoursewareInfos.get(mClickPosition).getId();
        String userId = PreferencesUtils.getString(this, "uid");
        String courseId = getIntent().getStringExtra("courseId");
        String paramsJson = "{" +
                "0:{" +
                "\"courseid\":\"" + courseId + "\", " +
                "\"userid\":\"" + userId + "\", " +
                "\"siteid\":\"" + Constant.SITEID + "\", " +
                "\"coursewareid\":\"" + courseWareId + "\", " +
                "\"isAutoAddTime\":\"" + "0" + "\", " +
                "\"heatbeatSrc\":\"" + "21" + "\"" +
                "}" +
                "}";
        return paramsJson;
    }


    //保存播放进度
    private void submitPlayProgress(boolean isFinish) {
        // isFinish picks the full duration over the current position. The save answer reaches
        // onSubmitPlayProgressOk, which refreshes the catalog list.
        createPresenter();
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "courseWareService");
        params.put("method", "updateLocationFromPage");
        params.put("body", getSumbitProgressBodyParams(isFinish));

        //10是保存播放进度
        basePresenter.execute2("rest/single", Constant.SUBMIT_VIDEO_PLAY_PROGRESS_CODE, params);

    }

    private String getSumbitProgressBodyParams(boolean isFinish) {
        String userId = PreferencesUtils.getString(this, "uid");
        // Player positions are in milliseconds and are sent as whole seconds using integer
        // division, so 125700 becomes 125. When finished, a duration of 600000 becomes 600.
        int currentPositionWhenPlaying = sgsyvPlayer.getCurrentPositionWhenPlaying() / 1000;
        if (isFinish) {
            currentPositionWhenPlaying = sgsyvPlayer.getDuration() / 1000;
        }
        String courseWareId = mCoursewareInfos.get(mClickPosition).getId();
        String courseId = getIntent().getStringExtra("courseId");
        String paramsJson = "{" +
                "0:{" +
                "\"courseid\":\"" + courseId + "\", " +
                "\"userid\":\"" + userId + "\", " +
                "\"siteid\":\"" + Constant.SITEID + "\", " +
                "\"coursewareid\":\"" + courseWareId + "\", " +
                "\"lessonlocation\":" + currentPositionWhenPlaying + ", " +
                "\"dragConfig\":\"" + "yes" + "\"" +
                "}" +
                "}";

        return paramsJson;
    }

    /**
     * The heartbeat answer is not used.
     */
    @Override
    public void onKeepConnectionWithServer() {
    }

    //取消定时器task
    private void cancelTimerTask() {
        // Can be called more than once: Timer.cancel drops every scheduled run, the tasks are
        // cancelled as well, and mTimer is set to null so the next start creates a new Timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mConnectionTask != null) {
            mConnectionTask.cancel();
        }

        if (mSubmitProgressTask != null) {
            mSubmitProgressTask.cancel();
        }
    }

    /**
     * 通知服务器学员开始播放课程
     */
    private void startPlayCourseVideo(int clickPosition) {
        // Does nothing without coursewares. JSONObject builds and escapes the body for the
        // courseware at the given index, and the request goes to course/startPlayCourse.
        if (mCoursewareInfos == null || mCoursewareInfos.isEmpty()) return;
        CoursewareEntity coursewareEntity = mCoursewareInfos.get(clickPosition);
        String coursewareId = coursewareEntity.getId();
        String courseId = getIntent().getStringExtra("courseId");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", coursewareId);
            jsonObject.put("courseid", courseId);
            jsonObject.put("siteid", Constant.SITEID);
            String userId = PreferencesUtils.getString(mContext, "uid");
            jsonObject.put("userid", userId);
            Map<String, Object> params = new HashMap<>();
            params.put("body", jsonObject.toString());
            createPresenter();

            //通知服务器学员开始播放课程
            basePresenter.execute2("course/startPlayCourse", Constant.START_PLAY_COURSE_CODE, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmitPlayProgressOk() {
        //保存播放进度成功回调
        mIsSomeCoursewareProgressChanged = true;
        getCourseDetailData();
    }

    @Override
    public void onCourseCommentOk() {
    }

    @Override
    public void toLogin(String tip, int code) {
        super.toLogin(tip, code);
        if (sgsyvPlayer.isInPlayingState()) {
            sgsyvPlayer.getCurrentPlayer().onVideoPause();
            isPause = true;
        }
    }


    /**
     * Returns the fullscreen window player when one is showing, otherwise the inline player, so
     * lifecycle calls reach the view the user sees.
     */
    private GSYVideoPlayer getCurPlay() {
        if (sgsyvPlayer.getFullWindowPlayer() != null) {
            return sgsyvPlayer.getFullWindowPlayer();
        }
        return sgsyvPlayer;
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume(false);
        super.onResume();
        isPause = false;
        // Timers restart only if the video is still playing after resume, 1200 ms later, and the
        // screen has not paused again meanwhile.
        if (getCurPlay().isInPlayingState()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isPause) {
                        toKeepConnectionWithServerAndSubmitPlayProgress();
                    }
                }
            }, 1200);
        }
    }

    @Override
    protected void onPause() {
        // The video is paused and both timers are stopped, so no heartbeat or save is sent while
        // the screen is in the background. onResume restarts them.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
        cancelTimerTask();
    }

    @Override
    protected void onDestroy() {
        // The player is released only if a video was ever prepared. The EventBus registration and
        // the rotation listener are released afterwards.
        if (isPlay) {
            getCurPlay().release();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotation is passed to the player only while a video has started and the screen is not
        // paused, so that it can switch to or from fullscreen.
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            sgsyvPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity AppManager counts, the splash screen is started before
        // this one closes, and the timer and progress steps below are skipped.
        if (AppManager.getAppManager().getActivityCount() <= 1) {

            mContext.startActivity(new Intent(mContext, SplashActivity.class));
        } else {
            // 列表返回的样式判断
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }

            // backFromWindowFull returns true when it has just closed a fullscreen player. In that
            // case the back press ends here and the activity stays open.
            if (GSYVideoManager.backFromWindowFull(this)) {
                return;
            }

            // Timers stop before the final save, so no periodic save can run after the screen has
            // closed.
            cancelTimerTask();
            if (isPlay) {
                submitPlayProgress(false);
            }
        }
        super.onBackPressed();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.course_details;
    }


}
