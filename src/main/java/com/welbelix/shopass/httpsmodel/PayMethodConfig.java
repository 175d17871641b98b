/*
 * Holds one payment method's settings: a type code, a discount flag, app and shop identifiers, and
 * a free-form extended-info string. Values are stored and returned with no checks.
 */
package com.welbelix.shopass.httpsmodel;

public class PayMethodConfig {
    private int PayType;
    private boolean IsDiscount;
    private String AppID; //W 微信特有   A 支付宝特有
    private String ShopID;
    private String ExtendedInfo;

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    /**
     * Reads field IsDiscount, which defaults to false when never set.
     */
    public boolean isDiscount() {
        return IsDiscount;
    }

    public void setDiscount(boolean discount) {
        IsDiscount = discount;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public String getExtendedInfo() {
        return ExtendedInfo;
    }

    public void setExtendedInfo(String extendedInfo) {
        ExtendedInfo = extendedInfo;
    }
}
