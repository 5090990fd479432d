/*
 * Handles login responses and turns them into stored preferences and view callbacks.
 * processDataBaseCode splits on the response code. On success, the bean is serialized back to JSON
 * and passed to processData, which parses a LoginResponse, stores the user profile and token in
 * preferences and reports success. On failure, it shows an error message and reads failCount from
 * the data object to decide whether a captcha must be requested. The view's Context is used both
 * for string resources and for preference writes.
 */
package com.renvarix.edu.mobile.presenter.loginreg;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.logreg.LoginResponse;
import com.renvarix.edu.mobile.bean.logreg.UserInfoEntity;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.presenter.BasePresenter;
import com.renvarix.edu.mobile.ui.viewinterface.loginreg.LoginView;
import com.wyj.common.dataparse.BaseJsonBeanDeserializer;
import com.wyj.common.dataparse.model.BaseJsonBean;

import me.xiaopan.android.preference.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView> {
    @Override
    protected void processDataBaseCode(final BaseJsonBean baseJsonBean, String code, int requestCode) {
        String errorMsg = baseJsonBean.getMessage();
        String result = "";
        switch (code) {
            case Constant.SUCCESS://登录成功，得到的响应数据：token和userinfo
                // processData takes a string, so the already-parsed bean is turned back into JSON
                // to reach it.
                result = new Gson().toJson(baseJsonBean);
                // Loading is hidden only on this path; the error path goes straight to showErrMsg.
                getView().hideLoading(requestCode);
                processData(result, requestCode);
                break;
            default:
                // The error message is shown before the failCount check, so the user sees it even
                // if that check fails.
                processLoginErrorMessage(code, errorMsg, requestCode);
                //判断出错次数，大于两次要求输入验证码
                result = new Gson().toJson(baseJsonBean);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject object = (JSONObject) jsonObject.get("data");
                    // A count of 3 or more prompts for a captcha; with count 2 only the message
                    // above is shown.
                    int count = object.getInt("failCount");
                    if (count > 2) {
                        getView().onNeedInputCaptcha();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void processData(String result, int requestCode) {
        LoginView view = getView();
        if (requestCode == 0) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(BaseJsonBean.class,
                    new BaseJsonBeanDeserializer(LoginResponse.class));
            Gson gson = gsonBuilder.create();
            BaseJsonBean<LoginResponse> baseJsonBean = gson.fromJson(result, new TypeToken<BaseJsonBean<LoginResponse>>() {
            }.getType());
            LoginResponse loginResponse = baseJsonBean.getData();
            if (loginResponse == null) {
                // Missing login data is reported with the generic system error resource string.
                view.showErrMsg(view.getContext().getString(R.string.system_error), requestCode);
                return;
            }
            UserInfoEntity entity = loginResponse.getUserinfo();
            // The profile is saved before the token is checked, so it is stored even when the
            // login is then rejected for an empty token.
            if (entity != null) {
                saveUserInfo(entity, view.getContext());
            }
            String token = loginResponse.getToken();
            if (TextUtils.isEmpty(token)) {
                view.showErrMsg(view.getContext().getString(R.string.system_error), requestCode);
                return;
            }
            // The token is written only once it is known to be non-empty, and onLoginOk follows
            // that write.
            PreferencesUtils.putString(view.getContext(), "token", token);
            view.onLoginOk();
        }
    }

    /**
     * Writes profile fields into preferences, mostly skipping empty values so earlier stored
     * values remain. The avatar URL and user type are always written; a null avatar becomes an
     * empty string and so overwrites any earlier one.
     */
    private void saveUserInfo(UserInfoEntity entity, Context context) {
        String nickName = entity.getUserName();
        if (!TextUtils.isEmpty(nickName)) {
            PreferencesUtils.putString(context, "nickName", nickName);
        }
        String userAvatarUrl = entity.getUserPhoto();
        if (userAvatarUrl == null) {
            userAvatarUrl = "";
        }
        PreferencesUtils.putString(context, "userAvatarUrl", userAvatarUrl);
        String dateOfBirth = entity.getBirthday();
        if (!TextUtils.isEmpty(dateOfBirth)) {
            PreferencesUtils.putString(context, "birthday", dateOfBirth);
        }
        String province = entity.getProvince();
        if (!TextUtils.isEmpty(province)) {
            PreferencesUtils.putString(context,
                    "province", province);
        }
        String city = entity.getCity();
        if (!TextUtils.isEmpty(city)) {
            PreferencesUtils.putString(context,
                    "city", city);
        }
        String county = entity.getCountry();
        if (!TextUtils.isEmpty(county)) {
            PreferencesUtils.putString(context,
                    "country", county);
        }
        // The user id goes under "uid", while the card number below is stored under the key "id".
        String uid = entity.getId();
        if (!TextUtils.isEmpty(uid)) {
            PreferencesUtils.putString(context, "uid", uid);
        }
        int type = entity.getUserType();
        PreferencesUtils.putInt(context, "userType", type);
        String cardNo = entity.getCardNo();
        if (!TextUtils.isEmpty(cardNo)) {
            PreferencesUtils.putString(context, "id", cardNo);
        }
        String realName = entity.getRealName();
        if (!TextUtils.isEmpty(realName)) {
            PreferencesUtils.putString(context, "realName", realName);
        }
    }

    /**
     * A non-empty server message always wins; each case only supplies fallback text for its code.
     * Constant.ONEHUNDREDANDONE and "UL1E05" share the same fallback, and unknown codes get a
     * generic failure text.
     */
    private void processLoginErrorMessage(String code, String errorMsg, int requestCode) {
        LoginView view = getView();
        switch (code) {
            case Constant.ONEHUNDREDANDONE://验证码错误
                if (TextUtils.isEmpty(errorMsg)) errorMsg = "验证码错误";
                break;
            case "UL1E05"://与上相同
                if (TextUtils.isEmpty(errorMsg)) errorMsg = "验证码错误";
                break;
            case "UL1E01":
                if (TextUtils.isEmpty(errorMsg)) errorMsg = "账号不存在";
                break;
            case "UL1E03":
                if (TextUtils.isEmpty(errorMsg)) errorMsg = "密码不正确,请重新输入";
                break;
            case "UL1E02":
                if (TextUtils.isEmpty(errorMsg)) errorMsg = "您输入的登录名有多个用户";
                break;
            case "UC1E01":
                if (TextUtils.isEmpty(errorMsg)) errorMsg = "您输入的登录名或密码错误";
                break;
            case "UL1E09":
                if (TextUtils.isEmpty(errorMsg)) errorMsg = "禁止跨站登录";
                break;
            case "UL1E07":
                if (TextUtils.isEmpty(errorMsg)) errorMsg = "您登录出错次数过多";
                break;
            case "UL1E08":
                if (TextUtils.isEmpty(errorMsg)) errorMsg = "弱密码,登录必填验证码";
                break;
            default:
                if (TextUtils.isEmpty(errorMsg)) errorMsg = "系统错误，登录失败";
        }
        // Called exactly once per failure, with either the server message or the chosen fallback.
        view.showErrMsg(errorMsg, requestCode);
    }
}
