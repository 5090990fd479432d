/*
 * View callback signalled, with no data, when registration succeeds.
 */
package com.renvarix.edu.mobile.ui.viewinterface;

import com.wyj.common.viewinterface.BaseView;

public interface RegistView extends BaseView {
    void onRegistSuccess();
}
