/*
 * Holds payment settings: a merchant number, an integer payment type and a discount flag,
 * defaulting to null, 0 and false.
 */
package com.welbelix.shopass.model;

public class RestPayConfigDTO {
   //银商商户号
    private String ChinaUmsMId;
    //支付方式
    private int  PayType;

    public String getChinaUmsMId() {
        return ChinaUmsMId;
    }

    public void setChinaUmsMId(String chinaUmsMId) {
        ChinaUmsMId = chinaUmsMId;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    /**
     * The bean property here is isDiscount, because the field already carries the Is prefix.
     */
    public boolean isIsDiscount() {
        return IsDiscount;
    }

    public void setIsDiscount(boolean isDiscount) {
        IsDiscount = isDiscount;
    }

    private  boolean IsDiscount;
}
