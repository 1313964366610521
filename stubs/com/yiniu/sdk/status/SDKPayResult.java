/*
 * Stand-in for the YiNiu channel SDK's result (see SDKResult).
 */
package com.yiniu.sdk.status;

public class SDKPayResult extends SDKResult {

    public SDKPayResult(int result, String msg) {
        super(result, msg);
    }
}
