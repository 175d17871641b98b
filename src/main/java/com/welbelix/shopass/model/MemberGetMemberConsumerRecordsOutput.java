/*
 * Pairs a summary string with the list of a member's consumption orders; the list is stored by
 * reference, is null until set, and its size is not tied to the summary text.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class MemberGetMemberConsumerRecordsOutput {

    private String Statistical;

    private List<MemberGetMemberConsumerRecordsOutputOrder> OrderList;

    public String getStatistical() {
        return Statistical;
    }

    public void setStatistical(String statistical) {
        Statistical = statistical;
    }

    public List<MemberGetMemberConsumerRecordsOutputOrder> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<MemberGetMemberConsumerRecordsOutputOrder> orderList) {
        OrderList = orderList;
    }
}
