/*
 * Carries a merchant account's permission and feature settings as a plain data holder. Each value
 * lives in one private field, and a getter/setter pair reads or replaces it with no checks or
 * defaults. Boolean fields start false and int fields start 0 until a setter runs, so an object
 * that was never filled reads as every feature off. Two accessor pairs differ only in letter case
 * and share the single field IsRemarkOfDish. A write through either pair is therefore seen by both
 * getters.
 */
package com.welbelix.shopass.httpsmodel;

import java.util.List;

/**
 * 商家账号权限配置
 */

public class AccountJurConfig {
    private boolean IsClearTable;
    private String OrderPwd;
    private boolean IsNeedOrderPwd;
    private boolean IsGroupPaymentOpen;
    private boolean IsStorePayNoShare;
    private boolean IsNeedPayPwd;
    private String PayPwd;
    private boolean IntegalBalanceEnable;
    private int IntegalBalanceScale;
    private boolean IntegalBalanceOnlyEnable;
    private int IntegalBalanceLimit;
    private boolean IsTakeawayCanBeOrdered;
    private boolean IsAutoPrint;
    private boolean IsRemarkOfDish;
    private boolean HasRefundPay;
    private boolean HasCallMeal;
    private boolean IsOpenCrm;
    private boolean IsOpenErp;
    /**
     * Plain int with no range check in this class. Whatever value is set is returned unchanged by
     * getSceneMode.
     */
    private int SceneMode;
    /**
     * Stays null until setJurList is called. The getter hands back the same list object the setter
     * received, so a caller that changes the returned list changes this config.
     */
    private List<Integer> JurList;

    public List<Integer> getJurList() {
        return JurList;
    }

    public void setJurList(List<Integer> jurList) {
        JurList = jurList;
    }

    public boolean isHasCallMeal() {
        return HasCallMeal;
    }

    public void setHasCallMeal(boolean hasCallMeal) {
        HasCallMeal = hasCallMeal;
    }

    /**
     * Accessor names drop the field's "Is" prefix: field IsOpenCrm is read by isOpenCrm and
     * written by setOpenCrm. The same pattern applies to IsAutoPrint, IsClearTable and the other
     * Is-fields.
     */
    public boolean isOpenCrm() {
        return IsOpenCrm;
    }

    public void setOpenCrm(boolean openCrm) {
        IsOpenCrm = openCrm;
    }

    public boolean isOpenErp() {
        return IsOpenErp;
    }

    public void setOpenErp(boolean openErp) {
        IsOpenErp = openErp;
    }

    public int getSceneMode() {
        return SceneMode;
    }

    public void setSceneMode(int sceneMode) {
        SceneMode = sceneMode;
    }

    public boolean isHasRefundPay() {
        return HasRefundPay;
    }

    public void setHasRefundPay(boolean hasRefundPay) {
        HasRefundPay = hasRefundPay;
    }

    public boolean isAutoPrint() {
        return IsAutoPrint;
    }

    public void setAutoPrint(boolean autoPrint) {
        IsAutoPrint = autoPrint;
    }

    /**
     * Lower-case "of" variant of isRemarkOfDish below; both read the same field.
     */
    public boolean isRemarkofDish() {
        return IsRemarkOfDish;
    }

    /**
     * Writes the same field as setRemarkOfDish. A call to one pair overwrites a value set through
     * the other.
     */
    public void setRemarkofDish(boolean remarkofDish) {
        IsRemarkOfDish = remarkofDish;
    }

    public boolean isRemarkOfDish() {
        return IsRemarkOfDish;
    }

    public void setRemarkOfDish(boolean remarkOfDish) {
        IsRemarkOfDish = remarkOfDish;
    }

    public boolean isTakeawayCanBeOrdered() {
        return IsTakeawayCanBeOrdered;
    }

    public void setTakeawayCanBeOrdered(boolean takeawayCanBeOrdered) {
        IsTakeawayCanBeOrdered = takeawayCanBeOrdered;
    }

    public boolean isClearTable() {
        return IsClearTable;
    }

    public void setClearTable(boolean clearTable) {
        IsClearTable = clearTable;
    }

    /**
     * Returns the stored string as set, or null if it was never set. No link to isNeedOrderPwd is
     * enforced here.
     */
    public String getOrderPwd() {
        return OrderPwd;
    }

    public void setOrderPwd(String orderPwd) {
        OrderPwd = orderPwd;
    }

    public boolean isNeedOrderPwd() {
        return IsNeedOrderPwd;
    }

    public void setNeedOrderPwd(boolean needOrderPwd) {
        IsNeedOrderPwd = needOrderPwd;
    }

    public boolean isGroupPaymentOpen() {
        return IsGroupPaymentOpen;
    }

    public void setGroupPaymentOpen(boolean groupPaymentOpen) {
        IsGroupPaymentOpen = groupPaymentOpen;
    }

    public boolean isStorePayNoShare() {
        return IsStorePayNoShare;
    }

    public void setStorePayNoShare(boolean storePayNoShare) {
        IsStorePayNoShare = storePayNoShare;
    }

    public boolean isNeedPayPwd() {
        return IsNeedPayPwd;
    }

    public void setNeedPayPwd(boolean needPayPwd) {
        IsNeedPayPwd = needPayPwd;
    }

    public String getPayPwd() {
        return PayPwd;
    }

    public void setPayPwd(String payPwd) {
        PayPwd = payPwd;
    }

    public boolean isIntegalBalanceEnable() {
        return IntegalBalanceEnable;
    }

    public void setIntegalBalanceEnable(boolean integalBalanceEnable) {
        IntegalBalanceEnable = integalBalanceEnable;
    }

    public int getIntegalBalanceScale() {
        return IntegalBalanceScale;
    }

    /**
     * Stored as given. Nothing here ties this value to isIntegalBalanceEnable or to
     * IntegalBalanceLimit.
     */
    public void setIntegalBalanceScale(int integalBalanceScale) {
        IntegalBalanceScale = integalBalanceScale;
    }

    public int getIntegalBalanceLimit() {
        return IntegalBalanceLimit;
    }

    public void setIntegalBalanceLimit(int integalBalanceLimit) {
        IntegalBalanceLimit = integalBalanceLimit;
    }

    public boolean isIntegalBalanceOnlyEnable() {
        return IntegalBalanceOnlyEnable;
    }

    public void setIntegalBalanceOnlyEnable(boolean integalBalanceOnlyEnable) {
        IntegalBalanceOnlyEnable = integalBalanceOnlyEnable;
    }
}
