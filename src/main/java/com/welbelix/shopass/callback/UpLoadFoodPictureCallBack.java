/*
 * Passes an ImageView, an EXDish and a position in one call.
 */
package com.welbelix.shopass.callback;

import android.widget.ImageView;

import com.welbelix.shopass.model.EXDish;

public interface UpLoadFoodPictureCallBack {
	
	public void upLoadFoodPictureCallBack(ImageView iv,EXDish model,int Poistion);
}
