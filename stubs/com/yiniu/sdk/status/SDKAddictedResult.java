/*
 * Stand-in for the YiNiu channel SDK's result (see SDKResult).
 */
package com.yiniu.sdk.status;

public class SDKAddictedResult extends SDKResult {

    public SDKAddictedResult(int result, String msg) {
        super(result, msg);
    }
}
