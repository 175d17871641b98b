/*
 * A named group of BalanceModel items; both the name and the list are read-only.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class BalanceList {
    private String Name;
    private List<BalanceModel> ItemList;

    public String getName() {
        return Name;
    }

    public List<BalanceModel> getItemList() {
        return ItemList;
    }
}
