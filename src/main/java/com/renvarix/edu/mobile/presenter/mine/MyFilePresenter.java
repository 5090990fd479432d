/*
 * Parses every response as a list of ClassEntity items and hands the list to the file view, or
 * reports empty data when nothing is returned.
 */
package com.renvarix.edu.mobile.presenter.mine;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.mobile.bean.mine.ClassEntity;
import com.renvarix.edu.mobile.presenter.BasePresenter;
import com.renvarix.edu.mobile.ui.viewinterface.mine.MyFileView;
import com.wyj.common.dataparse.BaseJsonBeanDeserializer;
import com.wyj.common.dataparse.model.BaseJsonBean;

import java.util.ArrayList;

public class MyFilePresenter extends BasePresenter<MyFileView> {
    @Override
    protected void processData(String result, int requestCode) {
        MyFileView view = getView();
        // The request code is not checked, so every response is assumed to share this list shape.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(BaseJsonBean.class, new BaseJsonBeanDeserializer(ClassEntity.class));
        Gson gson = gsonBuilder.create();
        BaseJsonBean<ClassEntity> baseJsonBean = gson.fromJson(result, new TypeToken<BaseJsonBean<ClassEntity>>() {
        }.getType());
        // The list is read through getDataList, not getData, so the payload is expected as an
        // array of entries.
        ArrayList<ClassEntity> classList = baseJsonBean.getDataList();
        // Null and empty lists are treated the same way, so onGetFiles always receives at least
        // one item.
        if (classList == null || classList.isEmpty()) {
            view.onDataEmpty(requestCode);
            return;
        }
        view.onGetFiles(classList);
    }
}
