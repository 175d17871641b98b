/*
 * Prints receipts on the eptapi terminal printer: payment and refund vouchers, two delivery-ticket
 * layouts, a reconciliation summary and a pre-order ticket. Each public print method wraps its
 * layout in an anonymous Printer.Progress. Its doPrint writes text top to bottom, switching among
 * three Printer.Format objects and a gray level before each block. The formats and the date
 * formatter are built once in the constructor and shared by every job. Every outcome goes through
 * finishPrint: onFinish, onCrash and a RequestException thrown by start() all call it. The
 * constructor's PrintFinishCallBack therefore hears about success or failure from this one place.
 */
package com.welbelix.shopass.print;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.eptapi.exception.RequestException;
import com.welbelix.shopass.callback.PrintFinishCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.Order;
import com.welbelix.shopass.httpsmodel.OrderDiscount;
import com.welbelix.shopass.httpsmodel.OrderDish;
import com.welbelix.shopass.httpsmodel.User;
import com.welbelix.shopass.model.BalanceList;
import com.welbelix.shopass.model.DeliveryOrderForAppDTO;
import com.welbelix.shopass.model.PrintBalaceModel;
import com.welbelix.shopass.model.RA_OrderInfoDish;
import com.welbelix.shopass.model.RA_OrderPayInfo;
import com.welbelix.shopass.model.RA_PaymentVoucher;
import com.welbelix.shopass.model.RA_RefundVoucher;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds no per-job state beyond the objects set in the constructor. Each print method takes its
 * data as a final parameter, so the anonymous Progress can read it later when doPrint runs.
 */
public class LianDiPrinter implements PrintInterface {

    /**
     * Receives every print outcome through finishPrint. It is dereferenced there without a null
     * check, so the constructor must be given a non-null callback.
     */
    private PrintFinishCallBack printFinishCallBack;
    /**
     * Shared by every job to stamp the print time at minute precision. It is created once here
     * rather than per job.
     */
    private SimpleDateFormat time;
    /**
     * The full rule ends in its own newline, so it can be printed as a complete line.
     * middlespaceLine has no newline; callers put it on both sides of a section label and append
     * the newline themselves.
     */
    private String spaceLine = "--------------------------------\n";
    private String middlespaceLine = "-------------";
    /**
     * Three reusable formats: bigBlaceFormat for ticket titles, smallFormat for ordinary lines,
     * and hieghtFormat for amounts and key numbers. Print code passes them to setFormat before
     * each block.
     */
    private Printer.Format bigBlaceFormat;
    private Printer.Format smallFormat;
    private Printer.Format hieghtFormat;

    public LianDiPrinter(final PrintFinishCallBack printFinishCallBack) {
        this.printFinishCallBack = printFinishCallBack;
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm");


        // Both the Chinese (Hz) scale and the ASCII scale are set on each format. Mixed text such
        // as "取餐号：1234" is then scaled alike in both scripts.
        bigBlaceFormat = new Printer.Format();
        bigBlaceFormat.setHzScale(Printer.Format.HZ_SC2x2);
        bigBlaceFormat.setAscScale(Printer.Format.AscScale.SC2x2);

        // 1x1 scale is the baseline. Every layout returns to it after an emphasized block, so
        // rules and detail lines stay at the base size.
        smallFormat = new Printer.Format();
        smallFormat.setHzScale(Printer.Format.HZ_SC1x1);
        smallFormat.setAscScale(Printer.Format.AscScale.SC1x1);

        // 1x2 scale, used for amounts, order numbers and other lines that should stand out without
        // the 2x2 title size.
        hieghtFormat = new Printer.Format();
        hieghtFormat.setHzScale(Printer.Format.HZ_SC1x2);
        hieghtFormat.setAscScale(Printer.Format.AscScale.SC1x2);

    }


