/*
 * Every one of the eleven PrinterMethod methods here has an empty body that returns null, so
 * calling any of them sends nothing to a printer and yields no text.
 */
package com.welbelix.shopass.print;

/**
 * It can be passed wherever a PrinterMethod is expected, but callers get null from every method
 * and must not rely on a returned string.
 */
public class LianDiPrinterMethod implements PrinterMethod {

    @Override
    public String printTitle(String title) {
        return null;
    }

    @Override
    public String printBigLef(String printTest) {
        return null;
    }

    @Override
    public String printBigRight(String printTest) {
        return null;
    }

    @Override
    public String printSmallLef(String printTest) {
        return null;
    }

    @Override
    public String printSmallRight(String printTest) {
        return null;
    }

    @Override
    public String printSmallCenter(String printTest) {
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
        return null;
    }

    @Override
    public String printLineMiddleName(String name) {
        return null;
    }

    @Override
    public String printBigMiddleNormal(String title) {
        return null;
    }
}
