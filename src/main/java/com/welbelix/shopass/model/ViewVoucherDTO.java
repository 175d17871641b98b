/*
 * Holds a voucher in the form shown for viewing: ID, name, int coupon type, description,
 * verification code, validity period and denomination. Every value is a plain field behind a
 * one-line accessor.
 */
package com.welbelix.shopass.model;

public class ViewVoucherDTO {

    private String ID;

    private String Name;

    private int CouponType;

    private String Description;

    private String VerificationCode;

    /**
     * ValidityPeriod is one string rather than separate begin and end values, so this class cannot
     * compare it against a date.
     */
    private String ValidityPeriod;

    /**
     * Denomination is a String here, while Voucher keeps it as a double, so moving a value between
     * the two needs parsing or formatting.
     */
    private String Denomination;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getCouponType() {
        return CouponType;
    }

    public void setCouponType(int couponType) {
        CouponType = couponType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getVerificationCode() {
        return VerificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }

    public String getValidityPeriod() {
        return ValidityPeriod;
    }

    public void setValidityPeriod(String validityPeriod) {
        ValidityPeriod = validityPeriod;
    }

    public String getDenomination() {
        return Denomination;
    }

    public void setDenomination(String denomination) {
        Denomination = denomination;
    }
}
