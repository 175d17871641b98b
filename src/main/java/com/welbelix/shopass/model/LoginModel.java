/*
 * A login reply: the signed-in User account plus its list of Brand entries, both read-only.
 */
package com.welbelix.shopass.model;

import com.welbelix.shopass.httpsmodel.User;
import java.util.List;

public class LoginModel {
    private User Account;
    private List<Brand> BrandList;

    public User getAccount() {
        return Account;
    }

    public List<Brand> getBrandList() {
        return BrandList;
    }
}
