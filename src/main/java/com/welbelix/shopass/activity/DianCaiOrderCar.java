/*
 * Shows the dish cart for a table order, taking the ordered foods as a JSON extra. It parses them
 * into list and displays showList, which FoodContor derives from list and hands to
 * DianCaiOrderAdapter. Adapter add/min callbacks and row clicks change list and the running totals
 * allCount and allCost, and each change ends with setListviewData rebuilding the rows. Row clicks
 * first open an editor screen for that dish type. Submitting builds an SAOrderDTO and sends it one
 * of two ways depending on the account scene mode. getData then routes the server reply to the
 * main screen or the payment screen, and leaving the screen returns the cart with result code 800.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DianCaiOrderAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.DianCaiOrderCallBack;
import com.welbelix.shopass.contor.FoodContor;
import com.welbelix.shopass.contor.ScanOrderDetailChangFood;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.D_ExOrderDish;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.modeldiancai.SAOrderDTO;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.diancaiorder_layout)
public class DianCaiOrderCar extends ModelActivity implements BaseFinal.GetDataListener, DianCaiOrderCallBack, AdapterView.OnItemClickListener {
    /**
     * listData holds a JSON array of Food; the other strings identify the table, order, member and
     * the remark shown in edtMark.
     */
    @Extra
    String listData, DeskId, tableName, ExOrderCode, memberId, Note, orderId, preOrderID;
    /**
     * Running item count, carried in from the caller and updated step by step on every cart
     * change.
     */
    @Extra
    double allCount;
    @Extra
    int peo;
    @Extra
    double allCost;
    @ViewById
    TextView tvbuyorder, tvTableName, tvPeopleNum, tvNum, tvMoney;
    @ViewById
    Button btnNext;
    @ViewById
    LinearLayout layoutSuit;
    @Bean
    DianCaiOrderAdapter adapter;
    /**
     * Created lazily in initListData and used only to derive showList.
     */
    private FoodContor contor;

    /**
     * list is the cart itself; showList holds display rows whose getPos() indexes back into list,
     * and clicks on rows with pos -1 are ignored.
     */
    private List<Food> list;
    private List<Food> showList;
    @ViewById
    EditText edtMark;
    @ViewById
    ListView listView;
    /**
     * The food opened for editing, kept so onActivityResult can replace it at pos.
     */
    private Food oragnFood;
    private SAOrderDTO dto;
    private int pos;// 正在修改的菜品在list中的位置

    /**
     * One request code shared by every dish-editor screen, so results are told apart only by this
     * code.
     */
    public final int CHOOCETAGACTIVITY = 400;

    @Click
    void layoutSuit() {
        // Submitting an empty cart only shows a toast.
        if (list != null && list.size() <= 0) {
            BinGoToast.showToast(this, "您还未点菜", 0);
            return;
        }
        // A non-empty orderId sends an empty add-dish code; otherwise "0000" is sent.
        if (orderId != null && !orderId.equals("")) {
            subit("");
        } else {
            subit("0000");
        }
    }

    @AfterViews
    void init() {
        setTitle("查看订单");
        initListData();
        tvMoney.setText("￥" + DoubleAdd.getmun(allCost));
        tvNum.setText(DoubleAdd.getmun(allCount));
        tvPeopleNum.setText(peo + "人");
        tvTableName.setText(tableName);
        listView.setOnItemClickListener(this);
        // On this screen the header button empties the cart rather than moving on.
        btnNext.setText("清空");
        btnNext.setVisibility(View.VISIBLE);
        edtMark.setText(Note);
        // Scene mode 1 relabels the submit action; subit checks the same flag to pick the server
        // call.
        if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getSceneMode() == 1) {
            tvbuyorder.setText("去买单");
        }
    }

    // 初始化菜单
    private void initListData() {

        try {
            // With no JSON, list stays null and the list view gets no adapter.
            if (listData == null || listData.equals("")) {
                return;
            }
            // The anonymous TypeToken subclass keeps the generic type List<Food>, which Gson needs
            // to build Food objects instead of maps.
            list = new Gson().fromJson(listData, new TypeToken<List<Food>>() {

            }.getType());
            if (contor == null) {
                contor = new FoodContor();
            }
            // showList must exist before the adapter is attached.
            setListviewData();
            listView.setAdapter(adapter);
        } catch (Exception e) {

        }
    }

    /*
     * 根据是否套菜生成相应的数据
     */
    private void setListviewData() {
        // Must run after every change to list, because showList positions go stale once list is
        // edited.
        showList = contor.setOrderCarListview(list);
        adapter.upData(showList, this);
    }

    @Click
    void btnModelBack() {
        // Passes the current cart, totals, remark and member back so the caller can restore its
        // own state; the list goes back as JSON.
        Bundle bundle = new Bundle();
        bundle.putInt("peo", peo);
        bundle.putDouble("allcount", allCount);
        bundle.putDouble("allcost", allCost);
        bundle.putString("note", edtMark.getText().toString());
        bundle.putString("memberId", memberId);
        bundle.putString("listdata", new Gson().toJson(list));
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(800, intent);
        finish();
    }

    @Click
    void btnNext() {
        // Clearing listData first makes init() skip reparsing, so init only redraws the zeroed
        // totals before the list and remark are emptied.
        listData = "";
        allCost = 0;
        allCount = 0;
        init();
        list.clear();
        edtMark.setText("");
        setListviewData();
    }

    @Click
    void layoutCloces() {
        btnModelBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the cart through btnModelBack before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            btnModelBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void jump() {
        // Goes to the main screen flagged as a successful order for this table.
        Intent intent = new Intent(this, NewMainActivity_.class);
        intent.putExtra("isordersuess", true);
        intent.putExtra("tableId", DeskId);
        intent.putExtra("tablename", tableName);
        startActivity(intent);
        finish();
    }

    @Override
    public void getData(Object data, String type) {

        // A List reply ends the flow at the main screen. An Order reply goes to the payment
        // screen, with the DTO and order passed through the shared AppContext map under request
        // 200.
        if (data != null && data instanceof List<?>) {
            jump();
        } else if (data != null && data instanceof Order) {
            AppContext.getInstance().hashMap.put("dto", dto);
            AppContext.getInstance().hashMap.put("order", (Order) data);
            BeforOrderPayActivity_.intent(this).startForResult(200);
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        // Re-enables the submit area after a failed request so the user can try again.
        layoutSuit.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void subit(String ma) {

        // Converts the cart foods into the dish records the order DTO carries.
        List<D_ExOrderDish> dishOrders = new ScanOrderDetailChangFood().FoodSuitModel(list);
        if (orderId == null) {
            orderId = "";
        }

        // Reads the remark again so the DTO gets any edits made on this screen.
        Note = edtMark.getText().toString();

        // allCost goes as text by concatenation, e.g. 12.5 becomes "12.5".
        dto = new SAOrderDTO(DeskId, peo, orderId, dishOrders, allCost + "", ExOrderCode, Note);

        dto.setAddDishCode(ma);

        // Scene mode 1 asks for paying-order info tagged "befor"; otherwise the order is submitted
        // with the member user's RID, tagged "after".
        if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getSceneMode() == 1) {
            new ServerFactory().getServer().GetPayingOrderInfoBySaOrde(this, dto, false, false, new ArrayList<>(),
                    memberId, this, "befor");
        } else {
            new ServerFactory().getServer().SASubmitOrder(this, getAppContext().getMemberUser().getRID(), dto, this,
                    "after");
        }
    }

    @Override
    public void add(int pos) {
        Food food = list.get(pos);
        // Weighed foods cannot grow by one unit, so the matching display row is found and its
        // editor opened as if clicked.
        if (food.getIsWeight() == 1) {
            for (int i = 0; i < showList.size(); i++) {
                if (showList.get(i).getPos() == pos) {
                    onItemClick(listView, null, i, i);
                    break;
                }
            }
        } else {
            // For a food at price 8 with allCost 20, allCost becomes 28 and the count rises by
            // one.
            food.setOrderCount(food.getOrderCount() + 1);
            allCount += 1;
            allCost = DoubleAdd.add(allCost, food.getPrice());
            tvNum.setText(DoubleAdd.getmun(allCount));
            tvMoney.setText(DoubleAdd.getmun(allCost));
            setListviewData();
        }
    }

    @Override
    public void min(int pos) {
        Food food = list.get(pos);
        // Each tap removes one unit and its unit price from the totals, whether or not the food is
        // weighed.
        food.setOrderCount(DoubleAdd.sub(food.getOrderCount(), 1));
        allCount = DoubleAdd.sub(allCount, 1);
        if (food.getIsWeight() == 1) {
            allCost = DoubleAdd.sub(allCost, food.getPrice());
        } else {
            allCost = DoubleAdd.sub(allCost, food.getPrice());
        }

        // A food at zero is removed by identity; later indices shift, which the immediate rebuild
        // of showList accounts for.
        if (food.getOrderCount() == 0) {
            list.remove(food);
        }
        tvMoney.setText(DoubleAdd.getmun(allCost));
        tvNum.setText(DoubleAdd.getmun(allCount));
        setListviewData();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Maps the clicked display row to its index in list; ModifyFood later relies on this pos.
        pos = showList.get(position).getPos();

        if (pos != -1) {
            oragnFood = list.get(pos);
            // Each dish type opens its own editor with the food as JSON, all under
            // CHOOCETAGACTIVITY; several also receive allCost as totalPrice.
            if (oragnFood.getDishType() == 2) {

                DianCaiSpecialActivity_.intent(DianCaiOrderCar.this).foodJson(new Gson().toJson(oragnFood)).ismodfiy(true)
                        .startForResult(CHOOCETAGACTIVITY);
            } else if (oragnFood.getDishType() == 1) {
                DianCaiSetMeatActivity_.intent(DianCaiOrderCar.this).foodJson(new Gson().toJson(oragnFood))
                        .startForResult(CHOOCETAGACTIVITY);
            } else if (oragnFood.getDishType() == 0) {

                if (oragnFood.getIsWeight() == 1) {
                    DianCaiWeightActivity_.intent(DianCaiOrderCar.this).foodJson(new Gson().toJson(oragnFood)).totalPrice(allCost).startForResult(CHOOCETAGACTIVITY);
                } else {
                    DianCaiChooseFoodApproach_.intent(DianCaiOrderCar.this).foodJson(new Gson().toJson(oragnFood)).type(1).totalPrice(allCost).startForResult(CHOOCETAGACTIVITY);
                }
            } else if (oragnFood.getDishType() == 4) {//加料
                if (oragnFood.getIsWeight() == 1) {
                    DianCaiJialiaoWeightActivity_.intent(DianCaiOrderCar.this)
                            .foodJson(new Gson().toJson(oragnFood))
                            .totalPrice(allCost).startForResult(CHOOCETAGACTIVITY);

                } else {
                    DianCaiAdditiveDishesActivity_
                            .intent(DianCaiOrderCar.this).foodJson(new Gson().toJson(oragnFood)).totalPrice(allCost).type(1)
                            .startForResult(CHOOCETAGACTIVITY);
                }

            } else if (oragnFood.getDishType() == 3) { //评盒
                DianCaiPingHeActivity_.intent(DianCaiOrderCar.this).foodJson(new Gson().toJson(oragnFood)).totalPrice(allCost).startForResult(CHOOCETAGACTIVITY);
            } else if (oragnFood.getDishType() == 5) {
                DiancaiMultiselectHeCanActivity_.intent(DianCaiOrderCar.this).foodJson(new Gson().toJson(oragnFood)).ismodfiy(true).startForResult(CHOOCETAGACTIVITY);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns to the main screen, and an OK result under 800 submits with the
        // returned "ma" code. An edited food arrives through the shared map under "FCT", and an OK
        // result under 200 updates memberId.
        if (requestCode == 1) {
            jump();
        } else if (requestCode == 800 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("ma");
            subit(code);
        } else if (requestCode == CHOOCETAGACTIVITY && resultCode == RESULT_OK) {
            Food food = (Food) getAppContext().hashMap.get("FCT");
            // Clearing the whole map also drops any "dto" and "order" entries stored by getData.
            getAppContext().hashMap.clear();
            ModifyFood(oragnFood, food);
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            memberId = data.getStringExtra("memberId");
        }
    }

    /**
     * 修改订单部分菜品
     *
     * @param orFood
     * @param modifyFood
     */
    private void ModifyFood(Food orFood, Food modifyFood) {
        // Swaps the old line total for the new one. Old price 10 x 2 and new price 12 x 3 take
        // allCost 50 to 30 and then 66, and allCount 5 to 3 and then 6.
        allCost = DoubleAdd.sub(allCost, orFood.getPrice() * orFood.getOrderCount());
        allCount = DoubleAdd.sub(allCount, orFood.getOrderCount());
        allCost = DoubleAdd.add(allCost, modifyFood.getPrice() * modifyFood.getOrderCount());
        allCount = DoubleAdd.add(allCount, modifyFood.getOrderCount());
        tvMoney.setText(DoubleAdd.getmun(allCost));
        tvNum.setText(DoubleAdd.getmun(allCount));
        // Replacing at the same index keeps the cart order; pos must still be the index set in
        // onItemClick.
        list.remove(pos);
        list.add(pos, modifyFood);
        setListviewData();
    }
}
