/*
 * Stand-in for the aggregator SDK's login result (see ElritraZzSDK).
 */
package com.elritra.elritra.sdk.bean;

public class LoginBean {

    private final boolean suc;
    private final String token;
    private final String userID;
    private final String suid;
    private final String username;
    private final String extension;

    public LoginBean(boolean suc, String token, String userID, String suid, String username, String extension) {
        this.suc = suc;
        this.token = token;
        this.userID = userID;
        this.suid = suid;
        this.username = username;
        this.extension = extension;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getToken() {
        return token;
    }

    public String getUserID() {
        return userID;
    }

    public String getSuid() {
        return suid;
    }

    public String getUsername() {
        return username;
    }

    public String getExtension() {
        return extension;
    }
}
