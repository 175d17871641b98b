/*
 * Sends formatted receipt text to a printer through WorkService's work thread. Each implemented
 * method builds a fixed command byte sequence that sets alignment, character size, bold and line
 * spacing, encodes the text as GBK, joins the two arrays with DataUtils.byteArraysToBytes and
 * passes the buffer in a Bundle as a raw-write command. Every call sends all four settings again,
 * so one call's formatting does not carry over to the next. Every method returns null, and
 * printBigRight, printSmallRight, printLine and printLineFeed send nothing.
 */
package com.welbelix.shopass.print;

import android.os.Bundle;

import com.lvrenyang.utils.DataUtils;

import java.io.UnsupportedEncodingException;

public class BulePrinterMethod implements PrinterMethod {
    private String spaceLine = "--------------------------------";
    /**
     * Used on both sides of the name in printLineMiddleName, for example "Total" becomes 13
     * dashes, "Total", 13 dashes, 31 characters in all.
     */
    private String middlespaceLine = "-------------";

    @Override
    public String printTitle(String title) {
        byte[] strbuf = null;
        // The newline is appended here, so the caller's text should not end with one.
        String string = title + "\n";
        byte[] cmd = new byte[]{0x1b, 0x61, 0x01,//居中
                0x1D, 0x21, 0x11,//两倍大小
                0x1b, 0x45, 0x01,//加粗
                0x1b, 0x33, 0x40};//设置行间距
        try {
            // GBK turns Chinese characters into two-byte codes; if the charset is refused, strbuf
            // stays null and the stack trace is printed.
            strbuf = string.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] buffer = DataUtils.byteArraysToBytes(new byte[][]{cmd, strbuf});
        Bundle data = new Bundle();
        // The work thread reads the bytes under bytespara1, with 0 under intpara1 and the full
        // buffer length under intpara2, so the whole command plus text is written.
        data.putByteArray("bytespara1", buffer);
        data.putInt("intpara1", 0);
        data.putInt("intpara2", buffer.length);
        // WorkService.workThread is a static field and must be non-null here; MikePrint checks the
        // connection only for printer type 0.
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE_RAW, data);

        // The data goes out through the work thread, so the returned string carries nothing.
        return null;
    }

    @Override
    public String printBigLef(String printText) {
        byte[] strbuf = null;
        byte[] cmd = new byte[]{0x1D, 0x21, 0x01,//两倍高
                0x1b, 0x61, 0x00, //左
                0x1b, 0x45, 0x01,//加粗
                0x1b, 0x33, 0x25};//设置行间距
        try {
            strbuf = printText.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] buffer = DataUtils.byteArraysToBytes(new byte[][]{cmd, strbuf});
        Bundle data = new Bundle();
        data.putByteArray("bytespara1", buffer);
        data.putInt("intpara2", buffer.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE_RAW, data);

        return null;
    }

    @Override
    public String printBigRight(String printTest) {

        return null;
    }

    @Override
    public String printSmallLef(String printText) {
        byte[] strbuf = null;
        byte[] cmd = new byte[]{0x1D, 0x21, 0x00,//正常大小
                0x1b, 0x61, 0x00,//左
                0x1b, 0x45, 0x00,//不加粗
                0x1b, 0x33, 0x25};//设置行间距
        try {
            strbuf = printText.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] buffer = DataUtils.byteArraysToBytes(new byte[][]{cmd, strbuf});
        Bundle data = new Bundle();
        data.putByteArray("bytespara1", buffer);
        data.putInt("intpara1", 0);
        data.putInt("intpara2", buffer.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE_RAW, data);

        return null;

    }

    @Override
    public String printSmallRight(String printTest) {

        return null;
    }

    @Override
    public String printSmallCenter(String printText) {
        byte[] strbuf = null;
        String string = printText + "\n";
        // The centering byte is sent first, so the text is centered whatever alignment the
        // previous command left in effect.
        byte[] cmd = new byte[]{0x1b, 0x61, 0x01,//居中
                0x1D, 0x21, 0x00,//正常大小
                0x1b, 0x45, 0x00,//不加粗
                0x1b, 0x33, 0x25};//设置行间距
        try {
            strbuf = string.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] buffer = DataUtils.byteArraysToBytes(new byte[][]{cmd, strbuf});
        Bundle data = new Bundle();
        data.putByteArray("bytespara1", buffer);
        data.putInt("intpara1", 0);
        data.putInt("intpara2", buffer.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE_RAW, data);

        return null;
    }

    @Override
    public String printLine() {
        return null;
    }

    @Override
    public String printLineFeed() {
        return null;
    }

    @Override
    public String printBigCenter(String printTest) {
        byte[] strbuf = null;
        String string = printTest + "\n";
        byte[] cmd = new byte[]{0x1b, 0x61, 0x01,//居中
                0x1D, 0x21, 0x01,//高度两倍
                0x1b, 0x45, 0x01,//加粗
                0x1b, 0x33, 0x25};//设置行间距
        try {
            strbuf = string.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] buffer = DataUtils.byteArraysToBytes(new byte[][]{cmd, strbuf});
        Bundle data = new Bundle();
        data.putByteArray("bytespara1", buffer);
        data.putInt("intpara1", 0);
        data.putInt("intpara2", buffer.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE_RAW, data);

        return null;
    }

    @Override
    public String printLineMiddleName(String name) {
        // Because the text is centered by printSmallCenter, a long name makes the 26 dashes plus
        // the name wider than one line.
        String info = middlespaceLine + name + middlespaceLine;


        // Routed through printSmallCenter, so the banner gets centered, normal-size, non-bold
        // settings and a trailing newline.
        printSmallCenter(info);
        return null;
    }

    @Override
    public String printBigMiddleNormal(String printTest) {
        byte[] strbuf = null;
        String string = printTest + "\n";
        byte[] cmd = new byte[]{0x1b, 0x61, 0x01,//居中
                0x1D, 0x21, 0x01,//高度两倍
                0x1b, 0x45, 0x00,//不加粗
                0x1b, 0x33, 0x25};//设置行间距
        try {
            strbuf = string.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] buffer = DataUtils.byteArraysToBytes(new byte[][]{cmd, strbuf});
        Bundle data = new Bundle();
        data.putByteArray("bytespara1", buffer);
        data.putInt("intpara1", 0);
        data.putInt("intpara2", buffer.length);
        WorkService.workThread.handleCmd(WorkService.WorkThread.CMD_WRITE_RAW, data);
        return null;
    }
}
