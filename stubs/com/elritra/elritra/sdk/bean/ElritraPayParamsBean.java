/*
 * Stand-in for the aggregator SDK's pay order (see ElritraZzSDK): keeps what the game sets, for the SDK to log.
 */
package com.elritra.elritra.sdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class ElritraPayParamsBean {

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void setPrice(int price) {
        values.put("price", price);
    }

    public void setOrderID(String orderID) {
        values.put("orderID", orderID);
    }

    public void setRoleId(String roleId) {
        values.put("roleId", roleId);
    }

    public void setRoleName(String roleName) {
        values.put("roleName", roleName);
    }

    public void setServerId(String serverId) {
        values.put("serverId", serverId);
    }

    public void setServerName(String serverName) {
        values.put("serverName", serverName);
    }

    public void setProductName(String productName) {
        values.put("productName", productName);
    }

    public void setProductDesc(String productDesc) {
        values.put("productDesc", productDesc);
    }

    public void setExtension(String extension) {
        values.put("extension", extension);
    }

    public void setProductId(String productId) {
        values.put("productId", productId);
    }

    public void setVip(String vip) {
        values.put("vip", vip);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
