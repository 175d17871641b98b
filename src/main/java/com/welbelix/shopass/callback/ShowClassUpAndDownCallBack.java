/*
 * Edit and Delect take a position, while onEditOrderType also passes a ClassTypeModel.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.ClassTypeModel;

public interface ShowClassUpAndDownCallBack {

	public void Edit(int Poistion);
	
	public void Delect(int Poistion);
	
	public void onEditOrderType(ClassTypeModel model,int Poistion);
}
