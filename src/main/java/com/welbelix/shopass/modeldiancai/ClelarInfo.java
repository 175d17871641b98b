/*
 * A clear-table result with an int ClearTable value, an order step id and a remark, all read-only.
 */
package com.welbelix.shopass.modeldiancai;

public class ClelarInfo {
    private int ClearTable;
    private String OrderStepID;
    private String Remark;

    public int getClearTable() {
        return ClearTable;
    }

    public String getOrderStepID() {
        return OrderStepID;
    }

    public String getRemark() {
        return Remark;
    }
}
