/*
 * Holds a list of string IDs and an IsAll flag; the two are set separately, and nothing here makes
 * one depend on the other.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class TableManagerModel {
    private List<String> ListDID;

    public List<String> getListDID() {
        return ListDID;
    }

    public void setListDID(List<String> listDID) {
        ListDID = listDID;
    }

    public boolean isIsAll() {
        return IsAll;
    }

    public void setIsAll(boolean isAll) {
        IsAll = isAll;
    }

    private boolean IsAll;
}
