/*
 * Summarizes rewards for one date: a count, a total amount and the list of RewardModel entries
 * behind them.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class Rewards {


    /**
     * Lower-case id, so its accessors are getId and setId.
     */
    private long id ;// ID
    private String RewardDate; //打赏日期
    /**
     * RewardTimes and TotalMoney are set directly, not computed from RewardsDetail, so they match
     * the list only if the caller keeps them in step.
     */
    private int RewardTimes;//总笔数
    private double TotalMoney;//总金额
    private List<RewardModel> RewardsDetail;//打赏单明细
    private int Rangetime;

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public int getRewardTimes() {
        return RewardTimes;
    }

    public void setRewardTimes(int rewardTimes) {
        RewardTimes = rewardTimes;
    }

    public List<RewardModel> getRewardsDetail() {
        return RewardsDetail;
    }

    public void setRewardsDetail(List<RewardModel> rewardsDetail) {
        RewardsDetail = rewardsDetail;
    }

    public String getRewardDate() {
        return RewardDate;
    }

    public void setRewardDate(String rewardDate) {
        RewardDate = rewardDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
