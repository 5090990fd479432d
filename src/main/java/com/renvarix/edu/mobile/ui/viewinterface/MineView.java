/*
 * View callback that receives the current user's info once it has loaded.
 */
package com.renvarix.edu.mobile.ui.viewinterface;

import com.renvarix.edu.mobile.bean.UserInfo;
import com.wyj.common.viewinterface.BaseView;

public interface MineView extends BaseView {
    void onGetUserInfo(UserInfo userInfo);
}
