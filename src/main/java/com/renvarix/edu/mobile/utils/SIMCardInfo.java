/*
 * A lazily created shared holder that supplies a device identifier and the current time as text.
 */
package com.renvarix.edu.mobile.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.renvarix.edu.mobile.App;
import com.wyj.common.utlil.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SIMCardInfo {
    private String IMSI;
    private TelephonyManager telephonyManager;
    public static SIMCardInfo simCardInfo = null;
    public static Context mContext;

    /**
     * Only the first call creates the instance and stores its Context. Later calls return the same
     * object and ignore the Context they pass.
     */
    public static SIMCardInfo getInstance(Context c) {
        if (simCardInfo == null) {
            simCardInfo = new SIMCardInfo();
            mContext = c;
        }

        return simCardInfo;
    }

    public String getImei() {
        // The ID comes from the application-wide context, not from mContext.
        return DeviceUtils.getUniqueId(App.getContext());
    }

    @SuppressLint("SimpleDateFormat")
    public String getTime() {
        // Returns the current local time as "yyyy-MM-dd HH:mm:ss".
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sDateFormat.format(new Date(System.currentTimeMillis()));
        if (date != null && !date.equals("")) {
            return date;
        } else {
            return "";
        }
    }
}
