/*
 * Groups a member's stored-value history: the summed amount as text, the count of stored-value
 * entries and the entries themselves. Total and the Data list are set separately, so nothing here
 * makes Total equal Data.size().
 */
package com.welbelix.shopass.model;

import java.util.List;

public class MemberRecordBackModel {
    // 储值总金额
    private String Sum;
    // 总储值次数
    private int Total;
    // 每条储值记录
    private List<CrmApiStoredRecord> Data;

    public String getSum() {
        return Sum;
    }

    public void setSum(String sum) {
        Sum = sum;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<CrmApiStoredRecord> getData() {
        return Data;
    }

    public void setData(List<CrmApiStoredRecord> data) {
        Data = data;
    }
}
