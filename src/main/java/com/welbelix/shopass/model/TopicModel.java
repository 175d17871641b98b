/*
 * Bundles an action name, project ID, account ID, a TitleList string, device code, client type and
 * operate type into one mutable bean. ProjectID defaults to 1 and ClientType to 2, and each keeps
 * that value unless a setter replaces it. OperateType starts at 0 and the strings at null.
 */
package com.welbelix.shopass.model;

public class TopicModel {

    private String ActionName;
    private int ProjectID = 1;
    private String AccountID;
    /**
     * TitleList is a single String, not a List, so any splitting into separate titles is left to
     * whoever reads it.
     */
    private String TitleList;
    private String DeviceCode;
    /**
     * This ClientType is an int, unlike the String ClientType in TopicLogin, so a value cannot
     * pass between the two classes without conversion.
     */
    private int ClientType = 2;

    private int OperateType;

    public String getActionName() {
        return ActionName;
    }

    public void setActionName(String actionName) {
        ActionName = actionName;
    }

    public int getProjectID() {
        return ProjectID;
    }

    public void setProjectID(int projectID) {
        ProjectID = projectID;
    }

    public String getTitleList() {
        return TitleList;
    }

    public void setTitleList(String titleList) {
        TitleList = titleList;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }

    public int getOperateType() {
        return OperateType;
    }

    public void setOperateType(int operateType) {
        OperateType = operateType;
    }
}
