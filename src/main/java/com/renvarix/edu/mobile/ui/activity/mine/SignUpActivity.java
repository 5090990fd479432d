/*
 * A sign-up form for a training class, opened through toSignUp with a class name and an id string
 * in the Intent. initData requests the class list through SignUpPresenter and prefills name, ID
 * number, phone and gender from a JSON profile saved under the preference "userInfo". Submitting
 * validates the fields, shows a progress dialog and posts them as one JSON body; onSignUpOk then
 * toasts and closes the screen. createPresenter runs before each request, so the presenter is
 * built and attached lazily. A SoftKeyboardManager on ll_container reports keyboard changes so the
 * container can scroll the extra-options row into view; its listener is removed in onDestroy.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.SignUpEntity;
import com.renvarix.edu.mobile.bean.UserInfo;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.presenter.mine.SignUpPresenter;
import com.renvarix.edu.mobile.ui.activity.BaseActivity2;
import com.renvarix.edu.mobile.ui.viewinterface.mine.SignUpView;
import com.wyj.common.model.CommonValidateModel;
import com.wyj.common.ui.widget.MyToolbar;
import com.wyj.common.utlil.CommonUtils;
import com.wyj.common.utlil.LogUtil;
import com.wyj.common.utlil.SoftKeyboardManager;
import com.wyj.common.utlil.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：报名
 */
public class SignUpActivity extends BaseActivity2<SignUpPresenter> implements SignUpView, SoftKeyboardManager.SoftKeyboardStateListener {

