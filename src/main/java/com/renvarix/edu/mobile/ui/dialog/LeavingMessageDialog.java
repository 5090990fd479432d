/*
 * Builds its layout in the constructor and wires cancel to dismiss and submit to a validation
 * pass. A valid pass hands the three trimmed inputs to the callback set by setOnSubmitCallback as
 * one JSON object. Validation stops at the first failing field and shows a toast for it. Submit
 * never dismisses the dialog itself.
 */
package com.renvarix.edu.mobile.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.renvarix.edu.mobile.R;
import com.wyj.common.utlil.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 面授课程留言对话框：填写姓名、手机号和留言内容，校验通过后以JSON交给提交回调，由调用方发送和关闭
 */
public class LeavingMessageDialog extends Dialog {
    private EditText etName;
    private EditText etMobile;
    private EditText etContent;
    private OnSubmitCallback mCallback;

    public interface OnSubmitCallback {
        void onSubmit(JSONObject data);
    }

    public LeavingMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_leaving_message);
        etName = (EditText) findViewById(R.id.et_name);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    public void setOnSubmitCallback(OnSubmitCallback callback) {
        mCallback = callback;
    }

    /**
     * Fields are checked in the order name, mobile, content, so only the first problem is
     * reported; an empty name together with a bad number shows only the name toast.
     */
    private void submit() {
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getContext(), "请输入姓名");
            return;
        }
        // The phone check runs on the trimmed text, so leading and trailing spaces are dropped
        // before matching.
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtils.showToast(getContext(), "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getContext(), "请输入留言内容");
            return;
        }
        // With no callback set, a valid submission does nothing: no JSON is built and the dialog
        // stays open.
        if (mCallback == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("name", name);
            data.put("mobile", mobile);
            data.put("content", content);
            mCallback.onSubmit(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
