/*
 * Holds Voucher objects in a usable list and an unusable list; the class has no rule for which
 * goes where, and either list is null until set.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class AllVouchers {
	private List<Voucher> CanUseList;
	private List<Voucher> CannotUseList;
	public List<Voucher> getCanUseList() {
		return CanUseList;
	}
	public void setCanUseList(List<Voucher> canUseList) {
		CanUseList = canUseList;
	}
	public List<Voucher> getCannotUseList() {
		return CannotUseList;
	}
	public void setCannotUseList(List<Voucher> cannotUseList) {
		CannotUseList = cannotUseList;
	}
	
	
}
