/*
 * Shows one course's details in a single scrolling list, and drives buying, studying and
 * commenting from that list. The course id comes from a launch extra or a deep-link query.
 * getCourseDetailsData sends a detail request through the presenter, and onGetCourseDetails
 * rebuilds the adapter's four list entries and sets the bottom buttons from the course status.
 * Three tabs stay in step with the list: a tab click jumps to entry i + 1, scrolling moves the
 * selected tab, and the isRecyclerScroll flag tells the two apart. Successful cart or comment
 * requests, and EventBus events for courseware, login or sign-in changes, all trigger a fresh
 * detail request.
 */
package com.renvarix.edu.mobile.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.course.CourseDetailsAdapter;
import com.renvarix.edu.mobile.bean.course.CourseCommentData;
import com.renvarix.edu.mobile.bean.course.CourseDetailEntity;
import com.renvarix.edu.mobile.bean.course.CourseIntroduce;
import com.renvarix.edu.mobile.bean.course.CourseIntroduce2;
import com.renvarix.edu.mobile.bean.course.CoursewareEntity;
import com.renvarix.edu.mobile.bean.course.CoursewareStatusChangeEvent;
import com.renvarix.edu.mobile.bean.course.SignEvent;
import com.renvarix.edu.mobile.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.presenter.course.CourseDetailPresenter;
import com.renvarix.edu.mobile.ui.activity.BaseActivity2;
import com.renvarix.edu.mobile.ui.activity.MyOrderActivity;
import com.renvarix.edu.mobile.ui.activity.SplashActivity;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.mobile.ui.activity.mine.ShoppingCarActivity;
import com.renvarix.edu.mobile.ui.fragment.course.CommentDialogFragment;
import com.renvarix.edu.mobile.ui.viewinterface.course.CourseDetailView;
import com.renvarix.edu.mobile.widget.RoundedBgTextView;
import com.wyj.common.utlil.AppManager;
import com.wyj.common.utlil.CommonUtils;
import com.wyj.common.utlil.GlideUtils;
import com.wyj.common.utlil.LogUtil;
import com.wyj.common.utlil.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for CourseDetailPresenter, which calls back into onGetCourseDetails,
 * onAddCourseInShoppingCartOk or onCourseCommentOk when the matching request succeeds.
 */
