/*
 * Callback interface through which a screen receives its list of ClassEntity records.
 */
package com.renvarix.edu.mobile.ui.viewinterface.mine;

import com.renvarix.edu.mobile.bean.mine.ClassEntity;
import com.wyj.common.viewinterface.BaseView;

import java.util.List;

/**
 * 我的人才档案
 */
public interface MyFileView extends BaseView {
    void onGetFiles(List<ClassEntity> entities);
}
