/*
 * Callbacks a search presenter uses to end loading, show results or an empty state, and hide the
 * list.
 */
package com.welbelix.shopass.mvp;

import com.welbelix.shopass.model.DeliveryOrderForAppDTO;

import java.util.List;

public interface SellOutSearch {
    void getDataFromNetFinish();

    void ShowSellOutList(List<DeliveryOrderForAppDTO> datalist);

    void noSellOutData();

    void isHideListview(boolean isHideList);

}
