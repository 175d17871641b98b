/*
 * Queues receipts and prints them one at a time on a printer chosen by AppContext's
 * PrinterConentType. Items arrive through server requests whose results come back in getData, or
 * directly through printRA_VoucherAll, printBalance and printKouBei. Each is appended to
 * printerData, some of them Config.PrintTimes times, and printDate starts the head item when
 * nothing is printing. The printer reports back through PrintFinishCallBack: printSuess drops the
 * head and starts the next one, while printFail only clears isPrinting. With type 0 and a
 * disconnected work thread, the whole queue is emptied.
 */
package com.welbelix.shopass.print;

import android.content.Context;

import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.PrintFinishCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.core.Config;
import com.welbelix.shopass.httpsmodel.Order;
import com.welbelix.shopass.model.DeliveryOrderForAppDTO;
import com.welbelix.shopass.model.PrintBalaceModel;
import com.welbelix.shopass.model.RA_PaymentVoucher;
import com.welbelix.shopass.model.RA_RefundVoucher;
import com.welbelix.shopass.model.RA_VoucherAll;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;

import java.util.ArrayList;
import java.util.List;

public class MikePrint implements BaseFinal.GetDataListener, PrintFinishCallBack {

    /**
     * Created eagerly when the class initializes, so the printer type in AppContext at that moment
     * picks the first printer.
     */
    private static MikePrint ourInstance = new MikePrint();
    public static MikePrint getInstance() {
        return ourInstance;
    }
    private PrintText printUntil;

    /**
     * Swapped by printDate whenever the configured type no longer matches the instance's class.
     */
    private PrintInterface printer;



    //单例
    private MikePrint() {
      initPrinter();

        printerData = new ArrayList<Object>();
    }



    /**
     * 按连接类型创建打印机
     */


    private void initPrinter() {
        // Type 0 gives BluePrinter and 3 gives LianDiPrinter; every other value, including 1 and
        // 2, gives PosPrinter.
        if (AppContext.getInstance().PrinterConentType == 0) {
            printer = new BluePrinter(this);
        } else if (AppContext.getInstance().PrinterConentType == 3) {
            printer = new LianDiPrinter(this);
        } else {
            printer = new PosPrinter(this);
        }
    }

    /**
     * 待打印的数据
     */

    private List<Object> printerData;
    /**
     * Set by PrintLists before the printer is called and cleared by either callback; while it is
     * true, printDate only leaves new items in the queue.
     */
    private boolean isPrinting = false;

    /**
     * 获取退款的数据
     *
     * @param payId
     */
    public void getRefund(String payId, Context context) {
        // When the type is 0 and the work thread is missing or disconnected, isPrint also clears
        // the queue and no request is sent.
        if (isPrint()) {
            new ServerFactory().getServer().GetPrintRefundInfo(context, payId, this, "");
        }
    }

    /**
     * 获取支付凭证数据
     *
     * @param payId
     */
    public void getPayInfo(String payId, Context context) {
        if (isPrint()) {
            new ServerFactory().getServer().GetPrintPaymentInfo(context, payId, this, "");
        }
    }
    /**
     * 获取外卖单
     *
     * @param DeliveryOrderID
     */
    public void getSellOut(String DeliveryOrderID, Context context) {
        if (isPrint()) {
            new ServerFactory().getServer().GetDeliveryOrder(context, DeliveryOrderID, this, "");
        }
    }
    /**
     * 获取口碑
     *
     * @param koubeiId
     */
    public void getKoubei(String koubeiId, Context context) {
        if (isPrint()) {
            new ServerFactory().getServer().KBGetOrderDetail(context, koubeiId, this, "");
        }
    }


    @Override
    public void getData(Object data, String type) {

        // A List is taken as payment vouchers and added in PrintTimes full rounds; for example,
        // with PrintTimes 2 and the list [a, b], the queue receives a, b, a, b.
        if (data != null && data instanceof List) {
            List<RA_PaymentVoucher> list = (List<RA_PaymentVoucher>) data;
            for (int i = 0; i < Config.PrintTimes; i++) {
                for (int j = 0; j < list.size(); j++) {
                    printerData.add(list.get(j));
                }
            }
            printDate();
        } else if (data != null && data instanceof RA_RefundVoucher) {
            for (int i = 0; i < Config.PrintTimes; i++) {
                printerData.add(data);
            }
            printDate();
        } else if (data != null && data instanceof DeliveryOrderForAppDTO) {
            for (int i = 0; i < Config.PrintTimes; i++) {
                printerData.add(data);
            }
            printDate();
        }else if (data != null && data instanceof Order) {
                printerData.add(data);
            printDate();
        }

    }

    @Override
    public void getDataError(Throwable t, String strMsg) {


    }

