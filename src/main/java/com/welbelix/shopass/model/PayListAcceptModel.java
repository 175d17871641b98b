/*
 * Carries a total record count and a list of AlipayOrder entries through plain getters and
 * setters.
 */
package com.welbelix.shopass.model;

import java.util.List;

/**
 * 支付宝账单历史
 */

public class PayListAcceptModel {

    /**
     * Boxed, so it stays null until set; unboxing it into a long before then throws
     * NullPointerException.
     */
    private Long TotalRecords;

    public Long getTotalRecords() {
        return TotalRecords;
    }

    public void setTotalRecords(Long totalRecords) {
        TotalRecords = totalRecords;
    }

    public List<AlipayOrder> getResult() {
        return Result;
    }

    public void setResult(List<AlipayOrder> result) {
        Result = result;
    }

    private List<AlipayOrder> Result;
}
