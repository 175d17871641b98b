/*
 * Turns queue tickets, payment vouchers and refund vouchers into printer output by sending
 * commands to the shared WorkService.workThread. Each helper either fills Bundles for named
 * commands (charset and codepage, alignment, line height, text out, picture, QR code) or joins
 * byte arrays with DataUtils.byteArraysToBytes and sends them with CMD_WRITE_RAW. The ticket and
 * voucher methods only chain these helpers, so the order of calls is the order of lines on paper.
 * Helpers such as cententSmall and printBig send no alignment bytes of their own, so their
 * alignment comes from whatever earlier calls sent. QR codes go out in three ways: as a handler
 * command, as a drawn 384-pixel-wide bitmap, or as a raw byte sequence framed by GoThree.
 */
package com.welbelix.shopass.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;

import com.google.zxing.WriterException;
import com.lvrenyang.utils.DataUtils;
import com.welbelix.shopass.model.RA_PaymentVoucher;
import com.welbelix.shopass.model.RA_RefundVoucher;
import com.zxing.encoding.EncodingHandler;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

/************
 * 备注：公用打印
 *******************/

public class PrintText {
    private Context context;
    private int detailHeight;
    private Typeface typeface;
    private final int DEFAULTSMALL = 25;
    /*居中对齐*/
    private byte[] centenBytes = new byte[]{0x1b, 0x61, 0x01,};
    /*加大加宽*/
    private byte[] bigByets = new byte[]{0x1D, 0x21, 0x11};
    /*字体加粗*/
    private byte[] cutiBytesp = new byte[]{0x1B, 0x21, 0x03};
    /*设置行间距60点*/
    private byte[] hangjianjuBytes = new byte[]{0x1B, 0x33, 0x3c};
    /*打印并走纸*/
    private byte[] printByts = new byte[]{0x1B, 0x64, 0x01};
    /**
     * Thirty-two dashes, sent through cententSmall as the section separator in both voucher
     * layouts; printTick writes the same run of dashes inline in its footer instead.
     */
    String spaceLine = "--------------------------------";
    /**
     * Gives the print-time line on both vouchers to the minute, with no seconds; inside printTick
     * the parameter named time hides this field.
     */
    private SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    public PrintText() {

    }

    /**
     * Prints the shop name as a title, then the queue number and table, then three indented info
     * lines, an optional QR picture and a centered footer; context is taken but not read here.
     */
    public void printTick(Context context, String shopName, String queueTickNum, String tableName, String WaitingNum, String time, String phone, String url) {
        String spaceString = "    ";
        // The two newlines after the shop name put a blank line between the title and the queue
        // number.
        setTitleText(shopName + "\n\n");
        setTableText(queueTickNum, tableName);
        setNormolLeftText(spaceString + "您前面还有：" + WaitingNum + "桌在等候\r\n" + spaceString + "排队时间：" + time + "\r\n" + spaceString + "餐厅电话：" + phone + "\r\n");
        // The QR bitmap is drawn only for a non-empty url; an empty one skips straight to the
        // footer.
        if (!url.isEmpty( )) {
            QcodeByPic(url);
        }
        setNormolText("扫码查看排队情况提前点菜\n--------------------------------\n技术支持 0000-00000000 \n\n\n\n");
    }

    /**
     * Sends a fixed seven-byte header followed by a GBK-encoded CRLF as one raw write; qcodByCmd
     * calls it before and after the QR byte commands.
     */
    private void GoThree() {
        String text = "\r\n";
        byte[] strbuf = null;
        byte[] header = new byte[]{0x1B, 0x40, 0x1C, 0x26, 0x1B, 0x39, 0x01};
        try {
            strbuf = text.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace( );
        }
        byte[] buffer = DataUtils.byteArraysToBytes(new byte[][]{header, strbuf});
        Bundle data = new Bundle( );
        data.putByteArray("bytespara1", buffer);
        data.putInt("intpara1", 0);
        data.putInt("intpara2", buffer.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE_RAW, data);
    }

