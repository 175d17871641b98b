/*
 * Three hooks, each passed an Order from the model package and its position.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.Order;

public interface OrderNoTableCallandGetMealCallBack {

	public void callMeat(Order order,int pos);
	public void getAlreadyGet(Order order,int pos);
	public void closeOrder(Order order,int pos);
}
