/*
 * Stand-in for the JH SDK layer's role data, filled by the game and read by the channel plug-in.
 * The TYPE_* values are the data types that BravaLia.submitGameData handles: 2 is the level-up
 * upload.
 */
package com.jh.sdk;

public class UserExtraData {

    public static final int TYPE_CREATE_ROLE = 1;
    public static final int TYPE_LEVEL_UP = 2;
    public static final int TYPE_ENTER_GAME = 3;

    private int dataType;
    private int moneyNum;
    private String roleID;
    private String roleLevel;
    private String roleName;
    private String vip;
    private int serverID;
    private String serverName;

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public int getMoneyNum() { return moneyNum; }
    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getVip() { return vip; }
    public void setVip(String vip) { this.vip = vip; }
    public int getServerID() { return serverID; }
    public void setServerID(int serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
}
