/*
 * Renders several receipt types (payment and refund vouchers, delivery orders from two order
 * models, a reconciliation summary and a pre-order ticket) as a fixed sequence of calls on one
 * PrinterMethod instance, with text formatting delegated to TextFormatUtil. Each public print
 * method builds the whole slip top to bottom: title, shop name, divider lines, item and money
 * blocks, print time, then four blank lines. Each one ends by calling finishPrint(true), which
 * reports to the PrintFinishCallBack given at construction. The divider string, date format and
 * branchShopName field are shared instance state reused by every method.
 */
package com.welbelix.shopass.print;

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
 * Implements PrintInterface by writing straight to a BulePrinterMethod; no state is reset between
 * slips apart from branchShopName, which is rebuilt each time it is used.
 */
public class BluePrinter implements PrintInterface {
    private PrinterMethod printer;
    private TextFormatUtil textFormatUtil;               //排版工具类
    private PrintFinishCallBack printFinishCallBack;
    /**
     * Formats the print timestamp as year-month-day hour:minute, so a slip shows minutes but no
     * seconds.
     */
    private SimpleDateFormat time;
    private String spaceLine = "--------------------------------";
    /**
     * Rebuilt from the logged-in member user at the start of each delivery, summary and pre-order
     * slip, so it always reflects the current user rather than the one seen at construction.
     */
    private String branchShopName = "";

