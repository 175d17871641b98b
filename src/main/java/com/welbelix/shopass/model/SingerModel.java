/*
 * Holds a message string and a selection flag; the flag starts false and the message null until
 * set.
 */
package com.welbelix.shopass.model;

public class SingerModel {
    private String Msg;
    private boolean isSelect;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
