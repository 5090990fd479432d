/*
 * Shows the attendance record of one face-to-face courseware, which arrives as a serialized extra.
 * From this screen the learner can sign in, sign out, request a makeup sign, or open the playback.
 * bindRecord redraws everything from mCourseware. Each success callback first updates that entity,
 * then calls bindRecord, and posts an EventBus event so other screens can refresh. Signing in or
 * out checks location permission and the distance to the classroom before calling SignPresenter.
 * Playback and makeup requests go through CourseRecordPresenter. mSigningIn carries the chosen
 * action from sign to getBody and onSignInOutOk.
 */
package com.renvarix.edu.mobile.ui.activity.course;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.course.CoursewareEntity;
import com.renvarix.edu.mobile.bean.course.CoursewareStatusChangeEvent;
import com.renvarix.edu.mobile.bean.course.SignEvent;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.presenter.course.CourseRecordPresenter;
import com.renvarix.edu.mobile.presenter.course.SignPresenter;
import com.renvarix.edu.mobile.ui.activity.BaseActivity2;
import com.renvarix.edu.mobile.ui.viewinterface.course.CourseRecordView;
import com.renvarix.edu.mobile.ui.viewinterface.course.SignView;
import com.wyj.common.utlil.TimeFormatUtils;
import com.wyj.common.utlil.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 面授课件的学习记录：上课、下课时间，签到、签退（须在课堂签到半径内），考勤状态；
 * 缺勤时可申请补签或回播学习
 */
