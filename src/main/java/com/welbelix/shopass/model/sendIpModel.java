/*
 * Carries only an action name string, which is null until setActionName runs.
 */
package com.welbelix.shopass.model;

public class sendIpModel {
    private String ActionName;

    public String getActionName() {
        return ActionName;
    }

    public void setActionName(String actionName) {
        ActionName = actionName;
    }
}
