/*
 * Lists delivery orders for State "0" in a pull-down list with paging. onRefresh reloads page 1
 * with the tag "refresh", and onMore asks for the next page with the tag "loadMore". getData uses
 * the tag to replace or extend datalist, sets the footer from the page size and always hands
 * datalist to the adapter. A refresh runs on every onResume and whenever the
 * "com.welbelix.broadcast.shopOut" broadcast arrives. The receiver registered in init is
 * unregistered in onDestroy, and tapping an item opens the detail screen for that order.
 */
package com.welbelix.shopass.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

@EActivity(R.layout.untreatedorder_layout)
public class UnDoneOrderActivity extends ModelActivity implements BaseFinal.GetDataListener,
        PullDownView.OnPullDownListener, AdapterView.OnItemClickListener {
    @Bean
    OutSellListAdapter adapter;
    @ViewById
    PullDownView listView;
    @ViewById
    SellOutBottomView sellBottom;
    @ViewById
    Button btnCollect, btnInfo;


    /**
     * Starts empty. A refresh replaces it with the list object the server returned, so it may be a
     * different instance afterwards.
     */
    private List<DeliveryOrderForAppDTO> datalist;

    /**
     * Page numbering is 1-based. onRefresh resets it to 1 and a received load-more page increments it.
     */
    int Page = 1;

    /**
     * Sent as the filter on every list request and never changed here.
     */
    String State = "0";

    /**
     * Kept so onDestroy can unregister the same instance.
     */
    private BroadcastReceiver receiveSold;


    @AfterViews
    void init() {
        btnCollect.setVisibility(View.VISIBLE);
        btnCollect.setBackgroundResource(R.drawable.modal_search);
        btnInfo.setVisibility(View.VISIBLE);
        btnInfo.setBackgroundResource(R.drawable.modehead_set);
        datalist = new ArrayList<DeliveryOrderForAppDTO>();
        setTitle("外送列表");
        listView.setAdapter(adapter);
        listView.getListView().setDivider(null);
        // The footer stays hidden until a received page shows whether more may follow.
        listView.setHideFooter();
        listView.setOnPullDownListener(this);
        listView.setOnItemClickListener(this);
        //自动加载数据
        registerReceiver(receiveSold = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent arg1) {
                onRefresh();
            }
        }, new IntentFilter("com.welbelix.broadcast.shopOut"));

    }

    /**
     * Does nothing: tapping this screen's own tab leaves the list as it is.
     */
    @Click
    void layoutUndo() {

    }

    /**
     * Opens the completed-order list and finishes, so the two screens replace each other instead
     * of stacking.
     */
    @Click
    void layoutAlreadDone() {
        AlreadOrderActivity_.intent(UnDoneOrderActivity.this).start();
        finish();
    }

    @Click
    void btnCollect() {
        SellOutSearchActivity_.intent(UnDoneOrderActivity.this).start();
    }

    @Click
    void btnInfo() {
        SelloutSettingActivity_.intent(UnDoneOrderActivity.this).start();
    }

    @Override
    public void onRefresh() {
        // Resetting first means a later onMore asks for page 2.
        Page = 1;
        new ServerFactory().getServer().GetDeliveryList(UnDoneOrderActivity.this,
                getAppContext().getMemberUser().getRID(), State, Page + "", this,
                "refresh");
        sellBottom.getState();
    }

    @Override
    public void onMore() {
        // The next page is requested; Page is incremented only when that page arrives.
        new ServerFactory().getServer().GetDeliveryList(UnDoneOrderActivity.this,
                getAppContext().getMemberUser().getRID(), State, (Page + 1) + "", this,
                "loadMore");
    }


    @Override
    public void getData(Object data, String type) {
        // One handler serves both tags, so both loading indicators are closed whichever request
        // finished.
        listView.RefreshComplete();
        listView.notifyDidMore();
        // If the result is not a list, datalist is kept and handed to the adapter again.
        if (data != null && data instanceof List) {
            List<DeliveryOrderForAppDTO> temp = (List<DeliveryOrderForAppDTO>) data;
            if (type.equals("refresh")) {
                datalist = temp;
            } else {
                datalist.addAll(temp);
                // For example, after page 1 onMore asks for 2, and this moves Page to 2 so the
                // next onMore asks for 3.
                Page++;
            }
            // ListNum.isHideFooder compares this page's size with 10 to choose between hiding and
            // showing the load-more footer. A null page counts as 0.
            if (ListNum.isHideFooder(temp == null ? 0 : temp.size(), 10))
                listView.setHideFooter();
            else
                listView.setShowFooter();
        }
        // Runs for any result, so the adapter always shows the current datalist.
        adapter.updata(datalist);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of datalist, so tapping position 1 reads index 0.
        SellOutDetailActivity_.intent(UnDoneOrderActivity.this).DeliveryID(datalist.get(position - 1).getID()).
                title(datalist.get(position - 1).getDeliveryNumber() + "").start();
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        listView.RefreshComplete();
        listView.notifyDidMore();

    }

    /**
     * init does not request data, so the first load comes from this refresh, which also reloads
     * after returning from the search, settings or detail screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
        // Paired with MobclickAgent.onPause in onPause; together the two calls bracket the time
        // this screen is in the foreground.
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sellBottom.onDestroy();
        unregisterReceivers();
    }

    private void unregisterReceivers() {
        unregisterReceiver(receiveSold);
    }

}