    @Override
    public void printZhiFuPinZhen(final RA_PaymentVoucher payInfo) {
        try {
            // The layout only runs once start() is called below; results come back through
            // onFinish or onCrash.
            Printer.Progress printTask = new Printer.Progress() {

                @Override
                public void onCrash() {
                    // A crash during the job is reported as a plain failure; no error detail
                    // reaches the callback.
                    finishPrint(false);
                }

                @Override
                public void doPrint(Printer printer) throws Exception {
                    final TextFormatUtil textFormatUtil = new TextFormatUtil();
                    // The code turns the eptapi auto-truncation option off before any text is
                    // printed.
                    printer.setAutoTrunc(false);
                    printer.setGray(10);

                    printer.setFormat(bigBlaceFormat);

                    printer.printMid("支付凭证\n");
                    printer.setGray(0);
                    printer.setFormat(smallFormat);
                    printer.printMid("(" + payInfo.getRestName() + "）\n");
                    printer.printMid(spaceLine);

                    // A stored-value card payment (pay type "储值卡") prints only the paid-up amount.
                    // Any other pay type prints receivable, payment discount, paid-up and the
                    // amount the user paid, in that order. This equals call dereferences
                    // getPayType() directly.
                    if (payInfo.getPayType().equals("储值卡")) {
                        printer.setGray(10);
                        printer.setFormat(hieghtFormat);
                        printer.printText(textFormatUtil.printMSGBig("实收金额", payInfo.getPaidupAmount()) + "\n");
                    } else {
                        printer.setGray(10);
                        printer.setFormat(hieghtFormat);
                        printer.printText(textFormatUtil.printMSGBig("应收金额", payInfo.getPayAmount()) + "\n");
                        printer.setFormat(smallFormat);
                        printer.setGray(0);
                        printer.printText(textFormatUtil.printSmall("支付折扣", payInfo.getDiscountAmount()).toString());
                        printer.setGray(10);
                        printer.setFormat(hieghtFormat);
                        printer.printText(textFormatUtil.printMSGBig("实收金额", payInfo.getPaidupAmount()).toString() + "\n");
                        printer.setFormat(smallFormat);
                        printer.setGray(0);
                        printer.printText(textFormatUtil.printSmall("用户实收", payInfo.getUserPayAmount()).toString());

                    }

                    printer.setGray(0);
                    printer.setFormat(smallFormat);
                    printer.printText(spaceLine);

                    // LinkedHashMap keeps insertion order, so printMSG receives the labels in
                    // exactly the order put here: remark, time, method, account, voucher, serial.
                    LinkedHashMap<String, String> leftMsgMap = new LinkedHashMap<>();
                    leftMsgMap.put("支付说明", payInfo.getRemark());
                    leftMsgMap.put("支付时间", payInfo.getPayTime());
                    leftMsgMap.put("支付方式", payInfo.getPayType());
                    leftMsgMap.put("支付账号", payInfo.getOpenNo());
                    leftMsgMap.put("支付凭证", payInfo.getOrderNo());
                    leftMsgMap.put("账单流水", payInfo.getSerialNo());
                    printer.setFormat(smallFormat);
                    printer.printText(textFormatUtil.printMSG(leftMsgMap));
                    printer.printMid(spaceLine);
                    // The print time is the moment doPrint runs, not when printZhiFuPinZhen was
                    // called.
                    Date nowTime = new Date();
                    printer.printText(textFormatUtil.printSmall("打印时间", time.format(nowTime)).toString());
                    // Five blank lines are fed after the last text line.
                    printer.feedLine(5);


                }

                // Only a finish with arg0 equal to Printer.ERROR_NONE is reported as success.
                @Override
                public void onFinish(int arg0) {
                    finishPrint(arg0 == Printer.ERROR_NONE);
                }
            };
            // Queues the job. Nothing above runs until the printer accepts it.
            printTask.start();
        } catch (RequestException e) {
            e.printStackTrace();
            finishPrint(false);
        }
    }