public class RecordCourseStudyActivity extends BaseActivity2<CourseRecordPresenter> implements CourseRecordView, SignView {
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.tv_classroom_locatioin)
    TextView tvClassroomLocatioin;
    @BindView(R.id.tv_class_on_time)
    TextView tvClassOnTime;
    @BindView(R.id.tv_class_sign_in_time)
    TextView tvClassSignInTime;
    @BindView(R.id.ll_class_sign_in)
    LinearLayout llClassSignIn;
    @BindView(R.id.tv_class_off_time)
    TextView tvClassOffTime;
    @BindView(R.id.tv_class_sign_out_time)
    TextView tvClassSignOutTime;
    @BindView(R.id.ll_class_sign_out)
    LinearLayout llClassSignOut;
    @BindView(R.id.iv_attendence_status)
    ImageView ivAttendeceStatus;
    @BindView(R.id.ll_play_sign_back)
    LinearLayout llPlaySignBack;
    @BindView(R.id.tv_course_playback)
    TextView tvCoursePlayback;
    @BindView(R.id.tv_course_signback)
    TextView tvCourseSignback;
    @BindView(R.id.tv_sign_back_ing)
    TextView tvSignBackIng;

    private CoursewareEntity mCourseware;
    private SignPresenter signPresenter;
    /**
     * Set in sign just before the request; getBody reads it when the body is built and
     * onSignInOutOk reads it when the reply arrives.
     */
    private boolean mSigningIn;    //true 签到，false 签退

    /**
     * The only entry point shown that provides the "courseware" extra initView reads.
     */
    public static void openRecordCourseStudy(Context context, CoursewareEntity coursewareEntity) {
        Intent intent = new Intent(context, RecordCourseStudyActivity.class);
        intent.putExtra("courseware", coursewareEntity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_course_study;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // initView depends on the "courseware" extra set by openRecordCourseStudy.
        mCourseware = (CoursewareEntity) getIntent().getSerializableExtra("courseware");
        bindRecord();
    }

    private void bindRecord() {
        tvCourseName.setText(mCourseware.getCwname());
        long start = TimeFormatUtils.getLongTime(mCourseware.getZboStartTime());
        long end = TimeFormatUtils.getLongTime(mCourseware.getZboInvalidDate());
        // Example: a start of 3 March 09:00 and an end of 11:30 give "03月03日 09:00-11:30". A time
        // that parses to 0 becomes an empty piece.
        tvCourseTime.setText(format("MM月dd日 HH:mm", start) + "-" + format("HH:mm", end));
        tvClassroomLocatioin.setText(mCourseware.getClassroomLocation());
        tvClassOnTime.setText("上课时间 " + format("HH:mm", start));
        tvClassOffTime.setText("下课时间 " + format("HH:mm", end));
        //签到、签退时间：signStartTime、signEndTime，未签时为空
        String signIn = mCourseware.getSignStartTime();
        // An empty sign-in time shows the prompt. A stored time shows when the user signed in, and
        // onViewClicked then ignores taps on this label.
        tvClassSignInTime.setText(TextUtils.isEmpty(signIn) ? "签到" : "已签到 " + format("HH:mm", TimeFormatUtils.getLongTime(signIn)));
        String signOut = mCourseware.getSignEndTime();
        tvClassSignOutTime.setText(TextUtils.isEmpty(signOut) ? "签退" : "已签退 " + format("HH:mm", TimeFormatUtils.getLongTime(signOut)));

        String signStatus = mCourseware.getSignStatus();
        ivAttendeceStatus.setVisibility(View.VISIBLE);
        // Only the three known statuses get an icon; any other value, including null, hides the
        // icon.
        if (CoursewareEntity.ATTENDECE_LACK.equals(signStatus)) {
            ivAttendeceStatus.setImageResource(R.drawable.lack_attendece);
        } else if (CoursewareEntity.ATTENDECE_INSUFFICIENT.equals(signStatus)) {
            ivAttendeceStatus.setImageResource(R.drawable.insufficient_attendece);
        } else if (CoursewareEntity.ATTENDECE_OK.equals(signStatus)) {
            ivAttendeceStatus.setImageResource(R.drawable.attendece_ok);
        } else {
            ivAttendeceStatus.setVisibility(View.GONE);
        }

        //缺勤或考勤不足：可回播学习；缺勤：可申请补签，申请后显示申请中
        boolean lack = CoursewareEntity.ATTENDECE_LACK.equals(signStatus);
        // The row is visible for the lack and insufficient statuses. Playback also needs a video
        // URL. Makeup is offered only for lack and only before an application has been made; after
        // that, the in-progress label replaces it.
        llPlaySignBack.setVisibility(lack || CoursewareEntity.ATTENDECE_INSUFFICIENT.equals(signStatus) ? View.VISIBLE : View.GONE);
        tvCoursePlayback.setVisibility(TextUtils.isEmpty(mCourseware.getVideoUrl()) ? View.GONE : View.VISIBLE);
        tvCourseSignback.setVisibility(lack && !mCourseware.isReissueSignOn() ? View.VISIBLE : View.GONE);
        tvSignBackIng.setVisibility(mCourseware.isReissueSignOn() ? View.VISIBLE : View.GONE);
    }

    private String format(String pattern, long time) {
        // 0 maps to an empty string so a missing time shows blank. Each call makes a new formatter
        // using the default locale and time zone.
        return time == 0 ? "" : new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * Taps on a sign label that already holds a time do nothing, so each of sign-in and sign-out
     * is sent at most once for what the screen shows.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_class_sign_in_time:   //签到
                if (TextUtils.isEmpty(mCourseware.getSignStartTime())) {
                    sign(true);
                }
                break;
            case R.id.tv_class_sign_out_time:  //签退
                if (TextUtils.isEmpty(mCourseware.getSignEndTime())) {
                    sign(false);
                }
                break;
            case R.id.tv_course_playback:      //回播学习
                // createPresenter is called before each request so that both presenters exist and
                // are attached to this view.
                createPresenter();
                // getBody(null) sends only courseid and coursewareid; the type and coordinates are
                // added only for sign requests.
                basePresenter.execute2(Constant.FACE_TO_FACE_COURSE_PLAY_BACK, Constant.FACE_TO_FACE_COURSE_PLAY_BACK_CODE, getBody(null));
                break;
            case R.id.tv_course_signback:      //申请补签
                createPresenter();
                basePresenter.execute2(Constant.COURSE_SIGN_BACK, Constant.COURSE_SIGN_BACK_CODE, getBody(null));
                break;
        }
    }

    private void sign(boolean signIn) {
        Location location = getLocation();
        if (location == null) {
            ToastUtils.showToast(mContext, "无法获取当前位置，请打开定位后重试");
            return;
        }
        // distanceBetween writes the distance in metres into distance[0]. Example: 120.4 m with a
        // radius of 100 is rejected, and the message shows 120.
        float[] distance = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                mCourseware.getLatitude(), mCourseware.getLongitude(), distance);
        if (distance[0] > mCourseware.getSignRadius()) {
            ToastUtils.showToast(mContext, "不在签到范围内，距课堂" + (int) distance[0] + "米");
            return;
        }
        // Stored before the request, so getBody below and the later success callback both see the
        // same action.
        mSigningIn = signIn;
        createPresenter();
        signPresenter.execute2(Constant.COURSE_SIGN, 0, getBody(location));
    }

    //当前位置：先GPS后网络定位，没有定位权限时先申请
    private Location getLocation() {
        // Without the permission it asks for it and returns null. The caller then shows the
        // location message, and the user must tap again after granting, because nothing here
        // resumes the sign.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // GPS is tried first, then network. If neither has a last known fix, the result is null.
        return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    private Map<String, Object> getBody(Location location) {
        Map<String, Object> params = new HashMap<>();
        try {
            JSONObject body = new JSONObject();
            body.put("courseid", mCourseware.getCourseid());
            body.put("coursewareid", mCourseware.getId());
            if (location != null) {
                // Added only when a location is given, which means only for sign-in and sign-out
                // requests.
                body.put("type", mSigningIn ? "01" : "02");   //01 签到，02 签退
                body.put("latitude", location.getLatitude());
                body.put("longitude", location.getLongitude());
            }
            params.put("body", body.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Both presenters are created together, depending only on basePresenter, so signPresenter
        // is never null after the first call.
        if (basePresenter == null) {
            basePresenter = new CourseRecordPresenter();
            signPresenter = new SignPresenter();
        }
        // signPresenter is attached whenever basePresenter needs attaching, so the two are
        // attached together.
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
            signPresenter.attachView(this);
        }
    }

    @Override
    public void onSignInOutOk() {
        // Saved as local time text; bindRecord turns it into an HH:mm label and the sign label
        // stops accepting taps.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (mSigningIn) {
            mCourseware.setSignStartTime(now);
        } else {
            mCourseware.setSignEndTime(now);
        }
        ToastUtils.showToast(mContext, mSigningIn ? "签到成功" : "签退成功");
        bindRecord();
        EventBus.getDefault().post(new SignEvent());
    }

    @Override
    public void onSignBackOk() {
        ToastUtils.showToast(mContext, "补签申请已提交");
        // The application is marked locally, so bindRecord swaps the makeup button for the
        // in-progress label without reloading.
        mCourseware.setReissueSignOn(true);
        bindRecord();
        EventBus.getDefault().post(new CoursewareStatusChangeEvent());
    }

    @Override
    public void onPlayBackOk() {
        // The change event is posted before the video screen opens, so listeners can refresh while
        // it plays.
        EventBus.getDefault().post(new CoursewareStatusChangeEvent());
        VideoActivity.toPlayVideo(mContext, mCourseware.getVideoUrl(), mCourseware.getCwname(), mCourseware.getCourseid(),
                mCourseware.getId(), mCourseware.getStudystatus(), mCourseware.getLessonlocation());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // signPresenter exists only if createPresenter ran, which happens only when a request was
        // made on this screen.
        if (signPresenter != null) {
            signPresenter.detachView();
        }
    }
}
