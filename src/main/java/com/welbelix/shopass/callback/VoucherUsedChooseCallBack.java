/*
 * Two hooks, chooseSuess and detaile, each receiving a Voucher.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.Voucher;

public interface VoucherUsedChooseCallBack {
	public void chooseSuess(Voucher model);
	public void detaile(Voucher model);
}
