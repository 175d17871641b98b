/*
 * A result with an integer flag, a message and a string payload. The payload can be set but has no
 * getter.
 */
package com.welbelix.shopass.model;

public class DataResult {
    private int Flag;
    private String Msg;
    private String Data;

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setData(String data) {
        Data = data;
    }
}
