/*
 * Lists delivery orders in state "1" page by page in a pull-to-refresh list with a bottom bar. It
 * also links to the undone-orders list, delivery search and delivery settings. Each onResume calls
 * onRefresh, which resets Page to 1 and requests with the tag "refresh"; onMore requests the
 * following page with the tag "loadMore". getData replaces datalist for "refresh" replies, and for
 * other replies appends them and advances Page. It then shows or hides the footer from the reply
 * size against a page size of 10. Tapping an item opens that delivery's detail screen.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.OutSellListAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.DeliveryOrderForAppDTO;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.ListNum;
import com.welbelix.shopass.view.PullDownView;
import com.welbelix.shopass.view.SellOutBottomView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.alreaddoneorder_layout)
public class AlreadOrderActivity extends ModelActivity implements BaseFinal.GetDataListener, PullDownView.OnPullDownListener, AdapterView.OnItemClickListener {
    @ViewById
    PullDownView listView;
    @Bean
    OutSellListAdapter adapter;
    /**
     * Number of the last page loaded; it is 1 after a refresh.
     */
    int Page = 1;
    /**
     * Order state sent with every list request for this tab.
     */
    String State = "1";
    @ViewById
    SellOutBottomView sellBottom;
    private List<DeliveryOrderForAppDTO> datalist;


    /**
     * Opens the undone list and finishes this one, so the two tabs replace each other rather than
     * stacking.
     */
    @Click
    void layoutUndo(){
        UnDoneOrderActivity_.intent(this).start();
        finish();
    }
    /**
     * This tab is already showing, so the click does nothing.
     */
    @Click
    void layoutAlreadDone(){
    }
    //外卖搜索
    @Click
    void btnCollect() {
        SellOutSearchActivity_.intent(this).start();
    }

    //外卖控制
    @Click
    void btnInfo() {
        SelloutSettingActivity_.intent(this).start();
    }

    @ViewById
    Button btnCollect, btnInfo;

    @AfterViews
    void init() {
        btnCollect.setVisibility(View.VISIBLE);
        btnCollect.setBackgroundResource(R.drawable.modal_search);
        btnInfo.setVisibility(View.VISIBLE);
        btnInfo.setBackgroundResource(R.drawable.modehead_set);
        datalist = new ArrayList<>();
        setTitle("外送列表");
        listView.setAdapter(adapter);
        listView.getListView().setDivider(null);
        listView.setHideFooter();
        listView.setOnPullDownListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        sellBottom.getState();
        // A refresh always starts over from page 1, and its reply replaces the whole list.
        Page = 1;
        new ServerFactory().getServer().GetDeliveryList(AlreadOrderActivity.this, getAppContext().getMemberUser().getRID(), State, "" + Page, this, "refresh");
    }

    @Override
    public void onMore() {
        // The next page is requested and Page advances only when its reply arrives; the reply is
        // tagged "loadMore" so it is appended.
        new ServerFactory().getServer().GetDeliveryList(AlreadOrderActivity.this, getAppContext().getMemberUser().getRID(), State, "" + (Page + 1), this, "loadMore");
    }

    @Override
    public void getData(Object data, String type) {
        listView.RefreshComplete();
        listView.notifyDidMore();
        if (data != null) {
            if (data instanceof List) {
                List<DeliveryOrderForAppDTO> temp = (List<DeliveryOrderForAppDTO>) data;
                if (type.equals("refresh")) {
                    datalist = temp;
                } else {
                    // Page advances only after a page has arrived, so a failed load-more retries
                    // the same page number.
                    Page++;
                    datalist.addAll(temp);
                }
                // The footer is decided from the size of this reply alone, with 10 as the page
                // size.
                if (ListNum.isHideFooder(temp == null ? 0 : temp.size(), 10)) {
                    listView.setHideFooter();
                } else {
                    listView.setShowFooter();
                }
            }
        }
        // The adapter is refreshed even when the reply is null, so it redraws the current list.
        adapter.updata(datalist);
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        listView.RefreshComplete();
        listView.notifyDidMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is shifted down by one before datalist is indexed; position 1 opens
        // datalist[0].
        SellOutDetailActivity_.intent(this).DeliveryID(datalist.get(position - 1).getID()).title(datalist.get(position - 1).getDeliveryNumber() + "").start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads every time the screen returns to the front.
        onRefresh();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bottom bar gets its own teardown call when the screen is destroyed.
        sellBottom.onDestroy();
    }
}
