/*
 * Holds two boolean settings, both false until set.
 */
package com.welbelix.shopass.model;

public class KbPremealConfig {
    /**
     * The accessors drop the Is prefix, so isPrintByPlugin reads IsPrintByPlugin.
     */
    private boolean IsPrintByPlugin;
    private boolean KbIsScanVerify;

    public boolean isPrintByPlugin() {
        return IsPrintByPlugin;
    }

    public void setPrintByPlugin(boolean printByPlugin) {
        IsPrintByPlugin = printByPlugin;
    }

    public boolean isKbIsScanVerify() {
        return KbIsScanVerify;
    }

    public void setKbIsScanVerify(boolean kbIsScanVerify) {
        KbIsScanVerify = kbIsScanVerify;
    }
}
