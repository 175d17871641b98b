/*
 * Single hook, voucherUsed, that receives a Voucher.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.Voucher;

public interface VoucherUsed {
	public void voucherUsed(Voucher model);
}
