/*
 * Reads the login server's JSON reply into a flag and strings, tolerating missing keys.
 */
package com.elbeto.sdk.union.plugin;

import org.json.JSONObject;

/**
 * 联合登录服务器的 token 验证结果：{"success":true,"msg":"","userId":"","userName":"","token":""}
 */
public class TokenVerifyResponse {

    private final boolean success;
    private final String respMsg;
    private final String userId;
    private final String userName;
    private final String token;

    public TokenVerifyResponse(JSONObject json) {
        // The opt accessors never throw. A missing success reads as false and missing strings
        // become empty, so a reply of {} is a failure with an empty message.
        success = json.optBoolean("success");
        respMsg = json.optString("msg");
        userId = json.optString("userId");
        userName = json.optString("userName");
        token = json.optString("token");
    }

    public boolean isSuccess() {
        return success;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
