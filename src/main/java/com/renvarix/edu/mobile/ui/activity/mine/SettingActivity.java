/*
 * Runs the settings screen: it shows the app's version state and lets the user toggle the
 * cellular-data preference, clear the cache directory, start an app update and log out. onCreate
 * binds the views and registers the APK download broadcast, which onDestroy unregisters. It copies
 * the stored isMobile flag into Constant.isMobile and the switch, and chooses the version display
 * from MainActivity.isNew and the update bean cached in App. Clicks on clear-cache and logout go
 * through onClick. Logout posts to Constant.OUTURL and, on either accepted response code, clears
 * the stored user info, posts a LoginStatusEvent and finishes.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.renvarix.edu.mobile.App;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.UpdateSoftBean;
import com.renvarix.edu.mobile.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.download.DownLoadUtils;
import com.renvarix.edu.mobile.download.DownloadApk;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.ui.activity.BaseActivity;
import com.renvarix.edu.mobile.ui.activity.MainActivity;
import com.renvarix.edu.mobile.utils.UserInfosUtil;
import com.wyj.common.utlil.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity{
	@BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.layout_clear_cache)
    LinearLayout layoutClearCache;
    @BindView(R.id.app_update)
    public LinearLayout appUpdate;
    @BindView(R.id.app_info)
    public TextView appInfo;
    @BindView(R.id.latest_version)
    public LinearLayout latest_version;
    @BindView(R.id.newest)
    public LinearLayout newest;
    @BindView(R.id.switch_button)
    public SwitchButton switch_button;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_version)
    TextView tvVersion;


	@OnClick(R.id.more_back)
    public void back() {
        finish();
    }
	/**
	 * Sent as the onlySum value inside the logout body; nothing in this class changes it.
	 */
	String onlySum = "true";

    @Override
    protected int getLayoutResId() {
        return R.layout.setting_activity;
    }

    private UpdateSoftBean version;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		title.setVisibility(View.VISIBLE);
		title.setText("设置");
		more_back.setVisibility(View.VISIBLE);
		DownloadApk.registerBroadcast(this);
		DownloadApk.removeFile(this);
		// The stored flag is copied into the shared Constant.isMobile. The switch listener below
		// only writes the preference and leaves Constant.isMobile unchanged.
		Constant.isMobile = PreferencesUtils.getBoolean(this, "isMobile");
		// setChecked runs before the listener is attached, so loading the saved state shows no
		// toast and writes nothing.
		switch_button.setChecked(Constant.isMobile);
		this.version = App.getInstance().getUpdateSoftBean();
		// When MainActivity.isNew is true, the update row is made unclickable and the current
		// version name is shown. If getVersionName throws, the stack trace is printed and the text
		// is left unset.
		if (MainActivity.isNew) {
			appUpdate.setClickable(false);
			newest.setVisibility(View.VISIBLE);
			try {
				tvVersion.setText("已是最新版本（"
						+ CommonUtils.getVersionName(this) + "）");
			} catch (Exception e) {
				e.printStackTrace();
			}
			latest_version.setVisibility(View.INVISIBLE);
		} else {
			// With no cached update bean, neither branch changes newest or latest_version, so they
			// keep their layout state.
			if (version != null && !"".equals(version)) {
				newest.setVisibility(View.GONE);
				appInfo.setText("发现新版本(" + version.getData().getMobileVersion()
						+ ")");
				latest_version.setVisibility(View.VISIBLE);
			}
		}
		// The listener checks isNew again at click time, because the flag is static and is read
		// fresh on each click.
		if (!MainActivity.isNew) {
			appUpdate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (MainActivity.isNew) {
						ToastUtils.toastS(SettingActivity.this, "已是最新版本");
					} else {
						updateApp();
					}
				}
			});
		}
		switch_button
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Both branches store isChecked; only the toast text differs.
						if (isChecked) {
							ToastUtils.toastS(SettingActivity.this, "开启蜂窝数据");
							PreferencesUtils.putBoolean(SettingActivity.this,
									"isMobile", isChecked);
						} else {
							ToastUtils.toastS(SettingActivity.this, "关闭蜂窝数据");
							PreferencesUtils.putBoolean(SettingActivity.this,
									"isMobile", isChecked);
						}
					}
				});
		progressbar.setVisibility(View.GONE);
	}
    /**
     * 请求退出登录所需的body参数
     */
    private String getLogoutBodyParams() {
    	// Builds a brace-delimited string of key='value' pairs from the stored uid,
    	// Constant.SITEID and onlySum. For example, uid 42 and site S give {userId='42',
    	// siteId='S', onlySum='true'}.
    	return "{" +
    			"userId=" + "'" + PreferencesUtils.getString(mContext, "uid") + "'" +
    			", siteId=" + "'" + Constant.SITEID + "'" +
    			", onlySum=" + "'" + onlySum + "'" +
				"}";
    }

    /**
     * logout请求用的实体类
     */
    class Signout{
        /**
         * code is the only field onResponse reads; it is compared with Constant.EXTRUSION and
         * Constant.SUCCESS.
         */
        private String code;

        private boolean data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isData() {
            return data;
        }

        public void setData(boolean data) {
            this.data = data;
        }
    }

    @OnClick({R.id.layout_clear_cache, R.id.tv_logout})
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.layout_clear_cache:
			// Subfolders (such as the image cache) are emptied before they are removed. The toast
			// shows whether or not any delete succeeded.
			deleteFilesByDirectory(this
					.getCacheDir());
			ToastUtils.toastS(this, "清除成功");
			break;
		case R.id.tv_logout:
	        Map<String, String> params = new HashMap<>();
	        // The body, the stored token and the siteId are sent together as form params.
	        params.put("body", getLogoutBodyParams());
	        params.put("token", PreferencesUtils.getString(mContext, "token"));
	        params.put("siteId", Constant.SITEID);

	        OkHttpUtils.post()
	                .url(Constant.OUTURL)
	                .params(params)
	                .build()
	                .execute(new GenericsCallback<Signout>(new JsonGenericsSerializator()) {

	                    @Override
	                    public void onError(Call call, Exception e, int id) {
	                        // A failed request only shows a toast: the user info stays and the
	                        // screen remains open.
	                        ToastUtils.toastS(mContext, "退出失败");
	                    }

	                    @Override
	                    public void onResponse(Signout response, int id) {
	                        // Both accepted codes lead to the same local logout. Any other code
	                        // changes nothing and shows nothing.
	                        if (Constant.EXTRUSION.equals(response.getCode())) {
	                            UserInfosUtil.clearUserInfos(mContext);
	                            EventBus.getDefault().post(new LoginStatusEvent());
	                            finish();
	                        } else if (Constant.SUCCESS.equals(response.getCode())){
	                            UserInfosUtil.clearUserInfos(mContext);
	                            EventBus.getDefault().post(new LoginStatusEvent());
	                            finish();
	                        }
	                    }
	                });
			break;
		default:
			break;
		}
    }
    
    /**
     * Recurses depth first and calls delete only on children, so the top directory itself is kept.
     * A null, missing or non-directory argument does nothing, and the results of delete are
     * ignored.
     */
    private static void deleteFilesByDirectory(File directory) {
		if (directory != null && directory.exists() && directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				deleteFilesByDirectory(item);
				item.delete();
			}
		}
	}

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerBroadcast in onCreate.
		DownloadApk.unregisterBroadcast(this);
	}

    public void updateApp() {
        // With no cached update bean, a click does nothing.
        if(version != null){
            appInfo.setText("发现新版本" + version.getData().getMobileVersion());
            latest_version.setVisibility(View.VISIBLE);
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.checkver, null);
            TextView tv = (TextView) layout.findViewById(R.id.update_version);
            // The positive button downloads the APK from the bean's Android URL when DownLoadUtils
            // reports that downloads are possible, and otherwise sends the user to the download
            // manager. The negative button only dismisses the dialog.
            new AlertDialog.Builder(this).setView(layout).setTitle("检测到新版本")
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(DownLoadUtils.getInstance(getApplicationContext()).canDownload()){
                                DownloadApk.downloadApk(getApplicationContext(), version.getData().getAndroidDownloadUrl(), "国际焊接更新", "国际焊接");
                            } else {
                                DownLoadUtils.getInstance(getApplicationContext()).skipToDownloadManager();
                            }
                        }
                    }).setNegativeButton("稍后更新", null).show();
            // This runs after the dialog is shown. The click listener calls updateApp only when
            // isNew is false at click time, so the else branch normally fills the version text in
            // the dialog layout that is already showing.
            if(MainActivity.isNew) {
                newest.setVisibility(View.VISIBLE);
                latest_version.setVisibility(View.INVISIBLE);
            } else{
                tv.setText("版本号:"+version.getData().getMobileVersion());
            }
        }
    }
}
