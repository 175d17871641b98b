/*
 * Plain holder for a server reply, made of two integer codes, a message and the payload kept as a
 * String, each field with its own getter and setter.
 */
package com.welbelix.shopass.httpsmodel;

public class HttpsDataResult {
    private int Code;
    private int Subcode;
    private String Msg;
    private String Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public int getSubcode() {
        return Subcode;
    }

    public void setSubcode(int subcode) {
        Subcode = subcode;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