    @Override
    public void printRefuse(final RA_RefundVoucher payInfo) {
        try {
            Printer.Progress printTask = new Printer.Progress() {

                @Override
                public void onCrash() {
                    finishPrint(false);
                }

                @Override
                public void doPrint(Printer printer) throws Exception {
                    final TextFormatUtil textFormatUtil = new TextFormatUtil();
                    printer.setGray(10);
                    printer.setAutoTrunc(false);

                    printer.setFormat(bigBlaceFormat);
                    printer.printMid("退款凭证\n");
                    printer.setGray(0);
                    printer.setFormat(smallFormat);
                    printer.printMid("(" + payInfo.getRestName() + "）\n");
                    printer.printMid(spaceLine);
                    printer.setGray(10);
                    printer.setFormat(hieghtFormat);
                    // The refund amount is the only line printed in hieghtFormat. Gray and format
                    // go back to 0 and small right after, so the detail map prints at base size.
                    printer.printText(textFormatUtil.printMSGBig("退款金额", payInfo.getPayAmount()) + "\n");

                    printer.setGray(0);
                    printer.setFormat(smallFormat);
                    printer.printText(spaceLine);


                    // The labels print in this insertion order. The payment voucher number
                    // (getOrderNo) comes last so the refund can be matched to its payment.
                    LinkedHashMap<String, String> leftMsgMap = new LinkedHashMap<>();
                    leftMsgMap.put("退款时间", payInfo.getPayTime());
                    leftMsgMap.put("退款方式", payInfo.getPayType());
                    leftMsgMap.put("退款账号", payInfo.getOpenNo());
                    leftMsgMap.put("退款凭证", payInfo.getRefundNo());
                    leftMsgMap.put("支付凭证", payInfo.getOrderNo());
                    printer.printText(textFormatUtil.printMSG(leftMsgMap));

                    printer.printText(spaceLine);

                    Date nowTime = new Date();
                    // Operator and print time come after the closing rule, each as its own small
                    // line.
                    printer.printText(textFormatUtil.printSmall("操作人员", payInfo.getOperator()).toString());
                    printer.printText(textFormatUtil.printSmall("打印时间", time.format(nowTime)).toString());
                    printer.feedLine(5);
                }

                @Override
                public void onFinish(int arg0) {
                    // As with the payment voucher, the finish code is reduced to a boolean before
                    // reaching the callback.
                    finishPrint(arg0 == Printer.ERROR_NONE);
                }
            };
            printTask.start();

        } catch (RequestException e) {
            e.printStackTrace();
            finishPrint(false);
        }
    }

    @Override
    public void finishPrint(boolean isSuess) {
        if (isSuess) {
            printFinishCallBack.printSuess();
        } else {
            printFinishCallBack.printFail();
        }
    }

