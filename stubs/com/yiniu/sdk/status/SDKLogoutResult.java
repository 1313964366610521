/*
 * Stand-in for the YiNiu channel SDK's result (see SDKResult).
 */
package com.yiniu.sdk.status;

public class SDKLogoutResult extends SDKResult {

    public SDKLogoutResult(int result, String msg) {
        super(result, msg);
    }
}
