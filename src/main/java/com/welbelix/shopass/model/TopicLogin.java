/*
 * Bundles an action name, project ID, account ID, device code and client type into one mutable
 * bean. ProjectID starts at 1 and ClientType at an empty string, so both hold a value even if
 * their setters never run, while the other three strings stay null until set.
 */
package com.welbelix.shopass.model;

public class TopicLogin {

    private String ActionName;
    private int ProjectID = 1;
    private String AccountID;
    private String DeviceCode;
    /**
     * ClientType is a String here, while the field of the same name in TopicModel is an int.
     */
    private String ClientType = "";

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

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }
}
