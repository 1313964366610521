/*
 * Immutable role snapshot that the game reports through onReportRoleInfo. Every field is a string,
 * the level included, and any field may be null.
 */
package com.elbeto.sdk.union.api;

/**
 * 游戏上报的角色信息
 */
public class RoleInfo {

    private final String type;
    private final String serverId;
    private final String serverName;
    private final String roleName;
    /**
     * Kept as text. The plug-in test expects null fields to reach the channel as default values.
     */
    private final String roleLevel;

    /**
     * @param type 上报类型，例如 createRole、enterServer、levelUp
     */
    public RoleInfo(String type, String serverId, String serverName, String roleName, String roleLevel) {
        this.type = type;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    public String getType() {
        return type;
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

    public String getRoleLevel() {
        return roleLevel;
    }
}
