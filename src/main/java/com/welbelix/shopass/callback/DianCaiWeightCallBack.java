/*
 * Reports a new double weight for the Food entry at a position.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.Food;

public interface DianCaiWeightCallBack {

	public void changeWeight(int position,Food model,double weight);
}
