/*
 * Renders payment vouchers, refund vouchers, delivery slips and reconciliation summaries as
 * printer scripts and sends them to the terminal's payment service for printing. Each print method
 * builds one StringBuffer from PosPrinterMethod snippets and TextFormatUtil rows, then hands the
 * finished text to umsPay with merchant and terminal IDs read from AppContext. The service answers
 * asynchronously through PrintBillListener, which, like a send failure, ends in finishPrint and so
 * in the PrintFinishCallBack given to the constructor. printSellOut, printSelloutOtherPlatform and
 * printSummary each overwrite the shared branchShopName field before using it as the shop header.
 */
package com.welbelix.shopass.print;

import android.os.Bundle;
import android.os.RemoteException;

import com.chinaums.mpos.service.IUmsMposResultListener;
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
import com.welbelix.shopass.pobusiness.Common;
import com.welbelix.shopass.pobusiness.PosServiceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PosPrinter  implements PrintInterface{

    private PrinterMethod printer;
    private TextFormatUtil textFormatUtil;
    /**
     * Minute precision, yyyy-MM-dd HH:mm with no seconds; used only for the print-time footer of
     * each receipt.
     */
    private SimpleDateFormat  time;
    /**
     * Receives the outcome of every job through finishPrint, which calls it without a null check,
     * so it must not be null.
     */
    private PrintFinishCallBack printFinishCallBack;
    /**
     * Shared scratch value for the header whose format differs by method: printSellOut stores only
     * the bracketed branch or restaurant name, the others store the restaurant name followed by
     * the bracketed branch.
     */
    private String branchShopName = "";

    public PosPrinter(PrintFinishCallBack printFinishCallBack){
        this.printFinishCallBack = printFinishCallBack;
        printer = new PosPrinterMethod();
        textFormatUtil = new TextFormatUtil();
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public void printZhiFuPinZhen(RA_PaymentVoucher payInfo) {
        StringBuffer  buffer = new StringBuffer();
        buffer.append(printer.printTitle("支付凭证"));
        buffer.append(printer.printSmallCenter("(" + payInfo.getRestName() + "）" +"\n"));
        buffer.append(printer.printLine());
        // A stored-value card payment prints only the paid-up amount; every other pay type also
        // shows the receivable amount, the payment discount and what the user paid. getPayType()
        // must not be null here, since equals is called on it.
        if (payInfo.getPayType().equals("储值卡")){
            buffer.append(printer.printBigLef(textFormatUtil.printMSGBig("实收金额",payInfo.getPaidupAmount())));
        }else{
            buffer.append(printer.printBigLef(textFormatUtil.printMSGBig("应收金额",payInfo.getPayAmount())));
            buffer.append(printer.printSmallLef(textFormatUtil.printSmall("支付折扣",payInfo.getDiscountAmount()).toString()));
            buffer.append(printer.printBigLef(textFormatUtil.printMSGBig("实收金额",payInfo.getPaidupAmount())));
            buffer.append(printer.printSmallLef(textFormatUtil.printSmall("用户实收",payInfo.getUserPayAmount()).toString()));
        }
        buffer.append(printer.printLine());
        buffer.append(printer.printSmallLef(textFormatUtil.printSmall("支付说明", payInfo.getRemark()).toString()));
        buffer.append(printer.printSmallLef(textFormatUtil.printSmall("支付时间", payInfo.getPayTime()).toString()));
        buffer.append(printer.printSmallLef(textFormatUtil.printSmall("支付方式", payInfo.getPayType()).toString()));
        buffer.append(printer.printSmallLef(textFormatUtil.printSmall("支付账号",payInfo.getOpenNo()).toString()));
        buffer.append(printer.printSmallLef(textFormatUtil.printSmall("支付凭证", payInfo.getOrderNo()).toString()));
        buffer.append(printer.printSmallLef(textFormatUtil.printSmall("账单流水", payInfo.getSerialNo()).toString()));
        buffer.append(printer.printLine());
        Date nowTime = new Date();
        buffer.append(printer.printSmallLef(textFormatUtil.printSmall("打印时间", time.format(nowTime)).toString()));
        buffer.append(printer.printLineFeed());
        // The job result arrives later through PrintBillListener, so this method returns before
        // printing has finished.
        umsPay(buffer.toString(),AppContext.getInstance().getBillMID(),AppContext.getInstance().getBillTID());
    }

    @Override
    public void printRefuse(RA_RefundVoucher payInfo) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(printer.printTitle("退款凭证"));
        stringBuffer.append(printer.printSmallCenter("(" + payInfo.getRestName() + "）" +"\n"));
        stringBuffer.append(printer.printLine());
        stringBuffer.append(printer.printBigLef(textFormatUtil.printMSGBig("退款金额",payInfo.getPayAmount())));
        stringBuffer.append(printer.printLine());
        stringBuffer.append(printer.printSmallLef(textFormatUtil.printMSGBig("退款时间", payInfo.getPayTime())));
        stringBuffer.append(printer.printSmallLef(textFormatUtil.printMSGBig("退款方式", payInfo.getPayType())));
        stringBuffer.append(printer.printSmallLef(textFormatUtil.printMSGBig("退款账号", payInfo.getOpenNo())));
        stringBuffer.append(printer.printSmallLef(textFormatUtil.printMSGBig("退款凭证", payInfo.getRefundNo())));
        stringBuffer.append(printer.printSmallLef(textFormatUtil.printMSGBig("支付凭证", payInfo.getOrderNo())));
        stringBuffer.append(printer.printLine());
        Date nowTime = new Date();
        stringBuffer.append(printer.printSmallLef(textFormatUtil.printMSGBig("操作人员", payInfo.getOperator()).toString()));
        stringBuffer.append(printer.printSmallLef(textFormatUtil.printMSGBig("打印时间", time.format(nowTime)).toString()));
        stringBuffer.append(printer.printLineFeed());
        umsPay(stringBuffer.toString(),AppContext.getInstance().getBillMID(),AppContext.getInstance().getBillTID());
    }

    @Override
    public void finishPrint(boolean isSuess) {
        if (isSuess){
            printFinishCallBack.printSuess();
        }else{
            printFinishCallBack.printFail();
        }
    }

    @Override
    public void printkouBei(com.welbelix.shopass.httpsmodel.Order order) {

    }

    @Override
    public void printSellOut(DeliveryOrderForAppDTO selloutModel) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(printer.printTitle("外卖单"));
        User user = AppContext.getInstance().getMemberUser();
        // An empty or null branch name falls back to the restaurant name; either way the value is
        // wrapped in brackets for the delivery slip.
        if (user.getBranchShopName()!=null && !user.getBranchShopName().equals("")){
            branchShopName = "(" + user.getBranchShopName() + ")";
        }else{
            branchShopName = "(" + user.getRName() + ")";
        }
        buffer.append(printer.printSmallCenter(branchShopName + "\n"));//外卖单打印店名
        buffer.append(printer.printLine());
        buffer.append(printer.printBigLef(textFormatUtil.printMSGBig("商家配送", selloutModel.getDeliveryType())));
        // A null remark is passed as an empty string, so the formatter never receives null.
        buffer.append(printer.printBigLef(textFormatUtil.printMSGBig("备注", selloutModel.getRemark()==null?"":selloutModel.getRemark())));
        buffer.append(printer.printLine());
        buffer.append(printer.printSmallLef(textFormatUtil.printMSGBig("订单编号", selloutModel.getDeliveryNumber() +"")));
        buffer.append(printer.printSmallLef(textFormatUtil.printMSGBig("下单时间", selloutModel.getCreateTime())));
        buffer.append(printer.printLine());
        buffer.append(printer.printSmallLef(textFormatUtil.printMenuTitle()));
        // Dish rows are concatenated first and then split on newlines so that each physical line
        // gets its own printSmallLef directives. getExOrderDishes must not be null; an empty list
        // leaves result as "", and "".split("\n") yields one empty string, so a single blank line
        // is printed.
        List<RA_OrderInfoDish> order = selloutModel.getExOrderDishes();
        String result = "";
        for (int i = 0; i < order.size(); i++) {
            result = result + textFormatUtil.printDish(order.get(i));
        }
        // String.split drops trailing empty strings, so a final newline from the last dish adds no
        // extra blank line, while blank lines in the middle are kept.
        String[] printarrays = result.split("\n");
        for (int i = 0; i < printarrays.length; i++) {
            buffer.append(printer.printSmallLef(printarrays[i] + "\n"));
        }
        buffer.append(printer.printLine());
        List<RA_OrderPayInfo> dishPayInfo = selloutModel.getDisountList();
        if (dishPayInfo !=null && dishPayInfo.size() >0){
            // The LinkedHashMap keeps discounts in list order but collapses duplicate names:
            // entries A=5, B=2, A=3 print A 3 then B 2, the later amount replacing the earlier one
            // at the first position.
            LinkedHashMap<String,String> discount = new LinkedHashMap<>();
            for (int i = 0; i < dishPayInfo.size(); i++) {
                discount.put(dishPayInfo.get(i).getName(),dishPayInfo.get(i).getAmount());
            }
            for (Map.Entry<String,String> leftEntry : discount.entrySet()) {
                buffer.append(printer.printSmallLef(textFormatUtil.printSmall(leftEntry.getKey(),leftEntry.getValue()).toString()));
            }
        }
        buffer.append(printer.printLine());
        // Paid orders show the paid-up amount, unpaid ones the amount still to collect; the
        // bracketed status on the next line tests the same flag.
        if (selloutModel.isPay()){
            buffer.append(printer.printBigLef(textFormatUtil.printMSGBig("实收金额",    "￥"+selloutModel.getPaidupAmount())));
        }else{
            buffer.append(printer.printBigLef(textFormatUtil.printMSGBig("应收金额",    "￥"+selloutModel.getReceiptAmount())));
        }
        // The leading spaces inside the literals pad the status tag; printBigRight adds no newline
        // of its own, so the trailing \n is needed.
        buffer.append(printer.printBigRight((selloutModel.isPay()?"                        [已支付]" : "                       [未付款]")+"\n"));
        buffer.append(printer.printLine());
        buffer.append(printer.printBigLef("姓名:"+selloutModel.getName()    +"\n"));
        buffer.append(printer.printBigLef("电话:"+selloutModel.getPhone()   +"\n"));
        buffer.append(printer.printBigLef("地址:"+selloutModel.getAddress() +"\n"));;
        buffer.append(printer.printLine());
        Date nowTime = new Date();
        buffer.append(printer.printSmallLef(textFormatUtil.printSmall("打印时间", time.format(nowTime)).toString()));
        // Four newlines feed blank paper after the footer, in place of the printLineFeed directive
        // used by the vouchers.
        buffer.append(printer.printSmallLef("\n\n\n\n"));
        umsPay(buffer.toString(),AppContext.getInstance().getBillMID(),AppContext.getInstance().getBillTID());
    }

    @Override
    public void printSelloutOtherPlatform(Order sellOutModel) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(printer.printTitle("外卖单"));
        User user = AppContext.getInstance().getMemberUser();
        // Here the header is the restaurant name, followed by the bracketed branch name only when
        // that is non-empty.
        if (user.getBranchShopName()!=null && !user.getBranchShopName().equals("")){
            branchShopName = user.getRName() + "(" + user.getBranchShopName() + ")";
        }else{
            branchShopName = user.getRName();
        }
        buffer.append(printer.printSmallCenter(branchShopName + "\n"));
        buffer.append(printer.printSmallLef("下单时间:"+sellOutModel.getOrderTime() + "\n"));
        buffer.append(printer.printLine());
        buffer.append(printer.printBigCenter("订单编号："+sellOutModel.getDaySeq()));
        buffer.append(printer.printLine());
        // Only payType 2 counts as paid; the same test at the totals chooses between the received
        // and the receivable amount.
        buffer.append(printer.printBigCenter(sellOutModel.getPayType()==2?"[已支付]":"[未支付]"));

        // tpType selects the platform label: 1 reuses the shop's own getDaySeq, 2 to 4 show the
        // platform's getTpDaySeq, and any other value prints no platform line.
        if (sellOutModel.getTpType() == 1){
            buffer.append(printer.printBigCenter("悦点外卖:"+sellOutModel.getDaySeq()));
        }else if (sellOutModel.getTpType() == 2){
            buffer.append(printer.printBigCenter("美团外卖:"+sellOutModel.getTpDaySeq()));
        }else if (sellOutModel.getTpType() == 3){
            buffer.append(printer.printBigCenter("饿了么:"+sellOutModel.getTpDaySeq()));
        }else if (sellOutModel.getTpType() == 4){
            buffer.append(printer.printBigCenter("百度外卖:"+sellOutModel.getTpDaySeq()));
        }
        buffer.append(printer.printBigCenter(sellOutModel.getDeliveryTypeName()));
        buffer.append(printer.printLineMiddleName("菜品"));
        buffer.append(printer.printSmallLef(textFormatUtil.printMenuTitle()));
        // Same split-and-rewrap of dish rows as printSellOut, including one blank line for an
        // empty dish list.
        StringBuffer s = new StringBuffer();
        List<OrderDish> order = sellOutModel.getOrderDishList();
        for (int i = 0; i < order.size(); i++) {
            s.append(textFormatUtil.printDish(order.get(i)));
        }
        String[] printarrays = s.toString().split("\n");
        for (int i = 0; i < printarrays.length; i++) {
            buffer.append(printer.printSmallLef(printarrays[i] + "\n"));
        }
        // printLineMiddleName puts thirteen dashes on each side, so the extra leading dash makes
        // this separator one dash longer on the left.
        buffer.append(printer.printLineMiddleName("-其他"));
        buffer.append(printer.printSmallLef(textFormatUtil.printSmall("配送费",sellOutModel.getDeliveryFee()+"").toString()));
        buffer.append(printer.printSmallLef(textFormatUtil.printSmall("餐盒费",sellOutModel.getBoxFee()+"").toString()));
        buffer.append(printer.printLine());
        buffer.append(printer.printSmallLef(textFormatUtil.printSmall("总计",sellOutModel.getTotalMoney()+"").toString()));
        buffer.append(printer.printLine());
        // 优惠
        List<OrderDiscount> OrderDiscountList = sellOutModel.getOrderDiscountList();
        if (OrderDiscountList !=null && OrderDiscountList.size() >0){
            LinkedHashMap<String,String> discount = new LinkedHashMap<>();
            for (int i = 0; i < OrderDiscountList.size(); i++) {
                // Amounts get a leading minus sign for display; duplicate names collapse to the
                // last amount as in printSellOut, and the closing rule after the list prints only
                // when discounts exist.
                discount.put(OrderDiscountList.get(i).getName(),"-"+OrderDiscountList.get(i).getDiscountMoney());
            }
            for (Map.Entry<String,String> leftEntry : discount.entrySet()) {
                buffer.append(printer.printSmallLef(textFormatUtil.printSmall(leftEntry.getKey(),leftEntry.getValue()).toString()));
            }
            buffer.append(printer.printLine());
        }
        if (sellOutModel.getPayType()==2){
            buffer.append(printer.printBigLef(textFormatUtil.printMSGBig("实收金额","￥"+sellOutModel.getReceiptMoney()+"")));
        }else{
            // The receivable is totalMoney minus discountMoney, converted with doubleValue, so
            // trailing zeros are lost: 30.00 minus 5.50 prints as ￥24.5.
            buffer.append(printer.printBigLef(textFormatUtil.printMSGBig("应收金额","￥"+(sellOutModel.getTotalMoney().subtract(sellOutModel.getDiscountMoney())).doubleValue()+"")));
        }
        buffer.append(printer.printLine());
        buffer.append(printer.printBigLef(textFormatUtil.printMSGBig("备注", sellOutModel.getRemark()==null?"":sellOutModel.getRemark())));
        buffer.append(printer.printLine());
        // Recipient name, phone and address go in as the first argument of printSmallNoMaoHao with
        // an empty second one, so unlike printSellOut no name, phone or address labels are added.
        buffer.append(printer.printBigLef(textFormatUtil.printSmallNoMaoHao(sellOutModel.getRecipientName(), "")));
        buffer.append(printer.printBigLef(textFormatUtil.printSmallNoMaoHao(sellOutModel.getRecipientPhone(), "")));
        buffer.append(printer.printBigLef(textFormatUtil.printSmallNoMaoHao(sellOutModel.getRecipientAddress(), "")));
        buffer.append(printer.printLine());
        Date nowTime = new Date();
        buffer.append(printer.printSmallLef("打印时间:"+time.format(nowTime).toString()));
        buffer.append(printer.printSmallLef("\n\n\n\n"));
        umsPay(buffer.toString(),AppContext.getInstance().getBillMID(),AppContext.getInstance().getBillTID());
    }

    @Override
    public void printSummary(PrintBalaceModel balaceModel) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(printer.printTitle("对账单"));
        User user = AppContext.getInstance().getMemberUser();
        if (user.getBranchShopName()!=null && !user.getBranchShopName().equals("")){
            branchShopName = user.getRName() + "(" + user.getBranchShopName() + ")";
        }else{
            branchShopName = user.getRName();
        }
        buffer.append(printer.printSmallCenter(branchShopName + "\n"));
        buffer.append(printer.printSmallCenter(balaceModel.getTime() + "\n"));
        List<BalanceList> lists = balaceModel.getLists();
        // Each BalanceList becomes a section: a rule, its name as a centred heading, another rule,
        // then its items formatted by printBalnce and rewrapped line by line. lists must not be
        // null; an empty list prints only the header and footer.
        for (int i = 0; i < lists.size(); i++) {
            buffer.append(printer.printLine());
            buffer.append(printer.printBigMiddleNormal(lists.get(i).getName()));
            buffer.append(printer.printLine());
            String[] printarrays = textFormatUtil.printBalnce(lists.get(i).getItemList()).split("\n");;
            for (int j = 0; j < printarrays.length; j++) {
                buffer.append(printer.printSmallLef(printarrays[j] + "\n"));
            }
        }
        // Two blank lines separate the last section from the closing rule and print time.
        buffer.append(printer.printSmallLef("\n\n"));
        buffer.append(printer.printLine());
        Date nowTime = new Date();
        buffer.append(printer.printSmallLef("打印时间:"+time.format(nowTime).toString()));
        buffer.append(printer.printSmallLef("\n\n\n\n"));
        umsPay(buffer.toString(),AppContext.getInstance().getBillMID(),AppContext.getInstance().getBillTID());
    }

   /**
    * Any exception while sending is logged and reported to the callback through printFail.
    */
   public void umsPay(String printText,String billsMID,String billsTID) {
        try {
            // A fresh PrintBillListener is created for each job, and the outcome is reported only
            // when the service calls it back. If the service field is null, the resulting
            // NullPointerException lands in the catch below and reports failure.
            PosServiceManager.getInstance().mUmsMposService.umspay(prepareParam(printText,billsMID,billsTID),
                    new PrintBillListener());
        } catch (Exception e) {
            e.printStackTrace();
            finishPrint(false);
        }
    }

    /**
     * Packs one print job for the service: the merchant and terminal IDs under billsMID and
     * billsTID, the whole script under message, and a fixed functionType string.
     */
    private Bundle prepareParam(String printText,String billsMID,String billsTID) {
        Bundle bundle = new Bundle();
		 /*--------------------------------------公共参数----------------------------------------------*/
        bundle.putString("billsMID", billsMID);
        bundle.putString("billsTID", billsTID);
       	/*--------------------------------------公共参数----------------------------------------------*/

        bundle.putString("message",printText);
        bundle.putString("functionType","ums.device.print.cpuhqbfa");

        return bundle;
    }


    /**
     * Prints a two-title test slip using the IDs passed in rather than those stored in AppContext;
     * the result still flows to the constructor's callback.
     */
    public void TextPrint(String billsMID,String billsTID) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(printer.printTitle("连接成功"));
        stringBuffer.append(printer.printTitle("打印成功"));
        stringBuffer.append(printer.printLineFeed());
        umsPay(stringBuffer.toString(),billsMID,billsTID);
    }
    /**
     * Non-static inner class so it can call the enclosing printer's finishPrint; as an AIDL Stub
     * it is the Binder object the service calls back.
     */
    class PrintBillListener extends IUmsMposResultListener.Stub{

        @Override
        public void umsServiceResult(Bundle result) throws RemoteException {
            Common.printBundle(result);
            String resultStatus = result.getString("resultStatus");
            String resultInfo = result.getString("resultInfo");
            // Only an exact "success" status counts; a missing status comes back as null, which
            // fails the equals test and reports failure.
            if("success".equals(resultStatus)){
                finishPrint(true);
            }else{
                finishPrint(false);
            }
        }
    }
}
