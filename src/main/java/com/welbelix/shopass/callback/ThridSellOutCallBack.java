/*
 * Nine hooks, each taking an Order from the httpsmodel package. That is a different type from the
 * model.Order used by OrderNoTableCallandGetMealCallBack.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.httpsmodel.Order;

public interface ThridSellOutCallBack {

	public void acceptSellOut(Order ord);
	public void mealPreparation(Order ord);
	public void sendSellOut(Order ord);

	public void approvalRefund(Order ord);
	public void refusingRrefund(Order ord);
	public void notifySellOut(Order ord);
	public void cancellSell(Order ord);
	public void cancellSellOut(Order ord);
	public void underSellOut(Order ord);
}
