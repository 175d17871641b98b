/*
 * Single hook passing a SetMealExperienceDtos entry to the listener.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.SetMealExperienceDtos;

public interface SetMeatChangePraCallBack {

	public void setMeatChangeChange(SetMealExperienceDtos model);
}
