/*
 * Stand-in for the YiNiu channel SDK's results (see YiNiuSDK): a code (1 success, 2 failure, 3 cancelled) and a message.
 */
package com.yiniu.sdk.status;

public class SDKResult {

    public int Result;
    public String msg;

    public SDKResult(int result, String msg) {
        this.Result = result;
        this.msg = msg;
    }
}
