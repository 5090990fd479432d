/* Stand-in for com.tencent.mm.opensdk.openapi.WXAPIFactory (WeChat OpenSDK: the served AAR's
 * classes fail the JVM's bytecode verifier, so the SDK is replaced here). The handle it makes can
 * never pay: it tells whether the WeChat app is installed, reports no supported API level, sends
 * nothing, and hands the results WeChat returns in an intent to the app's handler. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                // The appId argument is ignored and nothing is registered with WeChat, unlike the
                // real registerApp; this only reports whether WeChat is installed.
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            /** No WeChat this stand-in can talk to, so no API level. */
            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            /** Nothing can take the request here: it is not sent. */
            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            /**
             * A response from WeChat arrives as the extras _wxapi_command_type (its type) and
             * _wxapi_baseresp_errcode; it goes to the handler's onResp. Any other intent: false.
             */
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("_wxapi_command_type")) {
                    return false;
                }
                final int type = intent.getIntExtra("_wxapi_command_type", 0);
                BaseResp resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -1);
                // Only onResp is ever called; requests from WeChat, which the real SDK hands to
                // onReq, are not recognized.
                handler.onResp(resp);
                return true;
            }
        };
    }
}
