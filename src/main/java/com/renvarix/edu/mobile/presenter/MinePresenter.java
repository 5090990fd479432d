/*
 * Reads the user's information from a success reply to request code 1 and hands it to MineView;
 * replies to any other request code are ignored.
 */
package com.renvarix.edu.mobile.presenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.mobile.bean.UserInfo;
import com.renvarix.edu.mobile.ui.viewinterface.MineView;
import com.wyj.common.dataparse.BaseJsonBeanDeserializer;
import com.wyj.common.dataparse.model.BaseJsonBean;

/**
 * 我的：1 取用户信息（user/index）
 */
public class MinePresenter extends BasePresenter<MineView> {
    @Override
    protected void processData(String result, int requestCode) {
        MineView view = getView();
        if (requestCode == 1) {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(BaseJsonBean.class, new BaseJsonBeanDeserializer(UserInfo.class))
                    .create();
            BaseJsonBean<UserInfo> baseJsonBean = gson.fromJson(result, new TypeToken<BaseJsonBean<UserInfo>>() {
            }.getType());
            // The data is read as a single UserInfo, not as a list. When it is absent, the view
            // gets onDataEmpty with the same request code instead of onGetUserInfo.
            UserInfo userInfo = baseJsonBean.getData();
            if (userInfo == null) {
                view.onDataEmpty(requestCode);
                return;
            }
            view.onGetUserInfo(userInfo);
        }
    }
}
