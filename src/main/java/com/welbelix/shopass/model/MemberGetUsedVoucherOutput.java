/*
 * Describes one coupon in a member's voucher list: where and when it was used, its name, state,
 * type label, when it was obtained, when it becomes usable and its amount. Fields are set and read
 * through accessors with no checks. Times and the amount are kept as text, so sorting or summing
 * them needs parsing first.
 */
package com.welbelix.shopass.model;

public    class MemberGetUsedVoucherOutput
    {
        /// <summary>
        /// 应用使用时间
        /// </summary>
        private String UsedTime;

        /// <summary>
        /// 应用店铺名称
        /// </summary>
        private String UsedRestName;

        /// <summary>
        /// 优惠券名称
        /// </summary>
        private String Name;

        /// <summary>
        /// 优惠券状态，1：可用；2：购买或领取； 3：提醒； 4：赠送； 5：冻结； 6：已使用；7：已过期
        /// </summary>
        private int State;

        /// <summary>
        /// 优惠券类型，eg:20型赠送;25型储值
        /// </summary>
        private String TypeName;

        /// <summary>
        /// 获得时间
        /// </summary>
        private String GetTime;

        /// <summary>
        /// 可用时间
        /// </summary>
        private String CanUseTime;

        /// <summary>
        /// 金额
        /// </summary>
        private String Money;

    /**
     * Returns the raw text; a coupon that was never used can leave this null, since nothing here
     * fills a default.
     */
    public String getUsedTime() {
        return UsedTime;
    }

    public void setUsedTime(String usedTime) {
        UsedTime = usedTime;
    }

    public String getUsedRestName() {
        return UsedRestName;
    }

    public void setUsedRestName(String usedRestName) {
        UsedRestName = usedRestName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The listed states run from 1 to 7; a new object reports 0, which matches none of them.
     */
    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getGetTime() {
        return GetTime;
    }

    public void setGetTime(String getTime) {
        GetTime = getTime;
    }

    public String getCanUseTime() {
        return CanUseTime;
    }

    public void setCanUseTime(String canUseTime) {
        CanUseTime = canUseTime;
    }

    /**
     * Money is a String, so adding several coupon amounts means parsing each one; a null or
     * non-numeric value fails that parse.
     */
    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }
}
