/*
 * Pairs one delivery state object with a list of TableModel entries. Both start null and are
 * stored and returned unchanged.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class MainModel {

    private DeliveryStateForAppDTO Delivery;
    private List<TableModel> DeskList;

    public DeliveryStateForAppDTO getDelivery() {
        return Delivery;
    }

    public void setDelivery(DeliveryStateForAppDTO delivery) {
        Delivery = delivery;
    }

    public List<TableModel> getDeskList() {
        return DeskList;
    }

    public void setDeskList(List<TableModel> deskList) {
        DeskList = deskList;
    }


}
