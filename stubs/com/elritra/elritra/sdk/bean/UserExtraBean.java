/*
 * Stand-in for the aggregator SDK's role report (see ElritraZzSDK): keeps what the game sets, for the SDK to log.
 */
package com.elritra.elritra.sdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserExtraBean {

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void setDataType(int dataType) {
        values.put("dataType", dataType);
    }

    public void setServerID(int serverID) {
        values.put("serverID", serverID);
    }

    public void setServerName(String serverName) {
        values.put("serverName", serverName);
    }

    public void setRoleID(String roleID) {
        values.put("roleID", roleID);
    }

    public void setRoleName(String roleName) {
        values.put("roleName", roleName);
    }

    public void setRoleLevel(String roleLevel) {
        values.put("roleLevel", roleLevel);
    }

    public void setMoneyNum(int moneyNum) {
        values.put("moneyNum", moneyNum);
    }

    public void setOthers(String others) {
        values.put("others", others);
    }

    public void setRolePowerFighting(String rolePowerFighting) {
        values.put("rolePowerFighting", rolePowerFighting);
    }

    public void setRoleVIP(String roleVIP) {
        values.put("roleVIP", roleVIP);
    }

    public void setRoleGameName(String roleGameName) {
        values.put("roleGameName", roleGameName);
    }

    public void setGameName(String gameName) {
        values.put("gameName", gameName);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