    /**
     * Prints centered text in four steps, all with the same charset 100 and codepage 255: set
     * charset and codepage, set alignment 1, output the text as GBK, then write an empty byte
     * array.
     */
    public void setNormolText(String test) {
        String text = test;
        byte[] addBytes = new byte[]{
        };
        String encoding = "GBK";
        int charset = 100;
        int codepage = 255;
        Bundle dataCP = new Bundle( );
        Bundle dataAlign = new Bundle( );
        Bundle dataTextOut = new Bundle( );
        Bundle dataWrite = new Bundle( );
        dataCP.putInt("intpara1", charset);
        dataCP.putInt("intpara2", codepage);
        dataAlign.putInt("intpara1", 1);
        dataTextOut.putString("strpara1", text);
        dataTextOut.putString("strpara2", encoding);
        dataTextOut.putInt("intpara1", 1);
        dataTextOut.putInt("intpara2", 0);
        dataTextOut.putInt("intpara3", 0);
        dataTextOut.putInt("intpara4", 0);
        dataTextOut.putInt("intpara5", 0);
        dataTextOut.putInt("intpara6", 0);
        // addBytes is empty, so the CMD_WRITE step carries zero bytes, with length 0.
        dataWrite.putByteArray("bytespara1", addBytes);
        dataWrite.putInt("intpara1", 0);
        dataWrite.putInt("intpara2", addBytes.length);
        // The order matters: the charset and alignment commands go before CMD_TEXTOUT so they are
        // already set when the text is sent.
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_CHARSET_CODEPAGE, dataCP);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_ALIGN, dataAlign);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_TEXTOUT, dataTextOut);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE, dataWrite);
    }

    /**
     * Same four-step sequence as setNormolText, but with alignment 0 and no intpara6; printTick
     * uses it for the indented info lines.
     */
    public void setNormolLeftText(String test) {
        String text = test;
        byte[] addBytes = new byte[]{
        };
        String encoding = "GBK";
        int charset = 100;
        int codepage = 255;
        Bundle dataCP = new Bundle( );
        Bundle dataAlign = new Bundle( );
        Bundle dataTextOut = new Bundle( );
        Bundle dataWrite = new Bundle( );
        dataCP.putInt("intpara1", charset);
        dataCP.putInt("intpara2", codepage);
        dataAlign.putInt("intpara1", 0);
        dataTextOut.putString("strpara1", text);
        dataTextOut.putString("strpara2", encoding);
        dataTextOut.putInt("intpara1", 1);
        dataTextOut.putInt("intpara2", 0);
        dataTextOut.putInt("intpara3", 0);
        dataTextOut.putInt("intpara4", 0);
        dataTextOut.putInt("intpara5", 0);
        dataWrite.putByteArray("bytespara1", addBytes);
        dataWrite.putInt("intpara1", 0);
        dataWrite.putInt("intpara2", addBytes.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_CHARSET_CODEPAGE, dataCP);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_ALIGN, dataAlign);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_TEXTOUT, dataTextOut);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE, dataWrite);
    }


    /**
     * Sends the url with the three fixed values 6, 6 and 1 as one CMD_QRCODE command, leaving the
     * QR encoding to the work thread rather than to this class.
     */
    public void QCCode(String url) {
        Bundle data = new Bundle( );
        data.putString("strpara1", url);
        data.putInt("intpara1", 6);
        data.putInt("intpara2", 6);
        data.putInt("intpara3", 1);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_QRCODE, data);
    }

    /**
     * Draws a QR code into a 384x300 white bitmap and sends it as a CMD_PICTURE command with width
     * 384; printTick uses this path.
     */
    public void QcodeByPic(String url) {
        Bitmap mBitmap = Bitmap.createBitmap(384, 300, Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(mBitmap);
        canvasTemp.drawColor(Color.WHITE);
        Paint p = new Paint( );
        p.setFakeBoldText(false);
        int caneSize = 340;
        try {
            Rect mSrcRect = new Rect(0, 0, caneSize, caneSize);
            // The 340x340 QR source is stretched to 345 pixels wide (17 to 362), leaving 17 pixels
            // on the left and 22 on the right of the 384 width; vertically it spans -28 to 312, so
            // 28 rows are cut at the top and 12 at the bottom of the 300-pixel height.
            Rect mDestRect = new Rect(17, -28, 362, 312);
            Bitmap qrCodeBitmap = EncodingHandler.
                    createQRCode(url, caneSize);
            canvasTemp.drawBitmap(qrCodeBitmap, mSrcRect, mDestRect, p);
            // The QR pixels are already drawn onto mBitmap, so the source bitmap can be recycled
            // here.
            qrCodeBitmap.recycle( );
        } catch (WriterException e) {
            e.printStackTrace( );
        }
        if (mBitmap != null) {
            // This is the only helper here that checks isConnected; when it returns false, the
            // picture is dropped and nothing is sent.
            if (WorkService.workThread.isConnected( )) {
                Bundle data = new Bundle( );
                data.putParcelable("parce1", mBitmap);
                data.putInt("intpara1", 384);
                data.putInt("intpara2", 0);
                WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_PICTURE, data);
            }
        }
    }


    /**
     * Title version of the four-step text sequence: it uses charset 15, centers the text, sets a
     * line height of 20 before the text, and passes 1 for intpara2 and intpara3 where the plain
     * text methods pass 0.
     */
    public void setTitleText(String title) {
        byte[] addBytes = new byte[]{
        };
        String text = title;
        String encoding = "GBK";
        int charset = 15;
        int codepage = 255;
        Bundle dataCP = new Bundle( );
        Bundle dataAlign = new Bundle( );
        Bundle dataLineHeight = new Bundle( );
        Bundle dataTextOut = new Bundle( );
        Bundle dataWrite = new Bundle( );
        dataCP.putInt("intpara1", charset);
        dataCP.putInt("intpara2", codepage);
        dataAlign.putInt("intpara1", 1);
        dataLineHeight.putInt("intpara1", 20);
        dataTextOut.putString("strpara1", text);
        dataTextOut.putString("strpara2", encoding);
        dataTextOut.putInt("intpara1", 0);
        dataTextOut.putInt("intpara4", 0);
        dataTextOut.putInt("intpara2", 1);
        dataTextOut.putInt("intpara3", 1);
        // intpara4 is put twice with 0, so the Bundle holds a single 0.
        dataTextOut.putInt("intpara4", 0);
        dataTextOut.putInt("intpara5", 0);
        dataWrite.putByteArray("bytespara1", addBytes);
        dataWrite.putInt("intpara1", 0);
        dataWrite.putInt("intpara2", addBytes.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_CHARSET_CODEPAGE, dataCP);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_ALIGN, dataAlign);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_LINEHEIGHT, dataLineHeight);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_TEXTOUT, dataTextOut);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE, dataWrite);
    }

    /**
     * Builds one raw write: the centering and enlarging bytes (the same values as centenBytes and
     * bigByets) with the queue number, then 0x1D 0x21 0x00 with a space, the table name and two
     * newlines, then ten zero bytes.
     */
    private void setTableText(String title, String table) {
        byte[] strbuf = null;
        String s = " " + table + "\n\n";
        byte[] header = new byte[]{0x1B, 0x61, 0x01, 0x1D, 0x21, 0x11};
        try {
            strbuf = title.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace( );
        }
        // The title bytes must be copied into buffer here, before strbuf is reused for the table
        // text below.
        byte[] buffer = DataUtils.byteArraysToBytes(new byte[][]{header, strbuf});
        try {
            strbuf = s.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace( );
        }
        byte[] userdt1 = new byte[]{0x1D, 0x21, 0x00};
        byte[] usegbk2 = strbuf;
        // 0x1D 0x21 0x00 has the same first two bytes as bigByets but 0x00 in place of 0x11, and
        // it comes before the table name, so only the queue number gets the enlarging bytes.
        byte[] usegbk3 = DataUtils.byteArraysToBytes(new byte[][]{userdt1, usegbk2});
        byte[] big = DataUtils.byteArraysToBytes(new byte[][]{buffer, usegbk3});
        // new byte[10] is filled with zeros, so ten 0x00 bytes follow the text in the same write.
        big = DataUtils.byteArraysToBytes(new byte[][]{big, new byte[10]});
        Bundle data = new Bundle( );
        data.putByteArray("bytespara1", big);
        data.putInt("intpara1", 0);
        data.putInt("intpara2", big.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE_RAW, data);
    }


    /**
     * Centered, enlarged heading: the same six header bytes as setTableText, the title with one
     * newline, then ten zero bytes, all in one raw write.
     */
    public void printTitle(String title) {
        byte[] strbuf = null;
        String s = title + "\n";
        byte[] header = new byte[]{0x1B, 0x61, 0x01, 0x1D, 0x21, 0x11};
        try {
            strbuf = s.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace( );
        }
        byte[] buffer = DataUtils.byteArraysToBytes(new byte[][]{header, strbuf});
        buffer = DataUtils.byteArraysToBytes(new byte[][]{buffer, new byte[10]});
        Bundle data = new Bundle( );
        data.putByteArray("bytespara1", buffer);
        data.putInt("intpara1", 0);
        data.putInt("intpara2", buffer.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE_RAW, data);
    }


    /**
     * Sends 0x1D 0x21 0x00 and the text with a newline added, but no alignment bytes, so in the
     * voucher layouts it keeps whatever alignment the header bytes of printTitle last sent.
     */
    public void cententSmall(String name) {
        byte[] strbuf = null;
        String s = name + "\n";
        byte[] header = new byte[]{0x1D, 0x21, 0x00};
        try {
            strbuf = s.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace( );
        }
        byte[] userdt1 = header;
        byte[] usegbk2 = strbuf;
        byte[] buffer = DataUtils.byteArraysToBytes(new byte[][]{userdt1, usegbk2});
        Bundle data = new Bundle( );
        data.putByteArray("bytespara1", buffer);
        data.putInt("intpara1", 0);
        data.putInt("intpara2", buffer.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE_RAW, data);
    }

    /**
     * Sends 0x1D 0x21 0x00, then 0x1B 0x61 0x00 (centenBytes with 0x00 in place of 0x01), then the
     * text; no newline is added, so the caller must supply it.
     */
    public void printsmall(String name) {
        byte[] strbuf = null;
        byte[] header = new byte[]{0x1D, 0x21, 0x00, 0x1B, 0x61, 0x00};
        try {
            strbuf = name.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace( );
        }
        byte[] userdt1 = header;
        byte[] usegbk2 = strbuf;
        byte[] buffer = DataUtils.byteArraysToBytes(new byte[][]{userdt1, usegbk2});
        Bundle data = new Bundle( );
        data.putByteArray("bytespara1", buffer);
        data.putInt("intpara1", 0);
        data.putInt("intpara2", buffer.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE_RAW, data);
    }

    /**
     * Sends 0x1D 0x21 0x01 and the text with no alignment bytes and no newline; the text from
     * printMSGBig is passed through unchanged.
     */
    public void printBig(String name) {
        byte[] strbuf = null;
        byte[] header = new byte[]{0x1D, 0x21, 0x01};
        try {
            strbuf = name.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace( );
        }
        byte[] userdt1 = header;
        byte[] usegbk2 = strbuf;
        byte[] buffer = DataUtils.byteArraysToBytes(new byte[][]{userdt1, usegbk2});
        Bundle data = new Bundle( );
        data.putByteArray("bytespara1", buffer);
        data.putInt("intpara1", 0);
        data.putInt("intpara2", buffer.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE_RAW, data);
    }

    /**
     * 支付凭证的打印内容
     *
     * @param payInfo
     */
    public void printZhiFuPinZhen(RA_PaymentVoucher payInfo) {
        // Lines come out in call order: a title, the shop name in brackets, separators, the amount
        // block, the detail lines, then the print time and four feed lines.
        TextFormatUtil textFormatUtil = new TextFormatUtil( );
        printTitle("支付凭证");
        cententSmall("(" + payInfo.getRestName( ) + "）");
        cententSmall(spaceLine);
        // A stored-value card payment shows only the paid-up amount; every other pay type shows
        // the amount due, discount, paid-up amount and user payment, with both amounts in large
        // text.
        if (payInfo.getPayType( ).equals("储值卡")) {
            printBig(textFormatUtil.printMSGBig("实收金额", payInfo.getPaidupAmount( )));
        } else {
            printBig(textFormatUtil.printMSGBig("应收金额", payInfo.getPayAmount( )));
            printsmall(textFormatUtil.printSmall("支付折扣", payInfo.getDiscountAmount( )).toString( ));
            printBig(textFormatUtil.printMSGBig("实收金额", payInfo.getPaidupAmount( )));
            printsmall(textFormatUtil.printSmall("用户实收", payInfo.getUserPayAmount()).toString());
        }
        cententSmall(spaceLine);
        printsmall(textFormatUtil.printSmall("支付说明", payInfo.getRemark( )).toString( ));
        printsmall(textFormatUtil.printSmall("支付时间", payInfo.getPayTime()).toString());
        printsmall(textFormatUtil.printSmall("支付方式", payInfo.getPayType()).toString());
        printsmall(textFormatUtil.printSmall("支付账号", payInfo.getOpenNo()).toString());
        printsmall(textFormatUtil.printSmall("支付凭证", payInfo.getOrderNo()).toString());
        printsmall(textFormatUtil.printSmall("账单流水", payInfo.getSerialNo( )).toString( ));
        cententSmall(spaceLine);
        Date nowTime = new Date( );
        printsmall(textFormatUtil.printSmall("打印时间", time.format(nowTime)).toString( ));
        // Four newlines through printsmall feed the paper after the last line.
        printsmall("\n\n\n\n");
    }


    /**
     * 退款凭证的打印内容
     *
     * @param payInfo
     */
    public void printRefuse(RA_RefundVoucher payInfo) {
        // Refund layout: a title, the shop name, one large refund amount, five detail lines built
        // together, then the operator, the print time and four feed lines.
        TextFormatUtil textFormatUtil = new TextFormatUtil( );
        printTitle("退款凭证");
        cententSmall("(" + payInfo.getRestName() + "）");
        cententSmall(spaceLine);
        printBig(textFormatUtil.printMSGBig("退款金额", payInfo.getPayAmount()));
        cententSmall(spaceLine);
        // LinkedHashMap keeps insertion order, so printMSG receives the five keys in the order
        // they are put, and each key here is distinct, so none is overwritten.
        LinkedHashMap<String, String> leftMsgMap = new LinkedHashMap<>( );
        leftMsgMap.put("退款时间", payInfo.getPayTime());
        leftMsgMap.put("退款方式", payInfo.getPayType());
        leftMsgMap.put("退款账号", payInfo.getOpenNo());
        leftMsgMap.put("退款凭证", payInfo.getRefundNo());
        leftMsgMap.put("支付凭证", payInfo.getOrderNo());
        printsmall(textFormatUtil.printMSG(leftMsgMap));
        cententSmall(spaceLine);
        Date nowTime = new Date( );
        printsmall(textFormatUtil.printSmall("操作人员", payInfo.getOperator()).toString());
        printsmall(textFormatUtil.printSmall("打印时间", time.format(nowTime)).toString( ));
        printsmall("\n\n\n\n");
    }

    /**
     * Prints a QR code from raw bytes; the steps must run in this order: spacing, centering, size,
     * store the content, print the stored content, spacing.
     */
    public void qcodByCmd(String url) {
        GoThree( );
        qcodByCen( );
        qcodBySize( );
        qcodeContent(url);
        qcodByPrint( );
        GoThree( );
    }

    /*设置二维码居中*/
    private void qcodByCen() {
        byte[] intPut = new byte[]{0x1B, 0x61, 0x01};
        Bundle data = new Bundle( );
        data.putByteArray("bytespara1", intPut);
        data.putInt("intpara1", 0);
        data.putInt("intpara2", intPut.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE_RAW, data);
    }

    /*二维码的大小*/
    private void qcodBySize() {
        // The QR size is the last byte, 0x0A; bytes 3 and 4 (0x03, 0x00) match the three bytes
        // that follow them.
        byte[] intPut = new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 0x0A};
        Bundle data = new Bundle( );
        data.putByteArray("bytespara1", intPut);
        data.putInt("intpara1", 0);
        data.putInt("intpara2", intPut.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE_RAW, data);
    }

    /*二维码的内容*/
    private void qcodeContent(String url) {
        byte[] strbuf = null;
        // Only bytes 3 and 4 change below; the +3 counts the three header bytes after them (0x31,
        // 0x50, 0x30), the same count as 0x03 in the size and print commands.
        byte[] intPut = new byte[]{0x1D, 0x28, 0x6B, 0x0B, 0x00, 0x31, 0x50, 0x30};
        try {
            strbuf = url.getBytes("UTF-8");
            // Bytes 3 and 4 become the url's UTF-8 byte count plus 3, low byte first; for example,
            // a 20-byte url gives 23. The defaults 0x0B and 0x00 remain only if the UTF-8 encoding
            // throws.
            intPut[3] = (byte) ((strbuf.length + 3) & 0xFF);
            intPut[4] = (byte) (((strbuf.length + 3) >> 8) & 0xFF);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace( );
        }
        // The eight-byte header and the url bytes go out as one write; for a 20-byte url the
        // buffer is 28 bytes.
        byte[] buffer = DataUtils.byteArraysToBytes(new byte[][]{intPut, strbuf});
        Bundle data = new Bundle( );
        data.putByteArray("bytespara1", buffer);
        data.putInt("intpara1", 0);
        data.putInt("intpara2", buffer.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE_RAW, data);
    }

    /*二维码的打印*/
    private void qcodByPrint() {
        // A fixed eight-byte command that sends no content of its own, so it prints only what
        // qcodeContent stored before it.
        byte[] printCode = new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30};
        Bundle data = new Bundle( );
        data.putByteArray("bytespara1", printCode);
        data.putInt("intpara1", 0);
        data.putInt("intpara2", printCode.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE_RAW, data);
    }

}
