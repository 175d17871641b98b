/*
 * Wraps a list of MemApiMemberIntegralRecord entries with a Total count and a Sum held as a
 * String. Total is set on its own and is not taken from the size of Data.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class StatisticsMemApiMemberIntegralRecord {


    private String Sum;
    private int Total;
    private List<MemApiMemberIntegralRecord> Data;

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

    public List<MemApiMemberIntegralRecord> getData() {
        return Data;
    }

    public void setData(List<MemApiMemberIntegralRecord> data) {
        Data = data;
    }
}
