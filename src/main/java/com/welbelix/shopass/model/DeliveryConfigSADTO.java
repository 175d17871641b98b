/*
 * Holds a restaurant's delivery-order settings. The fields are public and also have accessors, so
 * direct field writes and setter calls change the same state. The no-argument constructor leaves
 * both flags false and BeginOrderTime at 0.
 */
package com.welbelix.shopass.model;

/**
 *外卖的接单配置类.
 *
 * @see IsAutoOrder参数.false，需要商家手动接单(默认值). true，商家接受，自动接单，无需手动接单.
 *
 * @see IsNotOrder参数.false，接受外卖(默认值). true暂停接受下一笔外卖，下笔需要手动开通才可外卖订单.
 *
 * @see BeginOrderTime参数.如：10：30刚回到系统，配置可配置为10：30 ， 小于等于当前系统时间，可以接受这笔订单.
 *
 */
public class DeliveryConfigSADTO {


    /**
     * 餐厅ID
     */
	public String RestaurantId;
    /**
     * 是否自动接单
     */
    public boolean IsAutoOrder;
    /**
     * 是否停止外卖
     */
    public boolean IsNotOrder;
    /**
     * 安排外卖时间
     */
    public int BeginOrderTime;

    public DeliveryConfigSADTO( ) {

    }
 
	 

		/**
     * 餐厅ID
     */
    public String getRestaurantId() {
        return RestaurantId;
    }
    /**
     * 餐厅ID
     */
    public void setRestaurantId(String restaurantId) {
        RestaurantId = restaurantId;
    }

	 

	 
    /**
     * Reads IsAutoOrder. The accessor name drops the leading "Is" of the field.
     */
    public boolean isAutoOrder() {
        return IsAutoOrder;
    }
 

    public void setAutoOrder(boolean autoOrder) {
        IsAutoOrder = autoOrder;
    }

 
    public boolean isNotOrder() {
        return IsNotOrder;
    }
 

    public void setNotOrder(boolean notOrder) {
        IsNotOrder = notOrder;
    }

 
    /**
     * Stored as a plain int. No code here turns it into a clock time or checks its range.
     */
    public int getBeginOrderTime() {
        return BeginOrderTime;
    }
 

    public void setBeginOrderTime(int beginOrderTime) {
        BeginOrderTime = beginOrderTime;
    }
}
