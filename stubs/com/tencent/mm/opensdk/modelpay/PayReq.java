/* Stand-in for com.tencent.mm.opensdk.modelpay.PayReq (WeChat OpenSDK: the served AAR's classes
 * fail the JVM's bytecode verifier, so the SDK is replaced here): a payment request, filled from
 * the server's prepay answer. */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The real PayReq also returns COMMAND_PAY_BY_WX from getType and checks its fields.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
