/* Stand-in for com.tencent.mm.opensdk.modelbase.BaseResp (WeChat OpenSDK: the served AAR's classes
 * fail the JVM's bytecode verifier, so the SDK is replaced here): WeChat's answer to a request,
 * with its type and error code. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        /**
         * The real ErrCode also lists failure codes, such as ERR_USER_CANCEL.
         */
        int ERR_OK = 0;
    }

    public int errCode;

    public abstract int getType();
}
