/*
 * Groups a list of QuickMenu entries under one key string and one value string; all three stay
 * null until set.
 */
package com.welbelix.shopass.model;

import java.util.List;

/**
 * 快速点菜的第一行菜单类型
 */

public class QuickMenuType {


    /**
     * The getter returns this same list object, so changes a caller makes to it show up in every
     * later read.
     */
    private List<QuickMenu> QuickMenuList;

    public List<QuickMenu> getQuickMenuList() {
        return QuickMenuList;
    }

    public void setQuickMenuList(List<QuickMenu> quickMenuList) {
        QuickMenuList = quickMenuList;
    }

    public String getQuickMenuTypeKey() {
        return QuickMenuTypeKey;
    }

    public void setQuickMenuTypeKey(String quickMenuTypeKey) {
        QuickMenuTypeKey = quickMenuTypeKey;
    }

    public String getQuickMenuTypeValue() {
        return QuickMenuTypeValue;
    }

    public void setQuickMenuTypeValue(String quickMenuTypeValue) {
        QuickMenuTypeValue = quickMenuTypeValue;
    }

    private String QuickMenuTypeKey;
    private String QuickMenuTypeValue;
}
