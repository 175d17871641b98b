/*
 * Plain holder for a user's account data: id, phone, name, token, password, RID, RName, branch
 * shop name and brand id. Each field is a String with its own getter and setter, and none is
 * checked or derived when it is set.
 */
package com.welbelix.shopass.httpsmodel;

public class User {
    private String Id;
    private String Phone;
    private String Name;
    private String Token;
    /**
     * The password is kept as a plain String, just like the other fields.
     */
    private String PSW;
    private String RID;
    private String RName;
    private String BranchShopName;
    private String BrandId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getPSW() {
        return PSW;
    }

    public void setPSW(String pSW) {
        PSW = pSW;
    }

    public String getRID() {
        return RID;
    }

    public void setRID(String rID) {
        RID = rID;
    }

    public String getRName() {
        return RName;
    }

    public void setRName(String rName) {
        RName = rName;
    }

    public String getBranchShopName() {
        return BranchShopName;
    }

    public void setBranchShopName(String branchShopName) {
        BranchShopName = branchShopName;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }
}
