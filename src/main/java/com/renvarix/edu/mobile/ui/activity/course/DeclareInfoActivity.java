/*
 * Shows one course's declaration record and lets the user submit or resubmit it. onCreate reads
 * the record passed in the intent, fills the course views and the name, ID and organization
 * fields, sets the confirm button by status code, and builds the list of selectable years from the
 * record's report years. Tapping confirm first requests the phone-state permission; only when it
 * is granted does savedeclare check the form, turn the instance fields into a JSON body through
 * toString and post it with the device IMEI. The response either sends the user to login, closes
 * the screen after posting an event, offers a retry dialog, or shows an error.
 */
package com.renvarix.edu.mobile.ui.activity.course;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.App;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.DeclareBean;
import com.renvarix.edu.mobile.bean.EventBean;
import com.renvarix.edu.mobile.bean.MessageDataEvent;
import com.renvarix.edu.mobile.bean.YearBean;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.ui.activity.BaseActivity;
import com.renvarix.edu.mobile.utils.LoginUtils;
import com.renvarix.edu.mobile.utils.SIMCardInfo;
import com.renvarix.edu.mobile.utils.Utils;
import com.renvarix.edu.mobile.widget.picker.YearPicker;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认课程申报
 */

public class DeclareInfoActivity extends BaseActivity {


