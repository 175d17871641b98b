/*
 * Prepares ordering for a table: the user picks a table through DianCaiSerchActivity (request 100)
 * and a diner count through SelectPeopleActivity (request 200), then opens the table or adds to
 * it. Both buttons call OpenTable, with mode "0" or "1" and a type tag, and the server answer
 * comes back through getData. getData then starts DianCaiOrderFoodActivity, or shows a dialog when
 * the table has to be cleared first. Its cancel callback sends ClearOrderByOrderID tagged "clear",
 * and a successful clear also leads to the order screen.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.modeldiancai.ClelarInfo;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.BaseDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 点菜前处理页面
 */
@EActivity(R.layout.diancaicontrol_layout)
public class DianCaiContolActivity extends ModelActivity implements BaseFinal.GetDataListener {

    @ViewById
    TextView tvTable;
    @ViewById
    TextView tvPeople;


    private String tableId;
    private String orderId;
    private int peopleNum;
    private String tableName;
    private String OrderStepID;

    private BaseDialog baseDialog;

    @AfterViews
    void init() {
        setTitle(getResources().getString(R.string.page_DianCaiSerchActivity));
    }

    @Click
    void layoutTable() {
        // Passes the current tableId along; the chosen table returns in onActivityResult under
        // request code 100.
        DianCaiSerchActivity_.intent(this).tableId(tableId).startForResult(100);
    }

    @Click
    void layoutPeople() {
        SelectPeopleActivity_.intent(this).startForResult(200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            tableId = data.getStringExtra("id");
            tableName = data.getStringExtra("name");
            orderId = data.getStringExtra("orderId");
            // The table result may carry a diner count; a nonzero value replaces the current one,
            // while 0 keeps the earlier choice.
            if (data.getIntExtra("num", 0) != 0) {
                peopleNum = data.getIntExtra("num", 0);
                tvPeople.setText(peopleNum + "人");
            }
            tvTable.setText(tableName);
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data.getIntExtra("num", 0) != 0) {
                peopleNum = data.getIntExtra("num", 0);
                tvPeople.setText(peopleNum + "人");
            }
        }
    }

    @Click
    void tvOpen() {
        if (check()) {
            new ServerFactory().getServer().OpenTable(this, tableId, "0", this, "open");
        }
    }

    @Click
    void tvAdd() {
        if (check()) {
            new ServerFactory().getServer().OpenTable(this, tableId, "1", this, "add");
        }
    }

    /**
     * Both a table and a nonzero diner count are needed before any server call is made.
     */
    private boolean check() {
        if (tableId == null || tableId.equals("")) {
            BinGoToast.showToast(this, "请选择餐桌", 0);
            return false;
        }
        if (peopleNum == 0) {
            BinGoToast.showToast(this, "请选择就餐人数", 0);
            return false;
        }
        return true;
    }

    @Override
    public void getData(Object data, String type) {
        if (data != null && data instanceof ClelarInfo) {
            ClelarInfo clelarInfo = (ClelarInfo) data;
            // Saved before branching so that the clear path can pass the same step id to the order
            // screen.
            OrderStepID = clelarInfo.getOrderStepID();
            if (clelarInfo.getClearTable() == 0) {
                // Opening starts a fresh order, so the id from the table search is dropped; adding
                // keeps it so that dishes go into the existing order.
                if (type.equals("open")) {
                    orderId = "";
                }
                DianCaiOrderFoodActivity_.intent(this).peoploNum(peopleNum).TableId(tableId).tableName(tableName).orderId(orderId).OrderStepID(OrderStepID).start();
                finish();
            } else {
                clearTable(clelarInfo.getRemark());
            }
        } else if (data != null && data instanceof DataResult && type.equals("clear")) {
            DataResult dataResult = (DataResult) data;
            // Flag 1 marks a successful clear; the order screen then opens with an empty order id.
            if (dataResult.getFlag() == 1) {
                DianCaiOrderFoodActivity_.intent(this).peoploNum(peopleNum).TableId(tableId).tableName(tableName).orderId("").OrderStepID(OrderStepID).start();
                finish();
            }
        } else if (data != null && data instanceof DataResult && type.equals("open")) {
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }

    private void clearTable(String message) {//清台互动
        baseDialog = new BaseDialog(this, new BaseDialog.BaseListener() {
            @Override
            public void onOkClick(int actionTag) {

            }

            @Override
            public void onCancelClick(int actionTag) {
                BinGoToast.showToast(DianCaiContolActivity.this, "正在清台", 0);
                new ServerFactory().getServer().ClearOrderByOrderID(DianCaiContolActivity.this, tableId, DianCaiContolActivity.this, "clear");
            }
        }, message, "取消", "清台", 1);
        baseDialog.show();
    }

}
