/*
 * Holds one printer's name, type code, connection flag and a text field, each stored and returned
 * as given with no checks.
 */
package com.welbelix.shopass.model;

public class PrinterType {

    private String printerName; // 打印机名称
    private int printerType; // 打印机类型
    /**
     * Exposed as bean property connect through isConnect and setConnect, not as isConnect; false
     * until set.
     */
    private boolean isConnect; // 是否连接
    private String contentText;

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public int getPrinterType() {
        return printerType;
    }

    public void setPrinterType(int printerType) {
        this.printerType = printerType;
    }

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }
}