    @Override
    public void printSellOut(final DeliveryOrderForAppDTO selloutModel) {
        try {
            Printer.Progress printTask = new Printer.Progress() {

                @Override
                public void onCrash() {
                    finishPrint(false);
                }

                @Override
                public void doPrint(Printer printer) throws Exception {
                    final TextFormatUtil textFormatUtil = new TextFormatUtil();

                    printer.setGray(10);
                    printer.setFormat(bigBlaceFormat);
                    printer.printMid("外卖单\n");

                    // The shop line is built from the logged-in member user on each print. A
                    // non-empty branch name is appended in parentheses: RName "Cafe" with branch
                    // "East" gives "Cafe(East)", and an empty or null branch gives just "Cafe".
                    User user = AppContext.getInstance().getMemberUser();
                    String rname = "";
                    if (user.getBranchShopName() != null && !user.getBranchShopName().equals("")) {
                        rname = user.getRName() + "(" + user.getBranchShopName() + ")";
                    } else {
                        rname = user.getRName();
                    }

                    printer.setFormat(smallFormat);
                    printer.setGray(0);
                    printer.printMid(rname + "\n");
                    printer.printText("下单时间:" + selloutModel.getCreateTime() + "\n");
                    printer.printText(spaceLine);

                    printer.setGray(10);
                    printer.setFormat(hieghtFormat);
                    printer.printMid("订单编号：" + selloutModel.getDeliveryNumber() + "\n");
                    // pickup orders use the last four digits of the phone as pickup number
                    if (selloutModel.getDeliveryType().equals("上门自取")) {
                        // substring from length minus four keeps the last four characters. A phone
                        // "0212345678" prints as 取餐号：5678.
                        printer.printMid("取餐号：" + selloutModel.getPhone().substring(selloutModel.getPhone().length() - 4) + "\n");
                    }

                    printer.setGray(0);
                    printer.setFormat(smallFormat);
                    printer.printText(spaceLine);

                    printer.setFormat(hieghtFormat);
                    printer.setGray(5);
                    // Pay state is shown at gray 5, a level used only on this line in this layout.
                    printer.printMid((selloutModel.isPay() ? "[已支付]" : "[未支付]") + "\n");
                    printer.printMid(selloutModel.getDeliveryType() + ":" + selloutModel.getDeliveryTime() + "\n");

                    printer.setFormat(smallFormat);
                    printer.setGray(0);
                    printer.printMid(middlespaceLine + "菜品" + middlespaceLine + "\n");
                    printer.printText(textFormatUtil.printMenuTitle());


                    // All dish rows are collected first and sent in one printText call. Each row's
                    // text comes from TextFormatUtil.printDish, under the column header from
                    // printMenuTitle.
                    StringBuffer dishText = new StringBuffer();
                    List<RA_OrderInfoDish> order = selloutModel.getExOrderDishes();
                    for (int i = 0; i < order.size(); i++) {
                        dishText.append(textFormatUtil.printDish(order.get(i)));
                    }
                    printer.printText(dishText.toString());

                    printer.printMid(middlespaceLine + "其他" + middlespaceLine + "\n");
                    // Read here but used only further down, after the fee map and total have
                    // printed.
                    List<RA_OrderPayInfo> dishPayInfo = selloutModel.getDisountList();

                    // Delivery and pack fees always print, even when zero. The "" + value
                    // concatenation turns the numbers into strings, so a null amount prints as
                    // "null".
                    LinkedHashMap<String, String> feeMap = new LinkedHashMap<>();
                    feeMap.put("配送费用", "" + selloutModel.getDeliveryAmount());
                    feeMap.put("打包费用", "" + selloutModel.getPackAmount());
                    printer.printText(textFormatUtil.printMSG(feeMap));
                    printer.printText(spaceLine);
                    printer.printText(textFormatUtil.printSmall("总计", "" + selloutModel.getTatalAmount()).toString());

                    // keep only real discounts; fees and the consumption amount are printed elsewhere
                    ArrayList<RA_OrderPayInfo> discountItems = new ArrayList<>();
                    if (dishPayInfo != null && dishPayInfo.size() > 0) {
                        for (int i = 0; i < dishPayInfo.size(); i++) {
                            // The name is matched exactly against three labels. A discount entry
                            // named "配送费用" is therefore dropped here, because the same fee was
                            // already printed from getDeliveryAmount. Example: [配送费用 5, 满减 3]
                            // leaves only 满减, printed as "-3".
                            if (!dishPayInfo.get(i).getName().equals("配送费用")
                                    && !dishPayInfo.get(i).getName().equals("打包费用")
                                    && !dishPayInfo.get(i).getName().equals("消费金额")) {
                                discountItems.add(dishPayInfo.get(i));
                            }
                        }
                    }
                    printer.printText(spaceLine);
                    if (discountItems.size() > 0) {
                        // Keys are discount names. Two entries with the same name collapse into
                        // one line that shows the later amount, in the position of the first.
                        LinkedHashMap<String, String> discount = new LinkedHashMap<>();
                        for (int i = 0; i < discountItems.size(); i++) {
                            discount.put(discountItems.get(i).getName(), "-" + discountItems.get(i).getAmount());
                        }

                        printer.printText(textFormatUtil.printMSG(discount));
                        printer.printText(spaceLine);
                    }

                    // A paid order shows the paid-up amount, then a method line only for payType 1
                    // or 2. Other pay types get no method line. An unpaid order shows
                    // getReceiptAmount as the amount due.
                    if (selloutModel.isPay()) {
                        printer.setFormat(hieghtFormat);
                        printer.setGray(10);
                        printer.printText(textFormatUtil.printMSGBig("实收金额", "￥" + selloutModel.getPaidupAmount() + "\n"));
                        if (selloutModel.getPayType() == 1) {
                            printer.setFormat(smallFormat);
                            printer.setGray(0);
                            printer.printText(textFormatUtil.printSmall("支付宝", selloutModel.getPaidupAmount() + "").toString());
                        } else if (selloutModel.getPayType() == 2) {
                            printer.setFormat(smallFormat);
                            printer.setGray(0);
                            printer.printText(textFormatUtil.printSmall("微信", selloutModel.getPaidupAmount() + "").toString());
                        }
                    } else {
                        printer.setFormat(hieghtFormat);
                        printer.setGray(10);
                        printer.printText(textFormatUtil.printMSGBig("应收金额", "￥" + selloutModel.getReceiptAmount()));
                    }


                    printer.setFormat(smallFormat);
                    printer.setGray(0);
                    printer.printText(spaceLine);

                    printer.setFormat(hieghtFormat);
                    printer.setGray(10);
                    // A null remark prints as an empty value rather than the word "null".
                    String remark = selloutModel.getRemark() == null ? "" : selloutModel.getRemark();
                    printer.printText(textFormatUtil.printMSGBig("备注", remark) + "\n");
                    printer.setFormat(smallFormat);
                    printer.setGray(0);
                    printer.printText(spaceLine);
                    printer.setFormat(hieghtFormat);
                    printer.setGray(10);
                    // Name, phone and address each print at 1x2 scale with no label. An empty
                    // value is passed to printSmallNoMaoHao, and a newline is appended to each.
                    printer.printText(textFormatUtil.printSmallNoMaoHao(selloutModel.getName(), "") + "\n");
                    printer.printText(textFormatUtil.printSmallNoMaoHao(selloutModel.getPhone(), "") + "\n");

                    printer.printText(textFormatUtil.printSmallNoMaoHao(selloutModel.getAddress(), "") + "\n");

                    printer.setFormat(smallFormat);
                    printer.setGray(0);
                    printer.printText(spaceLine);

                    Date nowTime = new Date();
                    printer.printText("打印时间:" + time.format(nowTime).toString() + "\n");
                    printer.feedLine(5);
                }

                @Override
                public void onFinish(int arg0) {
                    finishPrint(arg0 == Printer.ERROR_NONE);
                }
            };
            printTask.start();

        } catch (RequestException e) {
            e.printStackTrace();
            finishPrint(false);
        }
    }


