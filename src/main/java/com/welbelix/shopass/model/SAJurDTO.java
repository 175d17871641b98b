/*
 * Gathers several configuration blocks into one object: an AccountJurConfig, lists of delivery
 * methods, payment methods, takeout settings and brand payment types, a list of notice topic
 * strings, and a KbPremealConfig. Each field is stored and returned by reference through its own
 * getter and setter, with no defaults beyond null and no checks.
 */
package com.welbelix.shopass.model;

import com.welbelix.shopass.httpsmodel.AccountJurConfig;
import com.welbelix.shopass.httpsmodel.PayMethodConfig;
import com.welbelix.shopass.httpsmodel.TakeOutConfig;

import java.util.List;

public class SAJurDTO {


    /**
     * DeliveryMethodList : [{"DeliveryMethodID":0,"DeliveryMethodName":""}]
     * AccountJurConfig : {"SetBasePrice":true,"SetSvrFeePrice":true,"SetPromotionPrice":true,"SetFlavorPrice":false}
     * PayMethodConfig : [{"PayMethodID":0,"Type":0,"Name":""}]
     * TakeOutConfig : [{"TakeOutType":0,"Enable":true,"Field":"","Key":"","StoreID":""}]
     * NoticeTopicList : []
     * BrandPayType : []
     * KbPremealConfig : {"IsRange":true,"IsQuota":true}
     */


    private AccountJurConfig AccountJurConfig;
    private List<DeliverMethod> DeliveryMethodList;
    /**
     * Field names here equal their type names; Java keeps types and variables apart, so the type
     * in each declaration still resolves to the imported class.
     */
    private List<PayMethodConfig> PayMethodConfig;
    private List<TakeOutConfig> TakeOutConfig;
    private List<String> NoticeTopicList;
    /**
     * Uses the same PayMethodConfig element type as the PayMethodConfig list, but the two lists
     * are held separately and never merged here.
     */
    private List<PayMethodConfig> BrandPayType;
    private KbPremealConfig KbPremealConfig;

    public List<DeliverMethod> getDeliveryMethodList() {
        return DeliveryMethodList;
    }

    public void setDeliveryMethodList(List<DeliverMethod> DeliveryMethodList) {
        this.DeliveryMethodList = DeliveryMethodList;
    }

    public AccountJurConfig getAccountJurConfig() {
        return AccountJurConfig;
    }

    public void setAccountJurConfig(AccountJurConfig AccountJurConfig) {
        this.AccountJurConfig = AccountJurConfig;
    }

    public List<PayMethodConfig> getPayMethodConfig() {
        return PayMethodConfig;
    }

    public void setPayMethodConfig(List<PayMethodConfig> PayMethodConfig) {
        this.PayMethodConfig = PayMethodConfig;
    }

    public List<TakeOutConfig> getTakeOutConfig() {
        return TakeOutConfig;
    }

    public void setTakeOutConfig(List<TakeOutConfig> TakeOutConfig) {
        this.TakeOutConfig = TakeOutConfig;
    }

    public List<String> getNoticeTopicList() {
        return NoticeTopicList;
    }

    public void setNoticeTopicList(List<String> NoticeTopicList) {
        this.NoticeTopicList = NoticeTopicList;
    }

    public List<PayMethodConfig> getBrandPayType() {
        return BrandPayType;
    }

    public void setBrandPayType(List<PayMethodConfig> BrandPayType) {
        this.BrandPayType = BrandPayType;
    }

    /**
     * The fully qualified return type names the same model-package class as the field's declared
     * type, so the simple and qualified forms are interchangeable here.
     */
    public com.welbelix.shopass.model.KbPremealConfig getKbPremealConfig() {
        return KbPremealConfig;
    }

    public void setKbPremealConfig(com.welbelix.shopass.model.KbPremealConfig kbPremealConfig) {
        KbPremealConfig = kbPremealConfig;
    }
}
