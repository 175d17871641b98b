/*
 * Carries the result of an order-list query by state: a total count, four per-state counts and the
 * list of Order records in Data. Setters store values as given, and nothing ties any count to the
 * size of Data.
 */
package com.welbelix.shopass.httpsmodel;

import java.util.List;

public class TakeoutGetOrderListByStateOutput {
    private int TotalCount;
    private int CountNew;
    private int CountWaitOrder;
    private int CountWaitSend;
    private int CountWaitRufund;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public int getCountNew() {
        return CountNew;
    }

    public void setCountNew(int countNew) {
        CountNew = countNew;
    }

    public int getCountWaitOrder() {
        return CountWaitOrder;
    }

    public void setCountWaitOrder(int countWaitOrder) {
        CountWaitOrder = countWaitOrder;
    }

    public int getCountWaitSend() {
        return CountWaitSend;
    }

    public void setCountWaitSend(int countWaitSend) {
        CountWaitSend = countWaitSend;
    }

    public List<Order> getData() {
        return Data;
    }

    public void setData(List<Order> data) {
        Data = data;
    }

    public int getCountWaitRufund() {
        return CountWaitRufund;
    }

    public void setCountWaitRufund(int countWaitRufund) {
        CountWaitRufund = countWaitRufund;
    }

    /**
     * This is an ordinary field even though it sits below its accessors. It stays null until
     * setData runs, and setData keeps the caller's list reference rather than a copy.
     */
    private List<Order> Data;


}
