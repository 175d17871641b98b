/*
 * Delivers a desk string together with an SATableDto to the listener.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.modeldiancai.SATableDto;

public interface DiancaiSearchTableClickCallBack {

	public void callBack(String desk,SATableDto saTableDto);
}