    /**
     * These fields are assigned by SignUpActivity_ViewBinding, so they stay non-private and
     * non-final.
     */
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rbtn_male)
    RadioButton rbtnMale;//男
    @BindView(R.id.rbtn_female)
    RadioButton rbtnFemale;//女
    @BindView(R.id.rb_gender)
    RadioGroup rbGender;
    @BindView(R.id.et_id)
    EditText etId;//身份证号
    @BindView(R.id.et_phone)
    EditText etPhone;//手机号
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_extra)
    EditText etExtra;//附加选项
    @BindView(R.id.ll_extra)
    LinearLayout llExtra;
    private View contentView;
    /**
     * Created in initListener and released in onDestroy.
     */
    private SoftKeyboardManager mSkMangager;

    /**
     * The id string is stored under "classId". onViewClicked reads it back and sends it as
     * "demand".
     */
    public static void toSignUp(Context context, String className, String signUpIds) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("classId", signUpIds);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        MyToolbar my_toolbar = (MyToolbar) findViewById(R.id.my_toolbar);
        // Pads the toolbar by the status bar height so its content sits below the status bar.
        my_toolbar.setToolBarPaddingTop(CommonUtils.getStatusBarHeight(mContext));
        contentView = findViewById(android.R.id.content);
        String className = getIntent().getStringExtra("className");
        tvClassName.setText(className);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The manager watches ll_container, the same container the keyboard callbacks scroll.
        mSkMangager = new SoftKeyboardManager(findViewById(R.id.ll_container));
        mSkMangager.addSoftKeyboardStateListener(this);
    }


    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        //提交
        String name = etName.getText().toString().trim();
        // Checks run in order and stop at the first failure with a toast, before any dialog or
        // request. Name is required. The ID number is optional but must pass isIdcard if given.
        // Phone is required and must pass judgePhoneNums.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(mContext, "请输入姓名");
            return;
        }
        String idCard = etId.getText().toString().trim();
        if (!TextUtils.isEmpty(idCard) && !CommonValidateModel.isIdcard(idCard)) {
            ToastUtils.showToast(mContext, "您输入的身份证号不合法");
            return;
        }
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mContext, "请输入手机号");
            return;
        }
        if (!CommonValidateModel.judgePhoneNums(phone)) {
            ToastUtils.showToast(mContext, "您输入的手机号码有误");
            return;
        }
        // Female is the default. Only a checked male button gives "00", so no selection also sends
        // "01".
        String userType = "01";//性别 00=男、01=女
        int checkedRadioButtonId = rbGender.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rbtn_male) {
            userType = "00";
        }
        // Not trimmed, so text of only spaces passes the isEmpty check below and is sent.
        String address = etExtra.getText().toString();//附加选项
        String signUpIds = getIntent().getStringExtra("classId");
        LogUtil.e(TAG, "signUpIds:" + signUpIds);

        createCommonProgressDialog();
        cpd.setMessage("提交中...");
        cpd.show();

        // Makes sure the presenter exists and is attached before the request.
        createPresenter();
        try {
            JSONObject bodyJson = new JSONObject();
            bodyJson.put("linkUserName", name);//联系人姓名
            bodyJson.put("userType", userType);//性别 00=男  01=女
            // The server keys differ from the field meanings: the ID number goes under sourceType
            // and the class ids under demand.
            bodyJson.put("sourceType", idCard);//身份证号
            bodyJson.put("linkUserMobile", phone);//手机号
            bodyJson.put("demand", signUpIds);//报名的班级id
            if (!TextUtils.isEmpty(address))
                bodyJson.put("address", address);//附加选项
            Map<String, Object> signUpMap = new HashMap<>();
            // The whole form goes as a single string parameter named "body".
            signUpMap.put("body", bodyJson.toString());
            basePresenter.execute2("jmhg/saveTrainSign", Constant.SIGN_UP_CODE, signUpMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        //培训班列表
        createPresenter();
        Map<String, Object> signUprequest = new HashMap<>();
        // The class-list request has no parameters. Its result arrives in onGetSignUpEntities.
        basePresenter.execute2("cms/jmhgGetTrainSigns", Constant.GET_SIGN_UP_ITEMS_CODE, signUprequest);

        //获取个人信息
        String userInfoStr = PreferencesUtils.getString(mContext, "userInfo");
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(userInfoStr)) {
            UserInfo userInfo = gson.fromJson(userInfoStr, UserInfo.class);
            bindUserInfo(userInfo);
        }
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Repeated calls reuse one presenter and attach the view only when it is not already
        // attached.
        if (basePresenter == null)
            basePresenter = new SignUpPresenter();
        if (!basePresenter.isViewAttached())
            basePresenter.attachView(this);
    }

    private void bindUserInfo(UserInfo bean) {
        etName.setText(bean.getRealname());
        etId.setText(bean.getCardno());
        // The ID field is locked once the profile is bound, so the saved card number is what gets
        // submitted.
        etId.setEnabled(false);
        etPhone.setText(bean.getMobile());
        String sex = bean.getSex();
        // Sex uses the profile's codes (Constant.MAM, WOMAM). Any other value leaves the radio group
        // unchanged.
        if (TextUtils.equals(Constant.MAM, sex))
            rbtnMale.setChecked(true);
        else if (TextUtils.equals(Constant.WOMAM, sex))
            rbtnFemale.setChecked(true);
    }

    @Override
    public void onGetSignUpEntities(List<SignUpEntity> result) {
    }

    @Override
    public void onSignUpOk() {
        // A long toast, then finish() closes the form.
        ToastUtils.showToast(mContext, "提交成功", Toast.LENGTH_LONG);
        finish();
    }

    @Override
    public void onDataEmpty(int requsetCode) {
        super.onDataEmpty(requsetCode);
    }

    @Override
    public void showErrMsg(String msg, int requsetCode) {
        super.showErrMsg(msg, requsetCode);
    }


    @Override
    public void onSoftKeyboardOpened(int keyboardHeight, Rect softKeyboardRect) {
        // The scroll happens only when the extra-options field has focus. Other fields leave the
        // layout as is.
        if (etExtra.isFocused()) {
            int[] location = new int[2];
            llExtra.getLocationInWindow(location);
            // Example: if llExtra's top is at y=1500 in the window and its height is 200, the
            // bottom is 1700. If softKeyboardRect.bottom is 1600, the container scrolls up by 100.
            // A result of 0 or less means no scroll.
            int layoutBottomAxis = location[1] + llExtra.getHeight();
            int surplusLayoutHeight = layoutBottomAxis - softKeyboardRect.bottom;
            if (surplusLayoutHeight > 0)
                findViewById(R.id.ll_container).scrollTo(0, surplusLayoutHeight);
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        // Always resets the scroll to the top, whichever field had focus.
        findViewById(R.id.ll_container).scrollTo(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so no keyboard callback reaches the destroyed screen. The
        // null check covers a manager that was never created.
        if (mSkMangager != null) {
            mSkMangager.removeSoftKeyboardStateListener(this);
            mSkMangager = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up;
    }
}
