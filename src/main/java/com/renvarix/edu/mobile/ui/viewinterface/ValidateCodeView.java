/*
 * Adds no callbacks of its own; it relies wholly on the BaseView contract.
 */
package com.renvarix.edu.mobile.ui.viewinterface;

import com.wyj.common.viewinterface.BaseView;

public interface ValidateCodeView extends BaseView {
}
