/* Stand-in for com.tencent.mm.opensdk.constants.ConstantsAPI (WeChat OpenSDK: the served AAR's
 * classes fail the JVM's bytecode verifier, so the SDK is replaced here): the request/response
 * types the app checks. */
package com.tencent.mm.opensdk.constants;

/**
 * The real interface defines many more commands.
 */
public interface ConstantsAPI {
    /** Type of a payment request and of its response. */
    int COMMAND_PAY_BY_WX = 5;
}
