/*
 * Extends AppPreOrderTitleDTO with the detail of a pre-order: the amount to pay, a remark, a head
 * count, the member and a list of order dishes.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class AppPreOrderDetailDTO extends AppPreOrderTitleDTO {
    private double PayAmount;
    private String Remark;
    private int ManNum;
    private Member MemberInfo;
    /**
     * Holds RA_OrderInfoDish entries; the getter hands back this same list, not a copy.
     */
    private List<RA_OrderInfoDish> DiskList;

    public double getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(double payAmount) {
        PayAmount = payAmount;
    }

    public String getRemark() {
        return Remark;
    }

    public int getManNum() {
        return ManNum;
    }

    public Member getMemberInfo() {
        return MemberInfo;
    }

    public List<RA_OrderInfoDish> getDiskList() {
        return DiskList;
    }
}
