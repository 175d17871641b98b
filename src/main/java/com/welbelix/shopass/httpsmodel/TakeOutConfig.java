/*
 * Holds one set of takeout-platform settings as a plain data object. It has a platform type code,
 * switches for being open, auto-ordering, not-ordering and auto-printing, two int timings and a
 * free-form extended-info string. Each setter stores its argument as given, with no range or null
 * checks.
 */
package com.welbelix.shopass.httpsmodel;

public class TakeOutConfig  {

    /**
     * 外卖平台类型
     */
    private int TakeOutPaltType;

    private boolean IsOpen;
    private boolean IsAutoOrder;
    private boolean IsNotOrder;
    private int BeginOrderTime;
    private boolean IsAutoPrint;
    private int WaitPrintTime;
    /**
     * Until set, the booleans read false, the ints read 0 and ExtendedInfo reads null, so callers
     * must handle a null string from a fresh instance.
     */
    private String ExtendedInfo;

    public int getTakeOutPaltType() {
        return TakeOutPaltType;
    }

    public void setTakeOutPaltType(int takeOutPaltType) {
        TakeOutPaltType = takeOutPaltType;
    }

    public boolean isOpen() {
        return IsOpen;
    }

    public void setOpen(boolean open) {
        IsOpen = open;
    }

    public boolean isAutoOrder() {
        return IsAutoOrder;
    }

    public void setAutoOrder(boolean autoOrder) {
        IsAutoOrder = autoOrder;
    }

    public boolean isNotOrder() {
        return IsNotOrder;
    }

    public void setNotOrder(boolean notOrder) {
        IsNotOrder = notOrder;
    }

    public int getBeginOrderTime() {
        return BeginOrderTime;
    }

    public void setBeginOrderTime(int beginOrderTime) {
        BeginOrderTime = beginOrderTime;
    }

    public boolean isAutoPrint() {
        return IsAutoPrint;
    }

    public void setAutoPrint(boolean autoPrint) {
        IsAutoPrint = autoPrint;
    }

    public int getWaitPrintTime() {
        return WaitPrintTime;
    }

    public void setWaitPrintTime(int waitPrintTime) {
        WaitPrintTime = waitPrintTime;
    }

    public String getExtendedInfo() {
        return ExtendedInfo;
    }

    public void setExtendedInfo(String extendedInfo) {
        ExtendedInfo = extendedInfo;
    }
}
