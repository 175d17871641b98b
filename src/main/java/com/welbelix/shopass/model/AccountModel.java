/*
 * Holds a phone and password pair; the phone can be read back, but the password can only be
 * written.
 */
package com.welbelix.shopass.model;

public class AccountModel {
    private String Phone;
    private String PassWord;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }
}
