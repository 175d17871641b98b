/*
 * Open and Close receive a Food. The picture, add and subtract hooks instead receive a group
 * position and an inner position.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.Food;

public interface FoodMenuCallBack {

	/**
	 * 展开
	 * @param model
	 */
	public void Open(Food model);
	
	/**
	 * 关闭
	 * @param model
	 */
	public void Close(Food model);
	
	public void PicOnclick(int groupPostion,int Poistion);
	
	public void AddCallBack(int groupPostion,int Poistion);
	public void minusCallBack(int groupPostion,int Poistion);
	
}
