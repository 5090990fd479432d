/*
 * Shows the saved user profile. Nickname, birthday and address come from separate preference keys
 * and are display only. Name, ID number, sex and avatar come from the JSON under "userInfo". When
 * that JSON exists, tapping the name, ID number or sex row opens a dialog. Each change is written
 * into userInfo and saved back with saveUserInfo. saveUserInfo stores the JSON, redraws the fields
 * and posts ModifyUserInfoEvent.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.ModifyUserInfoEvent;
import com.renvarix.edu.mobile.bean.UserInfo;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.ui.activity.BaseActivity;
import com.wyj.common.utlil.GlideUtils;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息：显示保存的用户信息（登录时保存的各项和"userInfo"）。姓名、身份证号、性别可以修改，
 * 改后存回"userInfo"并发出ModifyUserInfoEvent（我的页面据此刷新）。
 */
public class MemberInfoActivity extends BaseActivity {
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.relayout_head)
    RelativeLayout relayoutHead;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.relayout_username)
    RelativeLayout relayoutUsername;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.relayout_balance)
    RelativeLayout relayoutBalance;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.relayout_name)
    RelativeLayout relayoutName;
    @BindView(R.id.id_number)
    TextView idNumber;
    @BindView(R.id.relayout_id_number)
    RelativeLayout relayoutIdNumber;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.relayout_sex)
    RelativeLayout relayoutSex;
    @BindView(R.id.birthday)
    TextView textBirthday;
    @BindView(R.id.relayout_birthday)
    RelativeLayout relayoutBirthday;
    @BindView(R.id.educational_status)
    TextView educationalStatus;
    @BindView(R.id.relayout_educational_status)
    RelativeLayout relayoutEducationalStatus;
    @BindView(R.id.job_title)
    TextView jobTitle;
    @BindView(R.id.relayout_job_title)
    RelativeLayout relayoutJobTitle;
    @BindView(R.id.personnel_account)
    TextView personnelAccount;
    @BindView(R.id.relayout_personnel_account)
    RelativeLayout relayoutPersonnelAccount;
    @BindView(R.id.company_name)
    TextView companyNameText;
    @BindView(R.id.relayout_company_name)
    RelativeLayout relayoutCompanyName;
    @BindView(R.id.mailing_address)
    TextView mailingAddressText;
    @BindView(R.id.relayou_address)
    RelativeLayout relayouAddress;
    @BindView(R.id.zip_code)
    TextView zipCodeText;
    @BindView(R.id.relayout_zip_code)
    RelativeLayout relayoutZipCode;
    @BindView(R.id.shopping_car)
    RelativeLayout rlShoppingCart;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more_back)
    LinearLayout moreBack;

    /**
     * "userInfo"里的用户信息，我的页面还没取到时为null（这时不能修改）
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.member_info_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("个人信息");
        moreBack.setVisibility(View.VISIBLE);
        rlShoppingCart.setVisibility(View.GONE);
        // These values come from separate preference keys and no click handler here edits them.
        userName.setText(PreferencesUtils.getString(this, "nickName"));
        textBirthday.setText(PreferencesUtils.getString(this, "birthday"));
        // join joins province, city and country with no separator and skips nulls, so "A", "B",
        // null gives "AB".
        mailingAddressText.setText(join(PreferencesUtils.getString(this, "province"),
                PreferencesUtils.getString(this, "city"), PreferencesUtils.getString(this, "country")));
        String userStr = PreferencesUtils.getString(this, "userInfo");
        // Without a saved "userInfo", the field stays null: the editable rows keep their layout
        // text and onClick ignores every tap.
        if (!TextUtils.isEmpty(userStr)) {
            userInfo = new Gson().fromJson(userStr, UserInfo.class);
            bindUserInfo();
        }
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    private void bindUserInfo() {
        GlideUtils.loadImage(this, userInfo.getUserphoto(), rivAvatar, R.drawable.default_avatar);
        name.setText(userInfo.getRealname());
        idNumber.setText(userInfo.getCardno());
        // WOMAM shows 女, any other non-empty value shows 男, and an empty sex leaves the text
        // unchanged.
        if (Constant.WOMAM.equals(userInfo.getSex())) {
            sex.setText("女");
        } else if (!TextUtils.isEmpty(userInfo.getSex())) {
            sex.setText("男");
        }
    }

    @OnClick(R.id.more_back)
    public void moreBack() {
        finish();
    }

    /**
     * 各行的点击：只有"userInfo"里有的项（姓名、身份证号、性别）可以修改
     */
    @OnClick({R.id.relayout_head, R.id.relayout_balance, R.id.relayout_name, R.id.relayout_id_number,
            R.id.relayout_sex, R.id.relayout_birthday, R.id.relayout_educational_status, R.id.relayout_job_title,
            R.id.relayout_personnel_account, R.id.relayout_company_name, R.id.relayou_address, R.id.relayout_zip_code})
    public void onClick(View view) {
        // With no saved profile there is nothing to edit, so every row tap is ignored.
        if (userInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.relayout_name:
                // The method reference is bound to the current userInfo object, so the dialog
                // writes straight into it.
                editText("姓名", userInfo.getRealname(), userInfo::setRealname);
                break;
            case R.id.relayout_id_number:
                editText("身份证号", userInfo.getCardno(), userInfo::setCardno);
                break;
            case R.id.relayout_sex:
                final String[] sexes = {"男", "女"};
                new AlertDialog.Builder(this).setTitle("性别")
                        .setSingleChoiceItems(sexes, Constant.WOMAM.equals(userInfo.getSex()) ? 1 : 0, (dialog, which) -> {
                            // Index 1 stores WOMAM and index 0 stores MAM.
                            userInfo.setSex(which == 1 ? Constant.WOMAM : Constant.MAM);
                            saveUserInfo();
                            dialog.dismiss();
                        }).show();
                break;
            // The other listed rows have no editing action here.
            default:
                break;
        }
    }

    /**
     * Lets editText write the entered text into whichever field the caller chose.
     */
    private interface Setter {
        void set(String text);
    }

    /**
     * 输入框对话框，确定且不为空时保存
     */
    private void editText(String label, String value, final Setter setter) {
        final EditText input = new EditText(this);
        input.setText(value);
        new AlertDialog.Builder(this).setTitle(label).setView(input)
                .setPositiveButton("确定", (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    // Empty or whitespace-only input saves nothing, but the dialog still closes.
                    if (!TextUtils.isEmpty(text)) {
                        setter.set(text);
                        saveUserInfo();
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    private void saveUserInfo() {
        // The whole object is serialized again, replacing the stored JSON, before the fields are
        // redrawn and the event is posted.
        PreferencesUtils.putString(this, "userInfo", new Gson().toJson(userInfo));
        bindUserInfo();
        EventBus.getDefault().post(new ModifyUserInfoEvent());
    }
}
