/*
 * Holds one consumption order row for display: time, shop name, table, two money amounts kept as
 * text and one real amount as a double.
 */
package com.welbelix.shopass.model;

public class MemberGetMemberConsumerRecordsOutputOrder {

    private String ShowTime;

    private String RestName;

    private String TableName;

    /**
     * OrderMoney and ConsumerMoney are Strings, so arithmetic on them needs parsing first, while
     * RealAmount below is already numeric.
     */
    private String OrderMoney;

    private String ConsumerMoney;

    /**
     * Defaults to 0.0 when never set, which reads the same as a real zero amount.
     */
    private double RealAmount;

    public String getShowTime() {
        return ShowTime;
    }

    public void setShowTime(String showTime) {
        ShowTime = showTime;
    }

    public String getRestName() {
        return RestName;
    }

    public void setRestName(String restName) {
        RestName = restName;
    }

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public String getOrderMoney() {
        return OrderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        OrderMoney = orderMoney;
    }

    public String getConsumerMoney() {
        return ConsumerMoney;
    }

    public void setConsumerMoney(String consumerMoney) {
        ConsumerMoney = consumerMoney;
    }

    public double getRealAmount() {
        return RealAmount;
    }

    public void setRealAmount(double realAmount) {
        RealAmount = realAmount;
    }
}
