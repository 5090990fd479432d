/*
 * View callback that receives the fetched list of class digests, in addition to the BaseView
 * contract.
 */
package com.renvarix.edu.mobile.ui.viewinterface;

import com.renvarix.edu.mobile.bean.course.ClassDigest;
import com.wyj.common.viewinterface.BaseView;

import java.util.List;

public interface ClassListView extends BaseView {
    void onGetClassList(List<ClassDigest> list);
}
