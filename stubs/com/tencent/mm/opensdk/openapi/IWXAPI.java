/* Stand-in for com.tencent.mm.opensdk.openapi.IWXAPI (WeChat OpenSDK: the served AAR's classes
 * fail the JVM's bytecode verifier, so the SDK is replaced here): the app's handle on WeChat. */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The real interface has further methods, such as openWXApp and detach.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
