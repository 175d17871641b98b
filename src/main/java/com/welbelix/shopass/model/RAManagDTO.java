/*
 * A record of a UID, name, phone and remark, all four read-only with no setters.
 */
package com.welbelix.shopass.model;

public class RAManagDTO {
    private String UID;
    private String Name;
    private String Phone;
    private String Remark;

    public String getUID() {
        return UID;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getRemark() {
        return Remark;
    }
}