public class CourseDetailsActivity2 extends BaseActivity2<CourseDetailPresenter> implements CourseDetailView {
    @BindView(R.id.ll_consult)
    LinearLayout llConsult;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Bottom bar holding the cart and pay buttons; hidden until the first detail arrives, then
     * shown only for an empty status or statuses 01, 02 and 03.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rcv_items)
    RecyclerView rcvItems;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    /**
     * Tab strip that stays hidden until the header entry has almost scrolled away; tab indexes 0
     * to 2 map to adapter positions 1 to 3.
     */
    @BindView(R.id.tl)
    TabLayout tl;
    /**
     * Cover image container; for a delisted course a translucent mask and a label are inserted at
     * child indexes 1 and 2.
     */
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_add_shopping_cart)
    TextView tvAddShoppingCart;
    @BindView(R.id.ll_course_detail_toolbar)
    LinearLayout llCourseDetailToolbar;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.iv_course_coverage)
    ImageView ivCourseCoverage;
    @BindView(R.id.tv_to_comment)
    TextView tvToComment;

    /**
     * Kept so onCourseCommentOk can dismiss the dialog that sent the comment.
     */
    private CommentDialogFragment dialogFragment;

    private LinearLayoutManager layoutManager;
    private CourseDetailsAdapter courseDetailsAdapter;
    /**
     * Null until the first detail response arrives, so every click path that reads it returns
     * early before then.
     */
    private CourseDetailEntity mCourseDetail;

    /**
     * Starts the screen with the "courseId" extra, which getCourseDetailsData reads when the
     * launch intent carries no data URI.
     */
    public static void openCourseDetails(Context context, String courseId) {
        Intent intent = new Intent(context, CourseDetailsActivity2.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered here and unregistered in onDestroy; while registered, each of the three
        // @Subscribe methods below reloads the details.
        EventBus.getDefault().register(this);
        llBottom.setVisibility(View.GONE);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) llCourseDetailToolbar.getLayoutParams();
        // Pushes the toolbar down by the status bar height so it sits below the status bar.
        llp.topMargin = CommonUtils.getStatusBarHeight(mContext);
        // Keep the three tabs in this order: tab i scrolls to adapter entry i + 1, and the list is
        // always built as header, intro, courseware list, comments.
        tl.addTab(tl.newTab().setText("简介"));
        tl.addTab(tl.newTab().setText("目录"));
        tl.addTab(tl.newTab().setText("评论"));
        tl.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(mContext);
        rcvItems.setLayoutManager(layoutManager);
        courseDetailsAdapter = new CourseDetailsAdapter(mContext);
        // Starts with an empty list, which onGetCourseDetails later clears and refills in place.
        courseDetailsAdapter.setDatas(new ArrayList<>());
        rcvItems.setAdapter(courseDetailsAdapter);

        courseDetailsAdapter.setOnOperateCallback(new CourseDetailsAdapter.OnOperateCallback() {
            @Override
            public void onCoursewareClick(CoursewareEntity coursewareEntity) {
                // A missing or empty stored token counts as logged out and sends the user to login
                // before any status check.
                String token = PreferencesUtils.getString(mContext, "token");
                if (TextUtils.isEmpty(token)) {
                    LoginActivity.openLogin(CourseDetailsActivity2.this);
                    return;
                }
                //课程为下架状态
                if (coursewareEntity.getPromiseFlag() == 0) {
                    ToastUtils.showToast(mContext, "该课程已下架,如有疑问请联系客服");
                    return;
                }
                // This is the course-wide status that onGetCourseDetails copied into every
                // courseware. Codes 01, 02, 03 and 07 block study with a message; any other
                // non-empty code falls through to the study step.
                String courseStatus = coursewareEntity.getCourseStatus();
                if (TextUtils.isEmpty(courseStatus)) return;
                switch (courseStatus) {
                    case "01"://未加入购物车
                        ToastUtils.showToast(mContext, "该课程未添加到购物车");
                        return;
                    case "02"://未购买
                        ToastUtils.showToast(mContext, "该课程未购买");
                        return;
                    case "03"://未支付完成
                        ToastUtils.showToast(mContext, "该课程未支付完成");
                        return;
                    case "07"://已冻结
                        ToastUtils.showToast(mContext, "该课程已冻结");
                        return;
                }

                // Study flag 01 plays the courseware as a video. Any other value, including null,
                // opens the recorded-course study screen with the whole entity.
                if (TextUtils.equals("01", coursewareEntity.getStudyFlag())) {
                    String courseid = coursewareEntity.getCourseid();
                    if (TextUtils.isEmpty(courseid)) return;
                    String id = coursewareEntity.getId();
                    if (TextUtils.isEmpty(id)) return;
                    String cwreleasedir = coursewareEntity.getCwreleasedir();
                    if (TextUtils.isEmpty(cwreleasedir)) return;
                    //仅播放mp4视频
                    if (!cwreleasedir.toLowerCase().contains(".mp4")) return;
                    VideoActivity.toPlayVideo(mContext, cwreleasedir, coursewareEntity.getCwname(), courseid, id,
                            coursewareEntity.getStudystatus(), coursewareEntity.getLessonlocation());
                } else {
                    RecordCourseStudyActivity.openRecordCourseStudy(mContext, coursewareEntity);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A finger going down marks the following scrolls as user scrolls, so the tabs follow the
        // list again after a tab-click jump. Returning false leaves the touch to the list.
        rcvItems.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) isRecyclerScroll = true;
            return false;
        });
        rcvItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change also turns tab syncing back on.
                isRecyclerScroll = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                final View fristView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                final int fristHeight = fristView.getHeight();
                final int fristTop = fristView.getTop();
                // The first item is measured above, but nothing changes while the flag is off, so
                // a jump started by a tab click does not move the selected tab.
                if (!isRecyclerScroll) return;
                // The first item's remaining visible height (height minus |top|) decides the tab.
                // At 45 dp or less the item is nearly hidden, so its own index p is selected,
                // which is the tab for the next entry, p + 1; otherwise p - 1 is selected. Example
                // at density 1: position 2 is 400 px high with top -370, leaving 30 px, so tab 2
                // is selected; with top -100, 300 px remain and tab 1 is selected.
                switch (firstVisibleItemPosition) {
                    case 0:
                        // Position 0 is the header; the tab strip shows only once 45 dp or less of
                        // the header is left on screen.
                        if ((fristHeight - Math.abs(fristTop)) <= CommonUtils.dp2px(mContext, 45)) {
                            tl.setVisibility(View.VISIBLE);
                        } else {
                            tl.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        tl.setVisibility(View.VISIBLE);
                        if ((fristHeight - Math.abs(fristTop)) <= CommonUtils.dp2px(mContext, 45)) {
                            tl.setScrollPosition(firstVisibleItemPosition, 0, true);
                        } else {
                            tl.setScrollPosition(firstVisibleItemPosition - 1, 0, true);
                        }
                        break;
                    case 2:
                        tl.setVisibility(View.VISIBLE);
                        if ((fristHeight - Math.abs(fristTop)) <= CommonUtils.dp2px(mContext, 45)) {
                            tl.setScrollPosition(firstVisibleItemPosition, 0, true);
                        } else {
                            tl.setScrollPosition(firstVisibleItemPosition - 1, 0, true);
                        }
                        break;
                    case 3:
                        tl.setVisibility(View.VISIBLE);
                        if ((fristHeight - Math.abs(fristTop)) <= CommonUtils.dp2px(mContext, 45)) {
                            tl.setScrollPosition(firstVisibleItemPosition, 0, true);
                        } else {
                            tl.setScrollPosition(firstVisibleItemPosition - 1, 0, true);
                        }

                        break;
                }
            }
        });
        initTabListener();
    }

    /**
     * Gives each tab view its own click handler, so a tap jumps the list to that tab's entry. Each
     * view is tagged with its tab index first.
     */
    private void initTabListener() {
        for (int i = 0; i < tl.getTabCount(); i++) {
            TabLayout.Tab tabTmp = tl.getTabAt(i);
            if (tabTmp == null) return;

            Class tabClass = tabTmp.getClass();
            try {
                // TabLayout.Tab exposes no click hook for its view, so the public field "view"
                // is read by reflection. If the field is missing or renamed, the exception is
                // caught and that tab keeps only its default selection behaviour, with no list
                // jump.
                Field tabView = tabClass.getDeclaredField("view");
                tabView.setAccessible(true);
                View mTabView = (View) tabView.get(tabTmp);
                if (mTabView == null) return;
                mTabView.setTag(i);
                mTabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the index from the tag, because the loop counter is not
                        // effectively final and cannot be captured here.
                        int i = (int) mTabView.getTag();
                        // Turns tab syncing off so the jump below does not make onScrolled select
                        // a different tab.
                        isRecyclerScroll = false;
                        int offset = CommonUtils.dp2px(mContext, 45);
                        // Places entry i + 1 at 45 dp from the top, the same threshold the scroll
                        // listener uses. Example: tab 1 puts the courseware list 45 dp down.
                        layoutManager.scrollToPositionWithOffset(i + 1, offset);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Back and consult work without login or loaded details. The other three buttons need a stored
     * token and a loaded detail, and the course must not be delisted (promise flag 0).
     */
    @OnClick({R.id.ll_consult, R.id.tv_pay, R.id.tv_add_shopping_cart, R.id.ib_back, R.id.tv_to_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                return;
            case R.id.ll_consult:
                // Opens the dialer with the consult number filled in; the user still places the
                // call.
                callPhone("400-000-0000");
                return;
        }

        //用户没有登录
        String token = PreferencesUtils.getString(mContext, "token");
        if (TextUtils.isEmpty(token)) {
            LoginActivity.openLogin(this);
            return;
        }
        if (mCourseDetail == null) return;
        //课程为下架状态
        if (mCourseDetail.getPromiseFlag() == 0) {
            ToastUtils.showToast(mContext, "该课程已下架,如有疑问请联系客服");
            return;
        }

        // Cart acts only in status 01, and pay acts only in status 02 or 03; any other status
        // falls through with no action.
        switch (view.getId()) {
            case R.id.tv_add_shopping_cart:
                String courseStatus = mCourseDetail.getCourseStatus();
                if (TextUtils.isEmpty(courseStatus)) return;
                switch (courseStatus) {
                    case "01":
                        addCourseInShoppingCart();
                        return;
                }
                break;
            case R.id.tv_pay:
                String courseStatus2 = mCourseDetail.getCourseStatus();
                if (TextUtils.isEmpty(courseStatus2)) return;
                switch (courseStatus2) {
                    case "02"://未购买
                        // Status 02 opens the shopping cart in the course-detail scene; status 03
                        // opens the order list.
                        ShoppingCarActivity.toShoppingCart(mContext, ShoppingCarActivity.SCENE_COURSE_DETAIL);
                        return;
                    case "03"://未支付
                        MyOrderActivity.toMyOrders(mContext);
                        return;
                }
                break;
            case R.id.tv_to_comment:
                dialogFragment = new CommentDialogFragment();
                dialogFragment.show(getSupportFragmentManager(), "commentDialogFragment");
                // The send callback is attached right after show. Sending calls sendComment, and a
                // successful send lands in onCourseCommentOk.
                dialogFragment.setOnSendCommentCallback((satisfaction, comment) -> {
                    sendComment(satisfaction, comment);
                });
                return;
        }
    }

    /**
     * Posts the satisfaction score and text for this course, as a JSON string under "body".
     * mCourseDetail is non-null here, because the click path checked it. The progress dialog is
     * shown before the request.
     */
    private void sendComment(int satisfaction, String comment) {
        try {
            createCommonProgressDialog();
            cpd.setMessage("发送中...");
            cpd.show();
            // Makes sure a presenter exists and is attached before the request; every request path
            // calls this first.
            createPresenter();
            Map<String, Object> map = new HashMap<>();

            JSONObject body = new JSONObject();
            body.put("satisfaction", satisfaction);
            body.put("content", comment);
            body.put("courseid", mCourseDetail.getId());
            map.put("body", body.toString());
            basePresenter.execute2("course/addComment", Constant.COURSE_COMMENT_CODE, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Adds this one course id for the stored user and site. An empty id returns before any
     * progress dialog appears. Success calls onAddCourseInShoppingCartOk, which reloads, so the
     * new status switches the buttons.
     */
    private void addCourseInShoppingCart() {
        String courseId = mCourseDetail.getId();
        if (TextUtils.isEmpty(courseId)) return;
        try {
            JSONObject body = new JSONObject();
            // If the stored uid is null, JSONObject.put removes the userId key rather than sending
            // null.
            String userId = PreferencesUtils.getString(mContext, "uid");
            body.put("userId", userId);
            body.put("siteId", Constant.SITEID);
            body.put("courseIds", courseId);

            createCommonProgressDialog();
            cpd.setMessage("加入购物车中...");
            cpd.show();
            createPresenter();
            Map<String, Object> map = new HashMap<>();
            map.put("body", body.toString());
            basePresenter.execute2("trade/addCourses", Constant.ADD_SHOPPING_CART_CODE, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getCourseDetailsData();
    }

    /**
     * Every reload comes through here. A data URI takes priority: a deep link supplies the id in
     * its "courseid" query parameter; otherwise the "courseId" extra from openCourseDetails is
     * used. If neither holds a value, the body goes out without courseid, since JSONObject.put
     * drops a null value.
     */
    private void getCourseDetailsData() {
        try {
            Intent intent = getIntent();
            Uri data = intent.getData();
            LogUtil.e(TAG, "uri:" + data);

            String courseId = data == null ? intent.getStringExtra("courseId") : data.getQueryParameter("courseid");

            Map<String, Object> map = new HashMap<>();
            JSONObject body = new JSONObject();
            body.put("courseid", courseId);
            map.put("body", body.toString());

            createCommonProgressDialog();
            cpd.setMessage("加载中...");
            cpd.show();

            createPresenter();
            basePresenter.execute2("gdxxw/course/detail", Constant.GET_FACE_TO_FACE_COURSE_DETAILS_CODE, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the presenter lazily, and attaches this view only when it is not yet attached, so
     * repeated calls before each request reuse one presenter.
     */
    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new CourseDetailPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail2;
    }

    /**
     * Runs once per detail response and rebuilds the screen from scratch, so anything set here has
     * to be reset on every pass, as the comment entry below is.
     */
    @Override
    public void onGetCourseDetails(CourseDetailEntity courseDetailEntity) {
        mCourseDetail = courseDetailEntity;
        //课程图片
        String coverageUrl = courseDetailEntity.getCimage();
        // A cover path with no http or https scheme is treated as relative and prefixed with
        // BASE_URL; null is passed to Glide unchanged.
        if (coverageUrl != null && !coverageUrl.contains("http:") && !coverageUrl.contains("https:")) {
            coverageUrl = Constant.BASE_URL + coverageUrl;
        }
        GlideUtils.loadImage(mContext, coverageUrl, ivCourseCoverage);

        String courseStatus = mCourseDetail.getCourseStatus();
        // The comment entry is hidden by default. It shows only for statuses 04 to 06, and only
        // while isCommented is false.
        tvToComment.setVisibility(View.GONE);
        // An empty status shows the bottom bar but leaves both buttons with their current look and
        // clickability.
        if (TextUtils.isEmpty(courseStatus)) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            switch (courseStatus) {
                case "01":
                    //可加入购物车
                    llBottom.setVisibility(View.VISIBLE);
                    setTvAddShoppingCartClicable(true);
                    break;
                case "02":
                    //可去支付
                    llBottom.setVisibility(View.VISIBLE);
                    setTvAddShoppingCartClicable(false);
                    break;
                case "03":
                    llBottom.setVisibility(View.VISIBLE);
                    setTvAddShoppingCartClicable(false);
                    break;
                case "04":
                    llBottom.setVisibility(View.GONE);
                    tvToComment.setVisibility(!mCourseDetail.isCommented() ? View.VISIBLE : View.GONE);
                    break;
                case "05":
                    llBottom.setVisibility(View.GONE);
                    tvToComment.setVisibility(!mCourseDetail.isCommented() ? View.VISIBLE : View.GONE);
                    break;
                case "06":
                    llBottom.setVisibility(View.GONE);
                    tvToComment.setVisibility(!mCourseDetail.isCommented() ? View.VISIBLE : View.GONE);
                    break;
                case "07":
                    //已冻结
                    llBottom.setVisibility(View.GONE);
                    break;
            }
        }
        //课程为下架状态
        if (courseDetailEntity.getPromiseFlag() == 0) {
            tvAddShoppingCart.setClickable(false);
            tvAddShoppingCart.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_ddd));
            tvAddShoppingCart.setTextColor(ContextCompat.getColor(mContext, R.color.gray_969696));
            tvPay.setClickable(false);
            tvPay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_ddd));
            tvPay.setTextColor(ContextCompat.getColor(mContext, R.color.gray_969696));

            //添加下架遮罩
            //如果没有添加过
            if (rlHeader.getChildCount() < 4) {
                View mask = new View(mContext);
                mask.setBackgroundColor(Color.rgb(255, 255, 255));
                mask.setAlpha(0.4f);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Index 1 puts the white mask at 40 percent opacity just above the first child;
                // the label added at index 2 sits above the mask.
                rlHeader.addView(mask, 1, lp);

                RoundedBgTextView tv = new RoundedBgTextView(mContext);
                tv.setSize(CommonUtils.dp2px(mContext, 88));
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                tv.setGravity(Gravity.CENTER);
                tv.setText("已下架");
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
                rlHeader.addView(tv, 2, lp2);
            }
        }

        CourseIntroduce courseIntroduce = new CourseIntroduce();
        courseIntroduce.setCourseName(courseDetailEntity.getCname());
        courseIntroduce.setCourseType(courseDetailEntity.getBaseCourseTypeName());
        courseIntroduce.setCourseSubject(courseDetailEntity.getCourseTypeName());
        courseIntroduce.setCourseTime(courseDetailEntity.getCreditnum());
        courseIntroduce.setRatting(courseDetailEntity.getDegree());
        courseIntroduce.setPrice(courseDetailEntity.getSaleprice());
        courseIntroduce.setCreditYear(courseDetailEntity.getCreditYear());

        // Clears and refills the adapter's own list in a fixed order: intro at 0, description and
        // teacher at 1, courseware list at 2, comment data at 3. The tab clicks and the scroll
        // listener both depend on this order.
        List<Object> datas = courseDetailsAdapter.getDatas();
        datas.clear();
        datas.add(courseIntroduce);

        CourseIntroduce2 courseIntroduce2 = new CourseIntroduce2();
        courseIntroduce2.setCourseIntroduce(courseDetailEntity.getDescStr());

        String teachername = courseDetailEntity.getTeachername();
        // A null teacher name becomes empty, so the HTML prefix never shows "null". The name is
        // wrapped in bold red markup, and the memo follows it directly.
        teachername = teachername == null ? "" : teachername;
        courseIntroduce2.setTeacherName(teachername);
        String name = "<strong> <font size=\"12\" color=\"#da0614\">" + teachername + "</font></strong>";
        courseIntroduce2.setTeacherIntroduce(name + courseDetailEntity.getMemo());
        datas.add(courseIntroduce2);

        List<CoursewareEntity> coursewareEntities = courseDetailEntity.getList();
        //单个课件的状态
        for (CoursewareEntity coursewareEntity : coursewareEntities) {
            coursewareEntity.setClassroomLocation(courseDetailEntity.getSignAddress());
            coursewareEntity.setLatitude(courseDetailEntity.getLatitude());
            coursewareEntity.setLongitude(courseDetailEntity.getLongitude());
            coursewareEntity.setCourseStatus(courseStatus);//课程的总体状态
            coursewareEntity.setSignRadius(courseDetailEntity.getEffectiveDistance());//有效距离
            // Sign status -01 is forced for an empty status and for 01, 02, 03 and 07; for 04 to
            // 06 the server's value stays. Example: in a status 02 course, every courseware gets
            // sign status -01.
            if (TextUtils.isEmpty(courseStatus)) {
                coursewareEntity.setSignStatus("-01");
                continue;
            }
            switch (courseStatus) {
                case "01":
                case "02":
                case "03":
                case "07":
                    coursewareEntity.setSignStatus("-01");
                    break;
                case "04":
                case "05":
                case "06":
                    break;
            }
        }
        // The whole courseware list is a single adapter entry, not one entry per courseware.
        datas.add(coursewareEntities);

        CourseCommentData courseCommentData = new CourseCommentData();
        courseCommentData.setRatting(courseDetailEntity.getDegree());
        courseCommentData.setCommentEntities(courseDetailEntity.getCommentList());
        datas.add(courseCommentData);

        courseDetailsAdapter.reloadData(datas);
    }

    /**
     * Makes the two bottom buttons mutually exclusive. true enables cart in yellow and greys out
     * pay; false does the reverse, with pay in the theme colour.
     */
    private void setTvAddShoppingCartClicable(boolean clicable) {
        if (clicable) {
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

    @Override
    public void onAddCourseInShoppingCartOk() {
        // Reloads so the status after adding to the cart updates the buttons and the courseware
        // states.
        getCourseDetailsData();
    }

    @Override
    public void onCourseCommentOk() {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        // Reloading picks up the new comment and the commented flag, which hides the comment entry.
        getCourseDetailsData();
    }

    /**
     * True while list movement comes from the user. False after a tab click, until the next touch
     * down or scroll state change. It also starts false, so onScrolled changes nothing before the
     * first of those.
     */
    private boolean isRecyclerScroll;

    /**
     * Follows the same order as the platform's Activity dispatch: report user interaction on a
     * down event, let the window's views consume the event, and only then fall back to
     * onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Required by CourseDetailView; this screen has no work to do for it, nor for the next two
     * callbacks.
     */
    @Override
    public void onSubmitMsgOk() {

    }

    @Override
    public void onKeepConnectionWithServer() {

    }

    @Override
    public void onSubmitPlayProgressOk() {

    }

    /**
     * Any courseware status change reloads the details, so the statuses and sign states in the
     * list are refreshed.
     */
    @Subscribe
    public void onSomeCoursewareStatusChange(CoursewareStatusChangeEvent e) {
        getCourseDetailsData();
    }

    /**
     * A login state change reloads the details, so the statuses and buttons match the current
     * user.
     */
    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent e) {
        getCourseDetailsData();
    }

    /**
     * A sign-in event reloads the details, so the courseware list picks up the new sign state.
     */
    @Subscribe
    public void onClassSigned(SignEvent e) {
        getCourseDetailsData();
    }

    @Override
    public void onBackPressed() {
        // When AppManager tracks one activity or fewer, the splash screen is started before this
        // one closes, so leaving does not close the whole app.
        AppManager appManager = AppManager.getAppManager();
        if (appManager.getActivityCount() <= 1)
            mContext.startActivity(new Intent(mContext, SplashActivity.class));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it, events would keep reaching this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
