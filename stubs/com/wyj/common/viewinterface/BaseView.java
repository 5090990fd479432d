/*
 * Stand-in for com.wyj.common.viewinterface.BaseView (the maker's own common library, not served):
 * the view side of a presenter, as the app's base screens implement it.
 */
package com.wyj.common.viewinterface;

import android.content.Context;

public interface BaseView {
    void showLoading(int requestCode);

    void hideLoading(int requestCode);

    void onDataEmpty(int requestCode);

    void toLogin(String msg, int requestCode);

    void showErrMsg(String msg, int requestCode);

    Context getContext();
}
