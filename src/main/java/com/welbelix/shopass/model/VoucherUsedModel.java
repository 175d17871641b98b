/*
 * Wraps a list of MemberGetUsedVoucherOutput entries with a Total count and a Sum held as a
 * String. Total is set separately and is not read from the size of Data.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class VoucherUsedModel {


    private String Sum;
    private int Total;
    private List<MemberGetUsedVoucherOutput> Data;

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

    public List<MemberGetUsedVoucherOutput> getData() {
        return Data;
    }

    public void setData(List<MemberGetUsedVoucherOutput> data) {
        Data = data;
    }
}
