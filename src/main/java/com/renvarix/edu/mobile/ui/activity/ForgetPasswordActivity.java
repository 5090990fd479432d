/*
 * Entry screen for password recovery with two routes. Tapping the phone container opens
 * PhoneBackActivity and tapping the email container opens EmailBackActivity, while the back
 * container closes the screen. All three taps reach one handler that dispatches on the tapped
 * view's id.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.R;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description:忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone_back)
    LinearLayout phoneBack;
    @BindView(R.id.email_back)
    LinearLayout emailBack;

    @Override
    protected int getLayoutResId() {
        return R.layout.forget_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate; each annotated view must be present or the bind throws.
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("忘记密码");
        more_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so analytics measures the time this page is visible.
        MobclickAgent.onPageStart("忘记密码");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("忘记密码");
    }

    @OnClick({R.id.phone_back, R.id.email_back, R.id.more_back})
    public void onClick(View view) {
        // Ids outside the three bound ones do nothing. The screen stays open after starting either
        // route, so pressing back there returns here.
        switch (view.getId()) {
            case R.id.phone_back:
                startActivity(new Intent(ForgetPasswordActivity.this, PhoneBackActivity.class));
                break;
            case R.id.email_back:
                startActivity(new Intent(ForgetPasswordActivity.this, EmailBackActivity.class));
                break;

                case R.id.more_back:
                finish();
        }
    }
}
