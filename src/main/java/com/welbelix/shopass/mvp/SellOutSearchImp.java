/*
 * Presenter that searches delivery orders for the logged-in member by a keyword and pages through
 * the results. SearchSellOut starts again at page 1 and tags its request "refresh". loadMore asks
 * for the next page under the stored keyword and tags it "loadMore", so a search must come first.
 * Both replies arrive in getData, which keeps one shared list and tells the view what to show.
 * After onDestroy drops the view, later replies are ignored.
 */
package com.welbelix.shopass.mvp;

import android.content.Context;

import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.DeliveryOrderForAppDTO;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.ListNum;

import java.util.List;

public class SellOutSearchImp implements SellOutSearchPresenter,BaseFinal.GetDataListener {
    private SellOutSearch sellOutSearch;
    private Context context;
    /**
     * Page number of the last request, sent to the server as a decimal string; page 3 goes out as
     * "3".
     */
    private int page;
    private  String searchString;
    private  List<DeliveryOrderForAppDTO> datalist;
    public SellOutSearchImp( Context context ,SellOutSearch sellOutSearch){
        this.context=context;
        this.sellOutSearch=sellOutSearch;
    }
    @Override
    public void SearchSellOut(String keyString) {
        page=1;
        searchString=keyString;
        new ServerFactory().getServer().GetDelieryOrderByPhoneNum(context, AppContext.getInstance().getMemberUser().getRID(), keyString, page + "", this, "refresh");
    }

    @Override
    public void onDestroy() {
        if(sellOutSearch!=null){
            sellOutSearch=null;
        }
    }

    @Override
    public void loadMore() {
        // Advanced before the request is sent; getDataError steps it back if this request fails.
        page++;
        new ServerFactory().getServer().GetDelieryOrderByPhoneNum(context, AppContext.getInstance().getMemberUser().getRID(), searchString, page + "", this, "loadMore");
    }

    @Override
    public void getData(Object obj, String type) {
        if(sellOutSearch==null){
            return;
        }
        // Called before any check on the reply, so the view always leaves its loading state, even when the
        // reply is not a list.
        sellOutSearch.getDataFromNetFinish();
        if(obj==null||!(obj instanceof List)){
            return;
        }
        // The tag given with the request decides the branch. A "loadMore" reply is appended and
        // any other reply replaces the list, so a first page of 10 followed by a second of 10
        // leaves 20 items.
        if(type.equals("loadMore")){
            datalist.addAll((List<DeliveryOrderForAppDTO>)obj);
        }else{
            datalist=(List<DeliveryOrderForAppDTO>)obj;
        }
        if(datalist.size()==0){
            sellOutSearch.noSellOutData();
        }else{
            sellOutSearch.ShowSellOutList(datalist);
        }
        // Uses the running total of items, not the size of the latest page, with 10 passed as the
        // second argument.
        sellOutSearch.isHideListview(ListNum.isHideFooder(datalist.size(),10));
    }

    @Override
    public void getDataError(Throwable obj, String type) {
        // The second argument is the error message, not the request tag. Only loadMore moves
        // page past 1, so a failed loadMore gives its page back.
        if(page>1){
            page--;
        }
        if(sellOutSearch==null){
            return;
        }
        sellOutSearch.getDataFromNetFinish();

    }
}
