/*
 * Holds one tip record: a table, a numeric ID, an amount and a time as a long, all with zero or
 * null defaults.
 */
package com.welbelix.shopass.model;

public class RewardModel {

    private String Table; // 表桌
    private long ID ;//打赏单号
    private double Money;//打赏金额
    /**
     * A long, not a formatted string; its unit and epoch are set by whoever fills it.
     */
    private long RewardTime;//打赏时间

    public String getTable() {
        return Table;
    }

    public void setTable(String table) {
        Table = table;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public long getRewardTime() {
        return RewardTime;
    }

    public void setRewardTime(long rewardTime) {
        RewardTime = rewardTime;
    }
}
