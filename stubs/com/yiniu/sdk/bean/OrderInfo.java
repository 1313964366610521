/*
 * Stand-in for the YiNiu channel SDK's order (see YiNiuSDK).
 */
package com.yiniu.sdk.bean;

public class OrderInfo {

    private String productName;
    private String productDesc;
    private int amount;
    private String extendInfo;
    private String serverName;
    private String roleName;
    private String gameServerId;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    @Override
    public String toString() {
        return productName + "," + productDesc + "," + amount + "," + extendInfo + "," + serverName + "," + roleName + "," + gameServerId;
    }
}
