/*
 * Groups a list of Order entries with a date, a week and a time held as separate strings. Nothing
 * here parses the strings or checks that they agree.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class HistoryOrderModel {

    private String OrderTime;
    private String Week;
    private String OrderDate;
    /**
     * Starts null, and the getter returns the stored list itself rather than a copy.
     */
    private List<Order> HistoryOrders;

    public List<Order> getHistoryOrders() {
        return HistoryOrders;
    }

    public void setHistoryOrders(List<Order> historyOrders) {
        HistoryOrders = historyOrders;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getWeek() {
        return Week;
    }

    public void setWeek(String week) {
        Week = week;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }


}
