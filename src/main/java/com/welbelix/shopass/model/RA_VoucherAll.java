/*
 * Bundles a list of payment receipts with a list of refund receipts; each list is null until set
 * and is returned as the same object that was stored.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class RA_VoucherAll {

    private List<RA_PaymentVoucher> PaymentVouchers;
    private List<RA_RefundVoucher> RefundVouchers;

    public List<RA_PaymentVoucher> getPaymentVouchers() {
        return PaymentVouchers;
    }

    public void setPaymentVouchers(List<RA_PaymentVoucher> PaymentVouchers) {
        this.PaymentVouchers = PaymentVouchers;
    }

    public List<RA_RefundVoucher> getRefundVouchers() {
        return RefundVouchers;
    }

    public void setRefundVouchers(List<RA_RefundVoucher> RefundVouchers) {
        this.RefundVouchers = RefundVouchers;
    }
}
