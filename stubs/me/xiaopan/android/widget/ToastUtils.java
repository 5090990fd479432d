/*
 * Stand-in for me.xiaopan.android.widget.ToastUtils (not served): short and long toasts, shown on
 * the main thread whichever thread asks.
 */
package me.xiaopan.android.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    public static void toastS(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void toastL(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }
}
