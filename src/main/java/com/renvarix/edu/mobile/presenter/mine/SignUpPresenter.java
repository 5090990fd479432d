/*
 * Handles the sign-up request and the request for sign-up items. A sign-up response is only
 * acknowledged. An items response is parsed into a list of SignUpEntity and passed to the view,
 * unless the list is missing or empty, in which case empty data is reported. Other request codes
 * are ignored.
 */
package com.renvarix.edu.mobile.presenter.mine;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.mobile.bean.SignUpEntity;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.presenter.BasePresenter;
import com.renvarix.edu.mobile.ui.viewinterface.mine.SignUpView;
import com.wyj.common.dataparse.BaseJsonBeanDeserializer;
import com.wyj.common.dataparse.model.BaseJsonBean;

import java.util.ArrayList;

public class SignUpPresenter extends BasePresenter<SignUpView> {
    @Override
    protected void processData(String result, int requestCode) {
        SignUpView view = getView();
        if (requestCode == Constant.SIGN_UP_CODE) {
            // The sign-up body is not read; arriving here counts as success.
            view.onSignUpOk();
        } else if (requestCode == Constant.GET_SIGN_UP_ITEMS_CODE) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // The deserializer is given SignUpEntity so that each list element is built as that
            // type.
            gsonBuilder.registerTypeAdapter(BaseJsonBean.class, new BaseJsonBeanDeserializer(SignUpEntity.class));
            Gson gson = gsonBuilder.create();
            BaseJsonBean<SignUpEntity> baseJsonBean = gson.fromJson(result, new TypeToken<BaseJsonBean<SignUpEntity>>() {
            }.getType());
            // Items come from the bean's data list, so the payload is expected as an array.
            ArrayList<SignUpEntity> signUpList = baseJsonBean.getDataList();
            if (signUpList == null || signUpList.isEmpty()) {
                // A null list and an empty list both end here, so onGetSignUpEntities never
                // receives an empty list.
                view.onDataEmpty(requestCode);
                return;
            }
            view.onGetSignUpEntities(signUpList);
        }
    }
}
