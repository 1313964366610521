/*
 * Stand-in for the YiNiu channel SDK's result (see SDKResult).
 */
package com.yiniu.sdk.status;

public class SDKInitResult extends SDKResult {

    public SDKInitResult(int result, String msg) {
        super(result, msg);
    }
}
