/*
 * Stand-in for the YiNiu channel SDK's result (see SDKResult).
 */
package com.yiniu.sdk.status;

public class SDKUploadRoleResult extends SDKResult {

    public SDKUploadRoleResult(int result, String msg) {
        super(result, msg);
    }
}
