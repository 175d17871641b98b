/*
 * A time string and a list of BalanceList groups, both read-only.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class PrintBalaceModel {
    private String Time;
    private List<BalanceList> Lists;

    public String getTime() {
        return Time;
    }

    public List<BalanceList> getLists() {
        return Lists;
    }
}
