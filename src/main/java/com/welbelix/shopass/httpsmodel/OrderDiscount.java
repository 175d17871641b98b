/*
 * A discount's name and its money value as a BigDecimal, exposed through getters only.
 */
package com.welbelix.shopass.httpsmodel;

import java.math.BigDecimal;

public class OrderDiscount {
    private String Name;
    private BigDecimal DiscountMoney;

    public String getName() {
        return Name;
    }

    public BigDecimal getDiscountMoney() {
        return DiscountMoney;
    }
}
