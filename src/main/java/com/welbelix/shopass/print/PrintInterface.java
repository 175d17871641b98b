/*
 * Declares the receipt jobs a printer backend offers, namely payment and refund vouchers, two
 * delivery-slip layouts, a reconciliation summary and a per-order print, plus finishPrint, which
 * reports whether a job succeeded.
 */
package com.welbelix.shopass.print;

import com.welbelix.shopass.httpsmodel.Order;
import com.welbelix.shopass.model.DeliveryOrderForAppDTO;
import com.welbelix.shopass.model.PrintBalaceModel;
import com.welbelix.shopass.model.RA_PaymentVoucher;
import com.welbelix.shopass.model.RA_RefundVoucher;

public interface PrintInterface {
    void  printZhiFuPinZhen(RA_PaymentVoucher payInfo);
    void  printRefuse(RA_RefundVoucher refuseModel);
    void  finishPrint(boolean isSuess);
    void  printSellOut(DeliveryOrderForAppDTO selloutModel);
    void  printSelloutOtherPlatform(Order sellOutModel);
    void  printSummary(PrintBalaceModel balaceModel);
    void  printkouBei(Order order);
}
