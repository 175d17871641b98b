/*
 * A named amount of money held as a BigDecimal, with getters only and no setters.
 */
package com.welbelix.shopass.httpsmodel;

import java.math.BigDecimal;

public class OrderAmount {
    private String Name;
    private BigDecimal Money;

    public String getName() {
        return Name;
    }

    public BigDecimal getMoney() {
        return Money;
    }
}