    @Override
    public void printSelloutOtherPlatform(final Order sellOutModel) {
        try {
            Printer.Progress printTask = new Printer.Progress() {

                @Override
                public void onCrash() {
                    finishPrint(false);
                }

                @Override
                public void doPrint(Printer printer) throws Exception {
                    final TextFormatUtil textFormatUtil = new TextFormatUtil();

                    printer.setGray(10);
                    printer.setAutoTrunc(false);
                    printer.setFormat(bigBlaceFormat);
                    printer.printMid("外卖单\n");
                    User user = AppContext.getInstance().getMemberUser();
                    String rname = "";
                    if (user.getBranchShopName() != null && !user.getBranchShopName().equals("")) {
                        rname = user.getRName() + "(" + user.getBranchShopName() + ")";
                    } else {
                        rname = user.getRName();
                    }
                    printer.setGray(0);
                    printer.setFormat(smallFormat);
                    printer.printText(rname + "\n");
                    printer.printText("下单时间:" + sellOutModel.getOrderTime() + "\n");
                    printer.printText(spaceLine);

                    printer.setFormat(hieghtFormat);
                    printer.setGray(10);
                    // The order number shown here is the shop's own day sequence, whatever the
                    // platform.
                    printer.printMid("订单编号：" + sellOutModel.getDaySeq() + "\n");
                    printer.setFormat(smallFormat);
                    printer.setGray(0);
                    printer.printText(spaceLine);
                    printer.setFormat(hieghtFormat);
                    printer.setGray(10);
                    // Only payType 2 counts as paid. Any other value, including 1, prints the
                    // unpaid marker and later the computed amount due.
                    printer.printMid((sellOutModel.getPayType() == 2 ? "[已支付]" : "[未支付]") + "\n");

                    // tpType picks the platform line. Type 1 repeats the shop day sequence, types
                    // 2 to 4 print the platform's day sequence under their own label, and any
                    // other value prints no platform line.
                    if (sellOutModel.getTpType() == 1) {
                        printer.printMid("米客外卖:" + sellOutModel.getDaySeq() + "\n");
                    } else if (sellOutModel.getTpType() == 2) {

                        printer.printMid("美团外卖:" + sellOutModel.getTpDaySeq() + "\n");
                    } else if (sellOutModel.getTpType() == 3) {

                        printer.printMid("饿了么:" + sellOutModel.getTpDaySeq() + "\n");
                    } else if (sellOutModel.getTpType() == 4) {
                        printer.printMid("百度外卖:" + sellOutModel.getTpDaySeq() + "\n");
                    }

                    printer.setFormat(smallFormat);
                    printer.setGray(0);
                    printer.printText(sellOutModel.getDeliveryTypeName() + "\n");
                    printer.printText(middlespaceLine + "菜品" + middlespaceLine + "\n");
                    printer.printText(textFormatUtil.printMenuTitle());

                    StringBuffer dishText = new StringBuffer();
                    List<OrderDish> order = sellOutModel.getOrderDishList();
                    for (int i = 0; i < order.size(); i++) {
                        dishText.append(textFormatUtil.printDish(order.get(i)));
                    }
                    printer.printText(dishText.toString());

                    printer.printText(middlespaceLine + "-其他" + middlespaceLine + "\n");

                    // Delivery and box fees always print here, even when zero, unlike the
                    // pre-order ticket, which skips zero or null fees.
                    printer.printText(textFormatUtil.printSmall("配送费", sellOutModel.getDeliveryFee() + "").toString());
                    printer.printText(textFormatUtil.printSmall("餐盒费", sellOutModel.getBoxFee() + "").toString());

                    printer.printText(spaceLine);
                    printer.printText(textFormatUtil.printSmall("总计", sellOutModel.getTotalMoney() + "").toString());
                    printer.printText(spaceLine);

                    // Every discount from the order is listed, with no name filtering. The list is
                    // read without a null check, and repeated names collapse as in the map above.
                    List<OrderDiscount> OrderDiscountList = sellOutModel.getOrderDiscountList();
                    if (OrderDiscountList.size() > 0) {
                        LinkedHashMap<String, String> discount = new LinkedHashMap<>();
                        for (int i = 0; i < OrderDiscountList.size(); i++) {
                            discount.put(OrderDiscountList.get(i).getName(), "-" + OrderDiscountList.get(i).getDiscountMoney());
                        }
                        printer.printText(textFormatUtil.printMSG(discount));
                        printer.printText(spaceLine);
                    }

                    if (sellOutModel.getPayType() == 2) {
                        printer.setFormat(hieghtFormat);
                        printer.setGray(10);
                        printer.printText(textFormatUtil.printMSGBig("实收金额", "￥" + sellOutModel.getReceiptMoney()));
                    } else {
                        printer.setFormat(hieghtFormat);
                        printer.setGray(10);
                        // The amount due is computed as total minus discount, then turned into a
                        // double. Total 50.00 with discount 8.50 gives 41.5, so the trailing zero
                        // of the BigDecimal is lost.
                        printer.printText(textFormatUtil.printMSGBig("应收金额", "￥" + sellOutModel.getTotalMoney().subtract(sellOutModel.getDiscountMoney()).doubleValue()));
                    }

                    printer.setFormat(smallFormat);
                    printer.setGray(0);
                    printer.printText(spaceLine);
                    printer.setFormat(hieghtFormat);
                    printer.setGray(10);
                    String remark = sellOutModel.getRemark() == null ? "" : sellOutModel.getRemark();
                    printer.printText(textFormatUtil.printMSGBig("备注", remark) + "\n");
                    printer.setFormat(smallFormat);
                    printer.setGray(0);
                    printer.printText(spaceLine);
                    printer.setFormat(hieghtFormat);
                    printer.setGray(10);
                    // Recipient lines are printed as printSmallNoMaoHao returns them, with no
                    // newline added here.
                    printer.printText(textFormatUtil.printSmallNoMaoHao(sellOutModel.getRecipientName(), ""));
                    printer.printText(textFormatUtil.printSmallNoMaoHao(sellOutModel.getRecipientPhone(), ""));

                    printer.printText(textFormatUtil.printSmallNoMaoHao(sellOutModel.getRecipientAddress(), ""));

                    printer.setFormat(smallFormat);
                    printer.setGray(0);
                    printer.printText(spaceLine);
                    Date nowTime = new Date();
                    printer.printText("打印时间:" + time.format(nowTime).toString());
                    printer.feedLine(5);

                }

                @Override
                public void onFinish(int arg0) {
                    finishPrint(arg0 == Printer.ERROR_NONE);
                }
            };
            printTask.start();

        } catch (RequestException e) {
            e.printStackTrace();
            finishPrint(false);
        }
    }

