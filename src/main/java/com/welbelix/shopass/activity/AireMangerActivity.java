/*
 * Shows the restaurant's staff for zone management in a pull-to-refresh list with a header row.
 * Each refresh asks the server for the restaurant's users by the member's RID, with this activity
 * as the listener. getData stores the staff list and desk list from a WaiterLists reply and pushes
 * the staff into the adapter. The adapter calls aireCall with a row position, which opens
 * TableManagerActivity with all desks as JSON and that staff member's ID, phone and name. A result
 * code of 200 from that screen triggers a reload.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.AireManagerAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.AireMangerCallBack;
import com.welbelix.shopass.model.AllTableManagerModel;
import com.welbelix.shopass.model.RAManagDTO;
import com.welbelix.shopass.model.WaiterLists;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.view.PullDownView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

//分区管理

@EActivity(R.layout.airemangere_layout)
public class AireMangerActivity extends ModelActivity implements PullDownView.OnPullDownListener, BaseFinal.GetDataListener, AireMangerCallBack {
    @ViewById
    PullDownView listView;
    @Bean
    AireManagerAdapter adapter;
    private WaiterLists waiterLists;
    private List<RAManagDTO> RAManagList;
    private List<AllTableManagerModel> RADeskList;

    @AfterViews
    void init() {
        setTitle("分区管理");
        listView.setOnPullDownListener(this);
        // The header view is inflated without a parent and attached to the inner ListView before
        // the adapter is set.
        View view = getLayoutInflater().inflate(R.layout.airemangetop, null);
        listView.getListView().addHeaderView(view);
        listView.setAdapter(adapter);
        listView.setHideFooter();
        // The first load is started directly, without waiting for a pull.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        //RID餐厅ID
        new ServerFactory().getServer().GetRestaurantUser(AireMangerActivity.this, getAppContext().getMemberUser().getRID(), this, "");
    }

    /**
     * Paging is not used here; the footer is hidden in init and this does nothing.
     */
    @Override
    public void onMore() {

    }

    private void updataView() {
        adapter.upData(RAManagList, this);
    }

    @Override
    public void getData(Object data, String type) {
        // Both indicators stop before the reply is checked, so the list stops loading even when
        // the data is null or of another type.
        listView.RefreshComplete();
        listView.notifyDidMore();
        if (data != null) {
            if (data instanceof WaiterLists) {
                waiterLists = (WaiterLists) data;
                RAManagList = waiterLists.getRAManagList();
                RADeskList = waiterLists.getRADeskList();
                updataView();
            }
        }

    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        listView.RefreshComplete();
        listView.notifyDidMore();
    }

    @Override
    public void aireCall(int pos) {
        //开始跳转后台更改状态
        TableManagerActivity_.intent(this).allData(new Gson().toJson(RADeskList)).UID(RAManagList.get(pos).getUID()).Account(RAManagList.get(pos).getPhone()).Name(RAManagList.get(pos).getName()).startForResult(300);
    }

    @OnActivityResult(300)
    void changeTableBack(Intent it, int resultCode) {
        // Only a result code of 200, not RESULT_OK, triggers the reload.
        if (resultCode == 200) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
