/*
 * Listener for add, subtract and weight changes on a Food item, each given its position.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.Food;

public interface DianCaiMenuCallBack {
	public void AddCallBack(Food model,int Poistion);
	public void minusCallBack(Food model,int Poistion);
	public void changeWeight(int Poistion,Food model,double dou);
}
