/*
 * A code with the phone and table name it belongs to, all three read-only.
 */
package com.welbelix.shopass.model;

public class VerificationCodeModel {
    private String Code;
    private String Phone;
    private String TableName;

    public String getCode() {
        return Code;
    }

    public String getPhone() {
        return Phone;
    }

    public String getTableName() {
        return TableName;
    }
}
