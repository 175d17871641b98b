/*
 * Lets the user move an order to another table. When the views are ready it requests all of the
 * restaurant's desks. The reply arrives in getData, which marks the current desk (the id extra) as
 * chosen and hands the list to the adapter. The adapter calls select when the user picks one free
 * desk; that desk's model and TextView are kept in oldDeskModel and tvold. Tapping layoutSuit
 * sends ChangeTable with that desk and OID. A DataResult with flag 1 then returns the new desk's
 * name and id as the result and closes the screen.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.ChangeTableAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.ChangeTableCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.DeskModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 功能 :换桌
 */
@EActivity(R.layout.tablechange_layout)
public class ChangeTableActivity extends ModelActivity implements BaseFinal.GetDataListener, ChangeTableCallBack {

    @ViewById
    TextView tvChangeName, tvThisTable;
    @Bean
    ChangeTableAdapter adapter;
    private DeskModel oldDeskModel;
    private List<DeskModel> list;
    private TextView tvold;
    @ViewById
    GridView gridView;
    @ViewById
    LinearLayout layoutSuit;
    @Extra
    String id, destName, OID;

    @AfterViews
    void init() {
        setTitle("转台详情");
        tvThisTable.setText(destName);
        // Both server requests here pass "" as their tag, so getData tells the desk list from the
        // ChangeTable reply only by the type of the data.
        new ServerFactory().getServer().GetRestaurantAllDesk(this, AppContext.getInstance().getMemberUser().getRID(), this, "");
        gridView.setAdapter(adapter);
        // The confirm area stays disabled until select has picked a desk.
        layoutSuit.setEnabled(false);
    }

    @Click
    void tvCancell() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void getData(Object data, String strId) {
        if (data != null && data instanceof List) {
            list = (List<DeskModel>) data;
            setTheChooseDesk();
            adapter.upData(list, this);
        } else if (data != null && data instanceof DataResult) {
            DataResult dataResult = (DataResult) data;
            // Any flag other than 1 leaves the screen open and returns nothing.
            if (dataResult.getFlag() == 1) {
                Intent intent = new Intent();
                intent.putExtra("title", oldDeskModel.getName());
                intent.putExtra("id", oldDeskModel.getDeskID());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }


    /**
     * Only the first desk whose id equals the id extra is marked. If none matches, no desk is
     * marked and every non-open desk stays selectable.
     */
    private void setTheChooseDesk() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDeskID().equals(id)) {
                list.get(i).setChoose(true);
                break;
            }
        }
    }


    @Override
    public void select(TextView tv, DeskModel model) {
        // A desk can be picked only if it is not already picked, is not the current desk and is
        // not open. Tapping the picked desk again therefore does nothing.
        if (!model.isCustomSelect() && !model.isChoose() && !model.isIsOpen()) {
            // Resets the previous pick's view and its model, so only one desk is ever marked as
            // picked.
            if (tvold != null) {
                tvold.setBackgroundResource(R.drawable.backgradhinetsold);
                tvold.setTextColor(getResources().getColor(R.color.hintcolor));
                oldDeskModel.setCustomSelect(false);
                oldDeskModel.setIsOpen(false);
            }
            model.setCustomSelect(true);
            tv.setBackgroundResource(R.drawable.red_bluet_circle);
            tv.setTextColor(getResources().getColor(R.color.background));
            oldDeskModel = model;
            tvold = tv;
            tvChangeName.setText(oldDeskModel.getName());
            if (tvChangeName.getVisibility() == View.INVISIBLE) {
                tvChangeName.setVisibility(View.VISIBLE);
            }
            layoutSuit.setEnabled(true);
            // Redraws the grid so the adapter sees the new pick flags.
            adapter.upData(list, this);
        }
    }

    @Click
    void layoutSuit() {
        // Does nothing until a desk has been picked.
        if (oldDeskModel != null) {
            new ServerFactory().getServer().ChangeTable(this, oldDeskModel.getDeskID(), OID, AppContext.getInstance().getMemberUser().getRID(), this, "");
        }
    }

    @Click
    void layoutCloces() {
        setResult(RESULT_CANCELED);
        finish();
    }


}