    /**
     * The callback is stored and only invoked from finishPrint, so it must be non-null before any
     * print method runs.
     */
    public BluePrinter(PrintFinishCallBack printFinishCallBack) {
        this.printFinishCallBack = printFinishCallBack;
        printer = new BulePrinterMethod();
        textFormatUtil = new TextFormatUtil();
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public void printZhiFuPinZhen(RA_PaymentVoucher payInfo) {
        // This method formats with its own local TextFormatUtil, which hides the field of the same
        // name for the rest of the method.
        TextFormatUtil textFormatUtil = new TextFormatUtil();
        printer.printTitle("支付凭证");
        printer.printSmallCenter("(" + payInfo.getRestName() + "）");
        printer.printSmallCenter(spaceLine);
        // payType must be non-null here since equals is called on it; for a 储值卡 payment only the
        // received amount prints, otherwise the receivable, discount, received and user-paid lines
        // print in that order.
        if (payInfo.getPayType().equals("储值卡")) {
            printer.printBigLef(textFormatUtil.printMSGBig("实收金额", payInfo.getPaidupAmount()));
        } else {
            printer.printBigLef(textFormatUtil.printMSGBig("应收金额", payInfo.getPayAmount()));
            printer.printSmallLef(textFormatUtil.printSmall("支付折扣", payInfo.getDiscountAmount()).toString());
            printer.printBigLef(textFormatUtil.printMSGBig("实收金额", payInfo.getPaidupAmount()));
            printer.printSmallLef(textFormatUtil.printSmall("用户实收", payInfo.getUserPayAmount()).toString());
        }
        printer.printSmallCenter(spaceLine);
        // LinkedHashMap keeps insertion order, so these labelled lines print in exactly the order
        // they are put.
        LinkedHashMap<String, String> leftMsgMap = new LinkedHashMap<>();
        leftMsgMap.put("支付说明", payInfo.getRemark());
        leftMsgMap.put("支付时间", payInfo.getPayTime());
        leftMsgMap.put("支付方式", payInfo.getPayType());
        leftMsgMap.put("支付账号", payInfo.getOpenNo());
        leftMsgMap.put("支付凭证", payInfo.getOrderNo());
        leftMsgMap.put("账单流水", payInfo.getSerialNo());
        printer.printSmallLef(textFormatUtil.printMSG(leftMsgMap));
        printer.printSmallCenter(spaceLine);
        Date nowTime = new Date();
        printer.printSmallLef(textFormatUtil.printSmall("打印时间", time.format(nowTime)).toString());                              //打印时间
        // Four trailing newlines feed blank paper past the last printed line before the slip ends.
        printer.printSmallLef("\n\n\n\n");
        finishPrint(true);
    }

    @Override
    public void printRefuse(RA_RefundVoucher payInfo) {
        printer.printTitle("退款凭证");
        printer.printSmallCenter("(" + payInfo.getRestName() + "）");
        printer.printSmallCenter(spaceLine);
        printer.printBigLef(textFormatUtil.printMSGBig("退款金额", payInfo.getPayAmount()));
        printer.printSmallLef(spaceLine);
        LinkedHashMap<String, String> leftMsgMap = new LinkedHashMap<>();
        leftMsgMap.put("退款时间", payInfo.getPayTime());
        leftMsgMap.put("退款方式", payInfo.getPayType());
        leftMsgMap.put("退款账号", payInfo.getOpenNo());
        leftMsgMap.put("退款凭证", payInfo.getRefundNo());
        leftMsgMap.put("支付凭证", payInfo.getOrderNo());
        printer.printSmallLef(textFormatUtil.printMSG(leftMsgMap));
        printer.printSmallCenter(spaceLine);
        Date nowTime = new Date();
        printer.printSmallLef(textFormatUtil.printSmall("操作人员", payInfo.getOperator()).toString());
        printer.printSmallLef(textFormatUtil.printSmall("打印时间", time.format(nowTime)).toString());                              //打印时间
        printer.printSmallLef("\n\n\n\n");
        finishPrint(true);
    }

    /**
     * Forwards the outcome to the callback: true calls printSuess and false calls printFail; every
     * print method in this class passes true once its last line is written.
     */
    @Override
    public void finishPrint(boolean isSuess) {
        if (isSuess) {
            printFinishCallBack.printSuess();
        } else {
            printFinishCallBack.printFail();
        }
    }

    @Override
    public void printSellOut(DeliveryOrderForAppDTO selloutModel) {
        printer.printTitle("外卖单");

        // Shop header is the user's RName alone when the branch name is null or empty; otherwise
        // the branch is appended in parentheses, e.g. RName "Shop" and branch "East" give
        // "Shop(East)".
        User user = AppContext.getInstance().getMemberUser();
        if (user.getBranchShopName() == null || user.getBranchShopName().equals("")) {
            branchShopName = user.getRName();
        } else {
            branchShopName = user.getRName() + "(" + user.getBranchShopName() + ")";
        }
        printer.printSmallCenter(branchShopName);
        printer.printSmallLef("下单时间:" + selloutModel.getCreateTime() + "\n");
        printer.printSmallCenter(spaceLine);
        printer.printBigCenter("订单编号：" + selloutModel.getDeliveryNumber());
        // For self-pickup orders the pickup number is the last four characters of the phone, e.g.
        // "5550001234" gives "1234"; a phone shorter than four characters makes substring throw.
        if (selloutModel.getDeliveryType().equals("上门自取")) {
            printer.printBigCenter("取餐号：" + selloutModel.getPhone().substring(selloutModel.getPhone().length() - 4));
        }
        printer.printSmallCenter(spaceLine);
        printer.printBigCenter(selloutModel.isPay() ? "[已支付]" : "[未支付]");
        printer.printBigCenter(selloutModel.getDeliveryType() + ":" + selloutModel.getDeliveryTime());                                  //外卖类型
        printer.printLineMiddleName("菜品");                                                         //菜品名称

        printer.printSmallLef(textFormatUtil.printMenuTitle());
        StringBuffer s10 = new StringBuffer();
        List<RA_OrderInfoDish> order = selloutModel.getExOrderDishes();

        // Dish lines are collected into one buffer and sent to the printer in a single call after
        // the loop.
        for (int i = 0; i < order.size(); i++) {
            s10.append(textFormatUtil.printDish(order.get(i)));
        }                                                                                                               //菜品

        printer.printSmallLef(s10.toString());

        printer.printLineMiddleName("-其他");
        // Discount entries are read here but only printed after the fee and total block below.
        List<RA_OrderPayInfo> dishPayInfo = selloutModel.getDisountList();                                              //菜品折扣
        LinkedHashMap<String, String> ddd = new LinkedHashMap<>();
        ddd.put("配送费用", selloutModel.getDeliveryAmount() + "");
        ddd.put("打包费用", selloutModel.getPackAmount() + "");
        printer.printSmallLef(textFormatUtil.printMSG(ddd));
        printer.printSmallCenter(spaceLine);
        printer.printSmallLef(textFormatUtil.printSmall("总计", selloutModel.getTatalAmount() + "").toString());
        // Entries named 配送费用, 打包费用 or 消费金额 are dropped so only true discounts remain; the first
        // two already print in the fee block above, and each entry's name must be non-null for
        // equals.
        List<RA_OrderPayInfo> diss = new ArrayList<RA_OrderPayInfo>();
        if (dishPayInfo != null && dishPayInfo.size() > 0) {
            for (int i = 0; i < dishPayInfo.size(); i++) {
                if (dishPayInfo.get(i).getName().equals("配送费用") || dishPayInfo.get(i).getName().equals("打包费用") || dishPayInfo.get(i).getName().equals("消费金额")) {
                    continue;
                }
                diss.add(dishPayInfo.get(i));
            }
        }
        printer.printSmallCenter(spaceLine);
        // Discounts print as "-amount"; if two entries share a name, the map keeps the first
        // position but the later amount.
        if (diss.size() > 0) {
            LinkedHashMap<String, String> discount = new LinkedHashMap<>();
            for (int i = 0; i < diss.size(); i++) {
                discount.put(diss.get(i).getName(), "-" + diss.get(i).getAmount());
            }
            printer.printSmallLef(textFormatUtil.printMSG(discount));
            printer.printSmallCenter(spaceLine);
        }

        // Paid orders show the received amount, followed by a 支付宝 line for payType 1 or a 微信 line
        // for payType 2; any other payType prints no method line. Unpaid orders show the
        // receivable amount instead.
        if (selloutModel.isPay()) {
            printer.printBigLef(textFormatUtil.printMSGBig("实收金额", "￥" + selloutModel.getPaidupAmount()));
            if (selloutModel.getPayType() == 1) {
                printer.printSmallLef(textFormatUtil.printSmall("支付宝", selloutModel.getPaidupAmount() + "").toString());
            } else if (selloutModel.getPayType() == 2) {
                printer.printSmallLef(textFormatUtil.printSmall("微信", selloutModel.getPaidupAmount() + "").toString());
            }
        } else {
            printer.printBigLef(textFormatUtil.printMSGBig("应收金额", "￥" + selloutModel.getReceiptAmount()));
        }


        printer.printSmallCenter(spaceLine);
        // A null remark prints as an empty value so the 备注 label still appears.
        printer.printBigLef(textFormatUtil.printMSGBig("备注", selloutModel.getRemark() == null ? "" : selloutModel.getRemark()));
        printer.printSmallCenter(spaceLine);

        printer.printBigLef(textFormatUtil.printSmallNoMaoHao(selloutModel.getName(), ""));
        printer.printBigLef(textFormatUtil.printSmallNoMaoHao(selloutModel.getPhone(), ""));
        printer.printBigLef(textFormatUtil.printSmallNoMaoHao(selloutModel.getAddress(), "") + "\n");
        printer.printSmallCenter(spaceLine);
        Date nowTime = new Date();

        printer.printSmallLef("打印时间:" + time.format(nowTime).toString());
        printer.printSmallLef("\n\n\n\n");
        finishPrint(true);
    }

    /**
     * Same layout as printSellOut but for the Order model: the paid flag is payType 2, the channel
     * line depends on tpType, and discounts come from OrderDiscountList.
     */
    @Override
    public void printSelloutOtherPlatform(Order sellOutModel) {
        printer.printTitle("外卖单");

        User user = AppContext.getInstance().getMemberUser();
        if (user.getBranchShopName() == null || user.getBranchShopName().equals("")) {
            branchShopName = user.getRName();
        } else {
            branchShopName = user.getRName() + "(" + user.getBranchShopName() + ")";
        }
        printer.printSmallCenter(branchShopName);
        printer.printSmallLef("下单时间:" + sellOutModel.getOrderTime() + "\n");
        printer.printSmallCenter(spaceLine);
        printer.printBigCenter("订单编号：" + sellOutModel.getDaySeq());
        printer.printSmallCenter(spaceLine);
        printer.printBigCenter(sellOutModel.getPayType() == 2 ? "[已支付]" : "[未支付]");
        // tpType 1 prints the store's own daySeq, types 2 to 4 print the third-party tpDaySeq, and
        // any other value prints no channel line.
        if (sellOutModel.getTpType() == 1) {
            printer.printBigCenter("米客外卖:" + sellOutModel.getDaySeq());
        } else if (sellOutModel.getTpType() == 2) {
            printer.printBigCenter("美团外卖:" + sellOutModel.getTpDaySeq());
        } else if (sellOutModel.getTpType() == 3) {
            printer.printBigCenter("饿了么:" + sellOutModel.getTpDaySeq());
        } else if (sellOutModel.getTpType() == 4) {
            printer.printBigCenter("百度外卖:" + sellOutModel.getTpDaySeq());
        }                                                         //外卖类型
        printer.printBigCenter(sellOutModel.getDeliveryTypeName());                                  //外卖类型
        printer.printLineMiddleName("菜品");                                                         //菜品名称

        printer.printSmallLef(textFormatUtil.printMenuTitle());
        StringBuffer s10 = new StringBuffer();
        List<OrderDish> order = sellOutModel.getOrderDishList();

        for (int i = 0; i < order.size(); i++) {
            s10.append(textFormatUtil.printDish(order.get(i)));
        }                                                                                                               //菜品

        printer.printSmallLef(s10.toString());

        printer.printLineMiddleName("-其他");


        // Both fees print even when zero, unlike printkouBei, which skips zero or null fees.
        printer.printSmallLef(textFormatUtil.printSmall("配送费", sellOutModel.getDeliveryFee() + "").toString());
        printer.printSmallLef(textFormatUtil.printSmall("餐盒费", sellOutModel.getBoxFee() + "").toString());
        printer.printSmallCenter(spaceLine);
        printer.printSmallLef(textFormatUtil.printSmall("总计", sellOutModel.getTotalMoney() + "").toString());
        printer.printSmallCenter(spaceLine);
        // The discount list must be non-null because size is called without a null check.
        List<OrderDiscount> OrderDiscountList = sellOutModel.getOrderDiscountList();
        if (OrderDiscountList.size() > 0) {
            LinkedHashMap<String, String> discount = new LinkedHashMap<>();
            for (int i = 0; i < OrderDiscountList.size(); i++) {
                discount.put(OrderDiscountList.get(i).getName(), "-" + OrderDiscountList.get(i).getDiscountMoney());
            }
            printer.printSmallLef(textFormatUtil.printMSG(discount));
            printer.printSmallCenter(spaceLine);
        }

        if (sellOutModel.getPayType() == 2) {
            printer.printBigLef(textFormatUtil.printMSGBig("实收金额", "￥" + sellOutModel.getReceiptMoney()));
        } else {
            // Unpaid receivable is totalMoney minus discountMoney taken through doubleValue, e.g.
            // 58.50 - 8.00 gives 50.5, printed as "￥50.5" without the trailing zero.
            printer.printBigLef(textFormatUtil.printMSGBig("应收金额", "￥" + (sellOutModel.getTotalMoney().subtract(sellOutModel.getDiscountMoney())).doubleValue()));
        }


        printer.printSmallCenter(spaceLine);
        printer.printBigLef(textFormatUtil.printMSGBig("备注", sellOutModel.getRemark() == null ? "" : sellOutModel.getRemark()));
        printer.printSmallCenter(spaceLine);

        printer.printBigLef(textFormatUtil.printSmallNoMaoHao(sellOutModel.getRecipientName(), ""));
        printer.printBigLef(textFormatUtil.printSmallNoMaoHao(sellOutModel.getRecipientPhone(), ""));
        printer.printBigLef(textFormatUtil.printSmallNoMaoHao(sellOutModel.getRecipientAddress(), ""));
        printer.printSmallCenter(spaceLine);
        Date nowTime = new Date();

        printer.printSmallLef("打印时间:" + time.format(nowTime).toString());
        printer.printSmallLef("\n\n\n\n");
        finishPrint(true);
    }

    /**
     * Prints one section per BalanceList, each as a divider, the list name, another divider and
     * its item lines; an empty list yields just the header, one divider and the print time.
     */
    @Override
    public void printSummary(PrintBalaceModel m) {
        printer.printTitle("对账单");

        User user = AppContext.getInstance().getMemberUser();
        if (user.getBranchShopName() == null || user.getBranchShopName().equals("")) {
            branchShopName = user.getRName();
        } else {
            branchShopName = user.getRName() + "(" + user.getBranchShopName() + ")";
        }
        printer.printSmallCenter(branchShopName);
        printer.printSmallCenter(m.getTime());
        List<BalanceList> lists = m.getLists();

        // The divider before each section also separates consecutive sections, so only one closing
        // divider is needed after the loop.
        for (int i = 0; i < lists.size(); i++) {
            printer.printSmallCenter(spaceLine);
            printer.printBigMiddleNormal(lists.get(i).getName());
            printer.printSmallCenter(spaceLine);
            printer.printSmallLef(textFormatUtil.printBalnce(lists.get(i).getItemList()));
        }
        printer.printSmallCenter(spaceLine);
        Date nowTime = new Date();
        printer.printSmallLef("打印时间:" + time.format(nowTime).toString());
        printer.printSmallLef("\n\n\n\n");
        finishPrint(true);
    }


    /**
     * Prints a pre-order ticket with pickup number, dining details, dishes, fees, discounts and
     * the received amount.
     */
    @Override
    public void printkouBei(Order order) {
        // The print time is taken at the start here, so it reflects when formatting began rather
        // than the final line as in the other methods.
        Date nowTime = new Date();
        printer.printTitle("预点订单");

        User user = AppContext.getInstance().getMemberUser();
        if (user.getBranchShopName() == null || user.getBranchShopName().equals("")) {
            branchShopName = user.getRName();
        } else {
            branchShopName = user.getRName() + "(" + user.getBranchShopName() + ")";
        }
        printer.printSmallCenter(branchShopName);
        printer.printSmallLef("下单时间:" + order.getOrderTime() + "\n");
        printer.printSmallCenter(spaceLine);
        printer.printTitle("取餐号：" + order.getTakeNo());                                                         //取餐号名称
        // A non-null takeType other than "NO" adds a 预约取餐 title; a null takeType adds no title.
        if (order.getTakeType() != null && !order.getTakeType().equals("NO")) {
            printer.printTitle("预约取餐");
        }
        printer.printSmallCenter(spaceLine);
        printer.printSmallLef("就餐方式:" + order.getDinnerTypeShow() + "\n");                                                 //就餐方式
        printer.printSmallLef("联系电话:" + order.getRecipientPhone() + "\n");                                                 //联系电话
        String timeShow;
        // "NO" prints 立即取餐; any other value, including null, prints tableTime, so a null takeType
        // shows the table time without the 预约取餐 title.
        if (order.getTakeType() != null && order.getTakeType().equals("NO")) {
            timeShow = "立即取餐";
        } else {
            timeShow = order.getTableTime();
        }
        printer.printSmallLef("用餐时间:" + timeShow + "\n");                                                 //用餐时间
        printer.printSmallLef("用餐人数:" + order.getPeopleNumber() + "人\n");                                                 //用餐人数
        printer.printSmallLef("备注:" + (order.getRemark() == null ? "" : order.getRemark()) + "\n");                                                 //备注
        printer.printLineMiddleName("菜品");                                                         //菜品名称

        printer.printSmallLef(textFormatUtil.printMenuTitle());
        StringBuffer s13 = new StringBuffer();
        List<OrderDish> orderDishes = order.getOrderDishList();
        for (int i = 0; i < orderDishes.size(); i++) {
            s13.append(textFormatUtil.printDish(orderDishes.get(i)));
        }                                                                                                               //菜品

        printer.printSmallLef(s13.toString());
        // The 其他 heading prints when either fee is non-null and non-zero. Each fee line below
        // is checked on its own, so only non-zero fees print under the heading.
        if (order.getDeliveryFee() != null && order.getDeliveryFee().compareTo(BigDecimal.ZERO) != 0 || (order.getBoxFee() != null && order.getBoxFee().compareTo(BigDecimal.ZERO) != 0)) {
            printer.printLineMiddleName("-其他");
        }

        // compareTo ignores scale, so a fee of 0.00 counts as zero and is skipped just like 0.
        if (order.getDeliveryFee() != null && order.getDeliveryFee().compareTo(BigDecimal.ZERO) != 0) {
            printer.printSmallLef(textFormatUtil.printSmall("配送费", order.getDeliveryFee() + "").toString());
        }
        if (order.getBoxFee() != null && order.getBoxFee().compareTo(BigDecimal.ZERO) != 0) {
            printer.printSmallLef(textFormatUtil.printSmall("餐盒费", order.getBoxFee() + "").toString());
        }
        printer.printSmallCenter(spaceLine);
        printer.printSmallLef(textFormatUtil.printSmall("总计", order.getTotalMoney() + "").toString());
        printer.printSmallCenter(spaceLine);
        List<OrderDiscount> OrderDiscountList = order.getOrderDiscountList();
        if (OrderDiscountList.size() > 0) {
            LinkedHashMap<String, String> discount = new LinkedHashMap<>();
            for (int i = 0; i < OrderDiscountList.size(); i++) {
                discount.put(OrderDiscountList.get(i).getName(), "-" + OrderDiscountList.get(i).getDiscountMoney());
            }
            printer.printSmallLef(textFormatUtil.printMSG(discount));
            printer.printSmallCenter(spaceLine);
        }


        // Always stamped as paid, with the amount actually received.
        printer.printBigLef(textFormatUtil.printMSGBig("[已支付]", "" + order.getReceiptMoney()));

        printer.printSmallCenter(spaceLine);
        printer.printSmallLef("打印时间:" + time.format(nowTime).toString());
        printer.printSmallLef("\n\n\n\n");
        finishPrint(true);
    }


}