    @Override
    public void printSummary(final PrintBalaceModel balanceModel) {
        try {
            Printer.Progress printTask = new Printer.Progress() {

                @Override
                public void onCrash() {
                    finishPrint(false);
                }

                @Override
                public void doPrint(Printer printer) throws Exception {
                    final TextFormatUtil textFormatUtil = new TextFormatUtil();
                    printer.setFormat(bigBlaceFormat);
                    printer.setGray(10);
                    printer.printMid("对账单\n");

                    User user = AppContext.getInstance().getMemberUser();
                    String rname = "";
                    if (user.getBranchShopName() != null && !user.getBranchShopName().equals("")) {
                        rname = user.getRName() + "(" + user.getBranchShopName() + ")";
                    } else {
                        rname = user.getRName();
                    }
                    printer.setFormat(smallFormat);
                    printer.setGray(0);
                    printer.printMid(rname + "\n");
                    // The period text comes from the model as already formatted; only the final
                    // print time uses the shared formatter.
                    printer.printMid(balanceModel.getTime() + "\n");
                    List<BalanceList> lists = balanceModel.getLists();

                    // Each section opens with a rule, its name at 1x2 scale, then another rule
                    // before the rows. An empty list prints only the header, one closing rule and
                    // the print time.
                    for (int i = 0; i < lists.size(); i++) {
                        printer.printText(spaceLine);
                        printer.setFormat(hieghtFormat);
                        printer.setGray(0);
                        printer.printMid(lists.get(i).getName() + "\n");
                        printer.setFormat(smallFormat);
                        printer.setGray(0);
                        printer.printText(spaceLine);
                        printer.printText(textFormatUtil.printBalnce(lists.get(i).getItemList()));
                    }
                    printer.printText(spaceLine);
                    Date nowTime = new Date();
                    printer.printText("打印时间:" + time.format(nowTime).toString());
                    printer.feedLine(5);

                }

                @Override
                public void onFinish(int arg0) {
                    finishPrint(arg0 == Printer.ERROR_NONE);
                }
            };
            printTask.start();

        } catch (RequestException e) {
            e.printStackTrace();
            finishPrint(false);
        }
    }

