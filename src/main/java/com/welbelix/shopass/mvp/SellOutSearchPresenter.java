/*
 * What a view can ask of the order search: new search, next page, teardown.
 */
package com.welbelix.shopass.mvp;

public interface SellOutSearchPresenter {
    void SearchSellOut(String string);
    void onDestroy();
    void loadMore();
}
