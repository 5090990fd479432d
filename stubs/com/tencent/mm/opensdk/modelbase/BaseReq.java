/* Stand-in for com.tencent.mm.opensdk.modelbase.BaseReq (WeChat OpenSDK: the served AAR's classes
 * fail the JVM's bytecode verifier, so the SDK is replaced here): a request to WeChat. */
package com.tencent.mm.opensdk.modelbase;

/**
 * The real class also declares getType, checkArgs, transaction and openId.
 */
public abstract class BaseReq {
}
