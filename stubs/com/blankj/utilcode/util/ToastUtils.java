/*
 * Stand-in for com.blankj.utilcode.util.ToastUtils (served only as an AndroidX build, which this
 * support-library app cannot load): a long toast in the running application, on the main thread.
 */
package com.blankj.utilcode.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    public static void showLong(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Earlier toasts are left to run; the library cancels the toast it showed last before
            // showing a new one.
            Toast.makeText(currentApplication(), text, Toast.LENGTH_LONG).show();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(currentApplication(), text, Toast.LENGTH_LONG).show();
            }
        });
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
