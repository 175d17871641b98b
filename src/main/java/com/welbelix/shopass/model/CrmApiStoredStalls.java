/*
 * One entry with an id, StoredMoney, SendMoney, SendIntegral and a remark, all read-only, plus a
 * chose flag.
 */
package com.welbelix.shopass.model;

public class CrmApiStoredStalls {
    private String Id;
    private double StoredMoney;
    private double SendMoney;
    private int SendIntegral;
    private String Remark;
    /**
     * The chose flag is the only settable field and stays false until setChose is called.
     */
    private boolean chose;

    public String getId() {
        return Id;
    }

    public double getStoredMoney() {
        return StoredMoney;
    }

    public double getSendMoney() {
        return SendMoney;
    }

    public int getSendIntegral() {
        return SendIntegral;
    }

    public String getRemark() {
        return Remark;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }
}