    @BindView(R.id.course_image)
    ImageView courseImage;
    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.course_time)
    TextView courseTime;
    @BindView(R.id.course_amount)
    TextView courseAmount;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_organization)
    EditText etOrganization;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.course_type_name)
    TextView courseTypeName;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @BindView(R.id.more_back)
    LinearLayout more_back;

    @OnClick(R.id.more_back)
    public void back() {
        finish();
    }

    @BindView(R.id.title)
    TextView title;

    /**
     * Status code taken from the record in onCreate; onClick reads it again to decide whether the
     * year picker may open.
     */
    private String mDecalreStatus;

    /**
     * Fields that toString writes into the request body: onCreate fills the ones that come from
     * the record, and savedeclare overwrites realname, username, cardno, orgname and year just
     * before the post.
     */
    String realname;
    String id;
    String siteId;
    String username;
    String cardno;
    String orgname;
    String courseid;
    String coursename;
    String typeid;
    String grade;
    String year;
    String remark;
    String starttime;
    String endtime;
    int position;


    @Override
    public String toString() {
        // The user id is read from preferences on each call, so the body carries whichever uid is
        // stored at submit time.
        String uid = PreferencesUtils.getString(this, "uid");
        // Builds the JSON text by concatenation; only realname, cardno and orgname pass through
        // escapeJson, and the other values are inserted as they are. A name typed as Li "Jr" is
        // written as Li \"Jr\" inside its quotes.
        return "{" +
                "\"" + "id\":\"" + id +
                "\", \"siteId\":\"" + siteId +
                "\", \"userid\":\"" + uid +
                "\", \"realname\":\"" + escapeJson(realname) +
                "\", \"username\":\"" + username +
                "\", \"cardno\":\"" + escapeJson(cardno) +
                "\", \"orgname\":\"" + escapeJson(orgname) +
                "\", \"courseid\":\"" + courseid +
                "\", \"coursename\":\"" + coursename +
                "\", \"typeid\":\"" + typeid +
                "\", \"remark\":\"" + remark +
                "\", \"year\":\"" + year +
                "\", \"grade\":\"" + grade +
                "\", \"starttime\":\"" + starttime +
                "\", \"endtime\":\"" + endtime +
                "\"}";
    }

    // 转义反斜杠和双引号，避免输入内容破坏JSON结构
    private static String escapeJson(String value) {
        // String.valueOf turns null into the text null instead of throwing. Backslashes are
        // doubled before quotes are escaped, because the reverse order would also double the
        // backslash just added in front of each quote.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.delareinfo_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any view field is used below, since those fields are null until
        // then.
        ButterKnife.bind(this);
        App.getInstance().addACtivity(this);

        title.setVisibility(View.VISIBLE);
        title.setText("申报信息");
        more_back.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // The caller must put a CreditListBean under the key data; without it creditList is null
        // and the next line throws.
        DeclareBean.DataBean.CreditListBean creditList = (DeclareBean.DataBean.CreditListBean) intent.getSerializableExtra("data");

        // The cover is loaded from BASE_URL plus the record's coursemode path, and is skipped when
        // that path is empty or the literal default, which leaves the layout's image in place.
        if (!Utils.isEmpty(creditList.getCoursemode()) && !"default".equals(creditList.getCoursemode())) {
            Picasso.with(this).load(Constant.BASE_URL + creditList.getCoursemode()).into(courseImage);
        }
        courseName.setText(creditList.getCoursename());
        courseTime.setText(creditList.getCredit() + "学时");
        courseTypeName.setText(creditList.getCodeno());

        // 获取申报状态code码(注：申报状态的code值为01是未申报,02是申报成功,09是申报失败)
        mDecalreStatus = creditList.getCreditstatus();

        // 隐藏申报按钮(根据不同状态开启)
        btnConfirm.setVisibility(View.GONE);
        // Confirm was hidden just above, so only 01 and 09 show it again; 02 locks the three
        // inputs and shows the stored year, and any other code leaves the button hidden and the
        // status text unchanged.
        switch (mDecalreStatus) {
            case "01":
                courseAmount.setText("未申报");
                btnConfirm.setVisibility(View.VISIBLE);
                break;
            case "09":
                courseAmount.setText("申报失败");
                btnConfirm.setVisibility(View.VISIBLE);
                break;
            case "02":
                etName.setEnabled(false);
                etId.setEnabled(false);
                etOrganization.setEnabled(false);
                courseAmount.setText("申报成功");
                /** 年份回显  */
                tvYear.setText(creditList.getYear());
                break;
        }
        String reportyear = creditList.getReportyear();

        // The inputs are filled from the record for every status, so a pending or failed
        // declaration starts from the stored values.
        etName.setText(creditList.getRealname());
        etId.setText(creditList.getCardno());
        etOrganization.setText(creditList.getOrgname());
        starttime = creditList.getStarttime();
        endtime = creditList.getEndtime();
        id = creditList.getId();
        siteId = Constant.SITEID;
        courseid = creditList.getCourseid();
        coursename = creditList.getCoursename();
        typeid = creditList.getTypeid();
        grade = creditList.getGrade();
        // Each comma-separated report year becomes one picker entry in data, and a value with no
        // comma becomes a single entry. When the value is empty, data stays empty, so
        // onOptionPicker will not open and the button is hidden even for status 01.
        if (!Utils.isEmpty(reportyear)) {
            //"2018,2019,2020,2021"
            if (reportyear.indexOf(',') != -1) {
                String[] split = me.xiaopan.java.lang.StringUtils.split(reportyear, ',');
                for (int i = 0; i < split.length; i++) {
                    YearBean.DataBean dataBean = new YearBean.DataBean();
                    dataBean.setCodeName(split[i]);
                    data.add(dataBean);
                }
            } else {
                YearBean.DataBean dataBean = new YearBean.DataBean();
                dataBean.setCodeName(reportyear);
                data.add(dataBean);
            }

        } else {
            showToastTips("该课程无适用年度，无法申报");
            btnConfirm.setVisibility(View.GONE);
        }

    }


    /**
     * Holds the last tip toast so a new tip can cancel it instead of waiting behind it.
     */
    private Toast mToast = null;

    private void showToastTips(final String tips) {

        // Posting to the UI thread lets this method be called from any thread, since toasts must
        // be created and shown there.
        DeclareInfoActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(DeclareInfoActivity.this, tips, Toast.LENGTH_SHORT);
                mToast.show();

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause under the same page name, which the two
        // calls must share to pair up.
        MobclickAgent.onPageStart("提交申报");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("提交申报");
    }

    @OnClick(R.id.btn_confirm)
    public void saveDeclare() {
        // Submitting needs the phone-state permission because savedeclare sends the IMEI; request
        // code 5 must match the @PermissionGrant and @PermissionDenied methods below.
        MPermissions.requestPermissions(this, 5, Manifest.permission.READ_PHONE_STATE);
    }

    @PermissionGrant(5)
    public void requestContactSuccess() {
        savedeclare();
    }

    @PermissionDenied(5)
    public void requestContactFailed() {
        ToastUtils.toastS(this, "没有授权IMEI信息无法申报");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions checks the result and calls requestContactSuccess or requestContactFailed
        // for code 5; the super call keeps the base handling.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void savedeclare() {

        // The inputs are read and trimmed into the fields that toString uses, so an entry of only
        // spaces counts as empty.
        realname = etName.getText().toString().trim();
        username = PreferencesUtils.getString(mContext, "nickName");
        cardno = etId.getText().toString().trim();
        orgname = etOrganization.getText().toString().trim();
        year = tvYear.getText().toString().trim();

        // Checks run in form order and stop at the first empty value, showing that field's label
        // as the tip.
        if ("".equals(realname)) {
            ToastUtils.toastS(this, "真实姓名");
            return;
        }
        if ("".equals(cardno)) {
            ToastUtils.toastS(this, "身份证号");
            return;
        }
        if ("".equals(orgname)) {
            ToastUtils.toastS(this, "工作单位");
            return;
        }
        if ("".equals(year)) {
            ToastUtils.toastS(this, "请选择申报年份");
            return;
        }
        // The JSON record travels as the body parameter, next to the site, session token and
        // service routing values, with the IMEI sent as mid.
        Map<String, String> map = new HashMap<>();
        map.put("body", this.toString());
        map.put("siteId", Constant.SITEID);
        map.put("token", PreferencesUtils.getString(mContext, "token"));
        map.put("isCustom", "true");
        map.put("method", "select");
        map.put("serviceName", "baseDataService");
        map.put("mid", SIMCardInfo.getInstance(this).getImei());
        // The progress bar stays visible until either callback hides it.
        progressbar.setVisibility(View.VISIBLE);

        OkHttpUtils.post().url(Constant.SAVECOURSECREDIT).params(map).build().execute(new GenericsCallback<DeclareBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

                // A network failure hides the progress bar and reports the failed declaration.
                progressbar.setVisibility(View.GONE);
                ToastUtils.toastL(mContext, "申报失败");
            }

            @Override
            public void onResponse(DeclareBean response, int id) {
                progressbar.setVisibility(View.GONE);
                String code = response.getCode();

                // EXTRUSION is checked first and sends the user to login; a SUCCESS code still
                // needs data.result to be true before the screen closes.
                if (Constant.EXTRUSION.equals(code)) {
                    LoginUtils.toLogin(DeclareInfoActivity.this);
                } else if (TextUtils.equals(Constant.SUCCESS, code)) {
                    if (response.getData().getResult()) {
                        ToastUtils.toastS(mContext, response.getData().getMessage());
                        // Posts a filenumber event for other screens, then closes this one.
                        EventBus.getDefault().post(new MessageDataEvent("filenumber"));
                        finish();
                    } else {
                        // A refused declaration shows the server's message; confirming calls
                        // saveDeclare, which asks for the permission again and resubmits the
                        // current form.
                        new AlertDialog.Builder(mContext)
                                .setTitle("温馨提示!")
                                .setMessage(response.getData().getMessage())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        saveDeclare();
                                    }

                                }).show();

                    }
                } else {
                    // Other codes show the server's message, or a general failure text when that
                    // message is empty.
                    String message = response.getMessage();
                    if (TextUtils.isEmpty(message)) {
                        message = "申报失败";
                    }
                    ToastUtils.toastL(mContext, message);
                }
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down is checked: when it lands outside the focused EditText, the field
        // loses focus and the keyboard is hidden. The event is passed on in every case, so the
        // touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean result = isShouldHideInput(v, ev);
            Log.v("hideInputResult", "zzz-->>" + result);
            if (result) {
                v.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (v != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * rectangle. Example: a field at left 40, top 300, 600 wide and 120 high spans 40 to 640
     * across and 300 to 420 down; a touch at raw (700, 350) is outside, so the result is true. The
     * comparisons are strict, so a touch exactly on an edge also counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            Log.v("leftTop[]", "zz--left:" + left + "--top:" + top + "--bottom:" + bottom + "--right:" + right);
            Log.v("event", "zz--getX():" + event.getRawX() + "--getY():" + event.getRawY());
            if (event.getRawX() > left
                    && event.getRawX() < right
                    && event.getRawY() > top
                    && event.getRawY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Selectable years built in onCreate; onOptionPicker will not open while this list is empty.
     */
    List<YearBean.DataBean> data = new ArrayList<>();

    public void onOptionPicker(View view) {

        if (null == data || data.size() == 0) {
            ToastUtils.toastS(this, "该课程无适用年度，无法申报");
            return;
        }

        // The picker lists the years in data with the first one preselected; a choice is written
        // into tvYear, where savedeclare reads it, and is also posted as an EventBean.
        YearPicker picker = new YearPicker(this, data);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setLabel("年份");
        picker.setOnYearListener(new YearPicker.OnYearListener() {
            @Override
            public void onYeardata(String positon, String year, String code) {
                tvYear.setText(year);
                EventBus.getDefault().post(new EventBean(positon, year, code));

            }
        });
        picker.show();
    }

    @OnClick(R.id.tv_year)
    public void onClick(View view) {
        // Only statuses 01 and 09 open the picker; 02, any other code and an empty status leave
        // the year unchanged, in line with the confirm button's visibility set in onCreate.
        if (!TextUtils.isEmpty(mDecalreStatus)) {
            switch (mDecalreStatus) {
                case "01":
                    onOptionPicker(view);
                    break;
                case "09":
                    onOptionPicker(view);
                    break;
                case "02":
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

}
