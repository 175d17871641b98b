/*
 * Pairs two strings, SingedString and MikeOrderNo, in a mutable bean whose accessors store and
 * return them unchanged, null until set.
 */
package com.welbelix.shopass.model;

public class SignedModel {
    private String SingedString;
    private String MikeOrderNo;

    public String getSingedString() {
        return SingedString;
    }

    public void setSingedString(String singedString) {
        SingedString = singedString;
    }

    public String getMikeOrderNo() {
        return MikeOrderNo;
    }

    public void setMikeOrderNo(String mikeOrderNo) {
        MikeOrderNo = mikeOrderNo;
    }
}
