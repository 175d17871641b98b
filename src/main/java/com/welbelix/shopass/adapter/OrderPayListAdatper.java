package com.welbelix.shopass.adapter;

/**
 * 结算信息，折扣优惠
 * 
 * 
 */
public class OrderPayListAdatper {

}
