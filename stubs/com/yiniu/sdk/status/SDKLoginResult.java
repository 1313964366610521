/*
 * Stand-in for the YiNiu channel SDK's login result (see SDKResult).
 */
package com.yiniu.sdk.status;

public class SDKLoginResult extends SDKResult {

    private String account;
    private String token;
    private String uid;

    public SDKLoginResult(int result, String msg) {
        super(result, msg);
    }

    public SDKLoginResult(int result, String msg, String account, String token, String uid) {
        super(result, msg);
        this.account = account;
        this.token = token;
        this.uid = uid;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