    /**
     * The platform pre-order ticket, with the lines of the Bluetooth printer's: pickup number, how
     * and when the customer eats, the dishes, fees, total and discounts.
     */
    @Override
    public void printkouBei(final Order orderModel) {
        // The frame matches the other jobs. A refused start() or a crash reports failure, and only
        // the finish code decides success.
        try {
            Printer.Progress printTask = new Printer.Progress() {

                @Override
                public void onCrash() {
                    finishPrint(false);
                }

                @Override
                public void doPrint(Printer printer) throws Exception {
                    final TextFormatUtil textFormatUtil = new TextFormatUtil();
                    printer.setGray(10);
                    printer.setFormat(bigBlaceFormat);
                    printer.printMid("预点订单\n");
                    User user = AppContext.getInstance().getMemberUser();
                    String rname = "";
                    // The same shop-name rule as the delivery tickets: the branch name is appended
                    // in parentheses only when it is non-empty.
                    if (user.getBranchShopName() != null && !user.getBranchShopName().equals("")) {
                        rname = user.getRName() + "(" + user.getBranchShopName() + ")";
                    } else {
                        rname = user.getRName();
                    }
                    printer.setGray(0);
                    printer.setFormat(smallFormat);
                    printer.printMid(rname + "\n");
                    printer.printText("下单时间:" + orderModel.getOrderTime() + "\n");
                    printer.printText(spaceLine);
                    printer.setFormat(hieghtFormat);
                    printer.setGray(10);
                    printer.printMid("取餐号：" + orderModel.getTakeNo() + "\n");
                    // A take type that is null or equal to "NO" skips the reservation line. Any
                    // other value, even an empty string, prints it.
                    if (orderModel.getTakeType() != null && !orderModel.getTakeType().equals("NO")) {
                        printer.printMid("预约取餐\n");
                    }
                    printer.setFormat(smallFormat);
                    printer.setGray(0);
                    printer.printText(spaceLine);
                    printer.printText("就餐方式:" + orderModel.getDinnerTypeShow() + "\n");
                    printer.printText("联系电话:" + orderModel.getRecipientPhone() + "\n");
                    // The meal time shows the immediate-pickup text only when takeType is exactly
                    // "NO". A null takeType falls through to getTableTime, so null suppresses the
                    // reservation line yet still prints a table time.
                    printer.printText("用餐时间:" + (orderModel.getTakeType() != null && orderModel.getTakeType().equals("NO") ? "立即取餐" : orderModel.getTableTime()) + "\n");
                    printer.printText("用餐人数:" + orderModel.getPeopleNumber() + "人\n");
                    printer.printText("备注:" + (orderModel.getRemark() == null ? "" : orderModel.getRemark()) + "\n");
                    printer.printText(textFormatUtil.printMenuTitle());
                    StringBuffer dishes = new StringBuffer();
                    for (OrderDish dish : orderModel.getOrderDishList()) {
                        dishes.append(textFormatUtil.printDish(dish));
                    }
                    printer.printText(dishes.toString());
                    // compareTo is used instead of equals so that 0.00 also counts as zero. A null
                    // or zero fee prints no line at all.
                    if (orderModel.getDeliveryFee() != null && orderModel.getDeliveryFee().compareTo(BigDecimal.ZERO) != 0) {
                        printer.printText(textFormatUtil.printSmall("配送费", orderModel.getDeliveryFee() + "").toString());
                    }
                    if (orderModel.getBoxFee() != null && orderModel.getBoxFee().compareTo(BigDecimal.ZERO) != 0) {
                        printer.printText(textFormatUtil.printSmall("餐盒费", orderModel.getBoxFee() + "").toString());
                    }
                    printer.printText(spaceLine);
                    printer.printText(textFormatUtil.printSmall("总计", orderModel.getTotalMoney() + "").toString());
                    printer.printText(spaceLine);
                    // The discount list is read without a null check. Entries with the same name
                    // merge into one line showing the later amount.
                    if (orderModel.getOrderDiscountList().size() > 0) {
                        LinkedHashMap<String, String> discount = new LinkedHashMap<>();
                        for (OrderDiscount d : orderModel.getOrderDiscountList()) {
                            discount.put(d.getName(), "-" + d.getDiscountMoney());
                        }
                        printer.printText(textFormatUtil.printMSG(discount));
                        printer.printText(spaceLine);
                    }
                    printer.setFormat(hieghtFormat);
                    printer.printText(textFormatUtil.printMSGBig("[已支付]", "" + orderModel.getReceiptMoney()));
                    printer.setFormat(smallFormat);
                    printer.printText(spaceLine);
                    printer.printText("打印时间:" + time.format(new Date()).toString());
                    printer.feedLine(5);
                }

                @Override
                public void onFinish(int arg0) {
                    finishPrint(arg0 == Printer.ERROR_NONE);
                }
            };
            // If start() throws, the catch below reports failure before any of the layout above
            // runs.
            printTask.start();

        } catch (RequestException e) {
            e.printStackTrace();
            finishPrint(false);
        }
    }
}
