/*
 * Immutable holder for what the game passes to a payment call. The plug-in reads the server order
 * data and the display fields through the getters.
 */
package com.elbeto.sdk.union.api;

/**
 * 游戏传入的支付信息
 */
public class PayInfo {

    /**
     * Raw string from the game server's order, which the plug-in parses. The plug-in test expects
     * an empty or malformed value to fail the payment without calling the channel.
     */
    private final String serverPayData;
    private final String productName;
    private final String serverId;
    private final String serverName;
    private final String roleName;

    /**
     * @param serverPayData 游戏服务器下单返回的数据（JSON：amount 分，extend 扩展信息）
     */
    public PayInfo(String serverPayData, String productName, String serverId, String serverName, String roleName) {
        this.serverPayData = serverPayData;
        this.productName = productName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleName = roleName;
    }

    public String getServerPayData() {
        return serverPayData;
    }

    public String getProductName() {
        return productName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleName() {
        return roleName;
    }
}
