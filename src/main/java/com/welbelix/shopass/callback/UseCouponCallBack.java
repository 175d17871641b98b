/*
 * Single hook that hands a ViewVoucherDTO to the listener.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.ViewVoucherDTO;

public interface UseCouponCallBack {
	
	public void CounponCallBack(ViewVoucherDTO model);

}
