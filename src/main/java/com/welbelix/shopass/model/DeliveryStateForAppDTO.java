/*
 * Holds the delivery status shown by the app: a delivery time, a description string and an on/off
 * flag. All three are plain fields with accessors, and the empty constructor leaves them null or
 * false.
 */
package com.welbelix.shopass.model;

/**
 *外卖的状态类,预留类.
 *
 */
public class DeliveryStateForAppDTO {


    /**
     * 外卖送达时间
     */
    private String DeliveryTime;
    /**
     * 外卖描述,60分钟自定义配置时间.
     * 1: 打开预留时间系统配置界面
     * 2：打开外卖配送时间配置界面
     * 3：外卖配送超出配送时间配置界面
     */
    private String DeliveryDesc;
    /**
     * 是否开启外卖
     */
    private boolean HasDelivery;

    public DeliveryStateForAppDTO( ) {

    }
 
	 
    public String getDeliveryTime() {
        return DeliveryTime;
    }
 

    public void setDeliveryTime(String deliveryTime) {
        DeliveryTime = deliveryTime;
    }
  
	 
    /**
     * Kept as a free string. Although its javadoc lists numbered cases, nothing here parses or
     * checks those values.
     */
    public String getDeliveryDesc() {
        return DeliveryDesc;
    }
 
    public void setDeliveryDesc(String deliveryDesc) {
        DeliveryDesc = deliveryDesc;
    }
 
    /**
     * False by default, so delivery counts as off until the setter turns it on.
     */
    public boolean isHasDelivery() {
        return HasDelivery;
    }
 

    public void setHasDelivery(boolean hasDelivery) {
        HasDelivery = hasDelivery;
    }

 
}
