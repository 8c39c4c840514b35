/*
 * Copies the role fields of a page upload into an immutable object; H5EventHandler builds one for
 * each uploadRoleInfo call before handing it to the channel on the UI thread.
 */
package com.alritro.base;

import org.json.JSONObject;

/**
 * 页面上报的角色信息，键名与属性名相同。
 */
public class DiwRole {

    private final String serverId;
    private final String serverName;
    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final String roleVip;
    private final String balance;
    private final String partyName;
    private final String sex;
    private final String fightingCapacity;
    private final String profession;
    private final String uploadType;

    /**
     * Every field is kept as text: optString turns a number into its text form and gives "" for a
     * missing key, so a partial upload still yields a role.
     */
    public DiwRole(JSONObject json) {
        serverId = json.optString("serverId");
        serverName = json.optString("serverName");
        roleId = json.optString("roleId");
        roleName = json.optString("roleName");
        roleLevel = json.optString("roleLevel");
        roleVip = json.optString("roleVip");
        balance = json.optString("balance");
        partyName = json.optString("partyName");
        sex = json.optString("sex");
        fightingCapacity = json.optString("fightingCapacity");
        profession = json.optString("profession");
        // uploadType is passed through as given; the role test changes it from "3" to "2" and
        // expects a different event type downstream.
        uploadType = json.optString("uploadType");
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleVip() {
        return roleVip;
    }

    public String getBalance() {
        return balance;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getSex() {
        return sex;
    }

    public String getFightingCapacity() {
        return fightingCapacity;
    }

    public String getProfession() {
        return profession;
    }

    public String getUploadType() {
        return uploadType;
    }
}