    private void printDate() {
        // While an item is printing, new items wait; printSuess reaches them when it moves down
        // the queue.
        if (!isPrinting) {
            // The type can change after construction, so the printer instance is rebuilt here to
            // match it before anything prints.
            if (AppContext.getInstance().PrinterConentType == 0) {
                if (!(printer instanceof BluePrinter)) {
                    printer = null;
                    printer = new BluePrinter(this);
                }

            }
            if (AppContext.getInstance().PrinterConentType == 1 || AppContext.getInstance().PrinterConentType == 2) {
                if (!(printer instanceof PosPrinter)) {
                    printer = null;
                    printer = new PosPrinter(this);
                }

            }
            if (AppContext.getInstance().PrinterConentType == 3) {
                if (!(printer instanceof LianDiPrinter)) {
                    printer = null;
                    printer = new LianDiPrinter(this);
                }

            }
            // The head is printed but not removed; only printSuess removes it.
            if (printerData != null && printerData.size() > 0) {
                PrintLists(printerData.get(0));
            }
        }
    }

    public void printRA_VoucherAll(RA_VoucherAll ra_voucherAll, Context context) {
        // This only warns; the items are still queued, and PrintLists clears the queue through
        // isPrint if the printer is still not connected.
        isCanPrinter(context);
        List<RA_PaymentVoucher> p = ra_voucherAll.getPaymentVouchers();
        List<RA_RefundVoucher> r = ra_voucherAll.getRefundVouchers();
        // Each round adds all payments and then all refunds; for example, with PrintTimes 2, p =
        // [a] and r = [x], the queue receives a, x, a, x.
        for (int i = 0; i < Config.PrintTimes; i++) {
            if (p != null) {
                for (int j = 0; j < p.size(); j++) {
                    printerData.add(p.get(j));
                }
            }
            if (r != null) {
                for (int j = 0; j < r.size(); j++) {
                    printerData.add(r.get(j));
                }
            }
        }
        printDate();
    }

    public void printBalance(PrintBalaceModel model, Context context) {
        isCanPrinter(context);
        printerData.add(model);
        printDate();
    }

    public void printKouBei(Order model, Context context) {
       isCanPrinter(context);
        printerData.add(model);
        printDate();
    }

    /**
     * Synchronized so that two starts cannot interleave. isPrinting is set just before dispatch,
     * so only the five known item types mark the queue busy.
     */
    private synchronized void PrintLists(Object o) {
        if (isPrint()) {

            if (o instanceof RA_PaymentVoucher) {
                RA_PaymentVoucher p = (RA_PaymentVoucher) o;
                isPrinting = true;
                printer.printZhiFuPinZhen(p);
            } else if (o instanceof RA_RefundVoucher) {
                RA_RefundVoucher r = (RA_RefundVoucher) o;
                isPrinting = true;
                printer.printRefuse(r);
            } else if (o instanceof DeliveryOrderForAppDTO) {
                DeliveryOrderForAppDTO r = (DeliveryOrderForAppDTO) o;
                isPrinting = true;
                printer.printSellOut(r);
            } else if (o instanceof PrintBalaceModel) {

                isPrinting = true;
                printer.printSummary((PrintBalaceModel) o);
            }else if (o instanceof Order) {
                isPrinting = true;
                printer.printkouBei((Order)o);
            }


        }
    }

    /**
     * Only type 0 is checked; every other type always counts as ready. Note the side effect: a
     * failed check empties the queue.
     */
    private boolean isPrint() {
        boolean isOk = true;

        if (AppContext.getInstance().PrinterConentType == 0) {
            if (WorkService.workThread == null || !WorkService.workThread.isConnected()) {
                clearPrintList();
                return false;
            }
        }
        return isOk;
    }
    private void isCanPrinter(Context context) {

        if (AppContext.getInstance().PrinterConentType == 0) {
            if (AppContext.getInstance().PrinterConentType == 0) {
                if (WorkService.workThread == null || !WorkService.workThread.isConnected()) {
                    // Warning only; the caller goes on queuing and printing.
                    BinGoToast.showToast(context, "请连接蓝牙打印机", 0);
                }
            }
        }
    }

    @Override
    public void printSuess() {
        // Assumes the head is the item that has just been printed, which holds because PrintLists
        // always prints printerData.get(0).
        isPrinting = false;
        printerData.remove(0);
        if (printerData.size() > 0) {
            PrintLists(printerData.get(0));
        }
    }

    @Override
    public void printFail() {
        // The failed item stays at the head and is printed again on the next printDate call, which
        // happens when new data is queued.
        isPrinting = false;

    }
private void clearPrintList(){
    // Drops every pending item, including all copies queued for PrintTimes.
    printerData.clear();
}
}
