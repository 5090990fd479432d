/* Stand-in for com.shuyu.gsyvideoplayer.utils.CommonUtil (library GSYVideoPlayer, not served):
 * dp to pixel conversion, and the activity behind a context (used by the player stand-ins). */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class CommonUtil {

    /** Rounds to the nearest pixel, e.g. 7.5 dp at density 2 is 15 px. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** The activity the context is or wraps, or null. */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
