/*
 * Turns a success reply into the class list for ClassListView, or reports an empty result with the
 * same request code.
 */
package com.renvarix.edu.mobile.presenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.mobile.bean.course.ClassDigest;
import com.renvarix.edu.mobile.ui.viewinterface.ClassListView;
import com.wyj.common.dataparse.BaseJsonBeanDeserializer;
import com.wyj.common.dataparse.model.BaseJsonBean;

import java.util.ArrayList;

public class ClassListPresenter extends BasePresenter<ClassListView> {
    /**
     * The reply of jmhg/getPlans is a list of ClassDigest; an empty one reports onDataEmpty.
     */
    @Override
    protected void processData(String result, int requestCode) {
        ClassListView view = getView();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The reply is parsed with BaseJsonBeanDeserializer, given ClassDigest as the item class,
        // and the items are read back through getDataList.
        gsonBuilder.registerTypeAdapter(BaseJsonBean.class, new BaseJsonBeanDeserializer(ClassDigest.class));
        Gson gson = gsonBuilder.create();
        BaseJsonBean<ClassDigest> baseJsonBean = gson.fromJson(result, new TypeToken<BaseJsonBean<ClassDigest>>() {
        }.getType());
        ArrayList<ClassDigest> classList = baseJsonBean.getDataList();
        // A missing data list and an empty one both end in onDataEmpty, so onGetClassList is only
        // ever called with at least one class.
        if (classList == null || classList.isEmpty()) {
            view.onDataEmpty(requestCode);
            return;
        }
        view.onGetClassList(classList);
    }
}
