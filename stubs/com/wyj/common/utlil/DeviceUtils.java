/*
 * Stand-in for com.wyj.common.utlil.DeviceUtils (the maker's own common library, not served): an
 * id of this device, the system's ANDROID_ID, or where there is none one made once and kept.
 */
package com.wyj.common.utlil;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = prefs.getString("uniqueId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("uniqueId", id).apply();
        }
        return id;
    }
}
