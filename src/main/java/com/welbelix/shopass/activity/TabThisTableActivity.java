/*
 * Shows one table's current order and lets staff change, confirm, delete, clear, move, pay, hang,
 * or attach a member to it. Each load follows the same path: onRefresh asks the server for the
 * desk, and getData receives the Order. CheakBottom then picks the bottom bar and the list adapter
 * from the order state and account permissions, and setMemberView fills the member area. Adapter
 * callbacks and child screens change the shared fields `order`, `list`, `fistDishs` and
 * `hangDishes`. Most click handlers read `order`, so they expect at least one successful load
 * first.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.TableMsgAdapter;
import com.welbelix.shopass.adapter.ThisCheckAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.BuffetCallBack;
import com.welbelix.shopass.callback.CheckDelectCallBack;
import com.welbelix.shopass.callback.ThisTableCheckFoodCallBack;
import com.welbelix.shopass.contor.TableChaneData;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.ConfirmDishDTO;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.HangUnderModel;
import com.welbelix.shopass.model.Order;
import com.welbelix.shopass.model.RA_OrderInfoDish;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.modeldiancai.FailureDish;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.until.HandDishUntil;
import com.welbelix.shopass.until.MemberUntil;
import com.welbelix.shopass.view.BaseDialog;
import com.welbelix.shopass.view.BaseSingleDialog;
import com.welbelix.shopass.view.PullDownView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 菜桌
 */
@EActivity(R.layout.tabfonttable_layout)
public class TabThisTableActivity extends ModelActivity implements BaseFinal.GetDataListener, PullDownView.OnPullDownListener, BaseDialog.BaseListener, CheckDelectCallBack, ThisTableCheckFoodCallBack, BuffetCallBack {


    /**
     * DeskID starts as the launch extra and is later overwritten by the order's own desk ID and by
     * a table change result.
     */
    @Extra
    String DeskID, title;
    @Extra
    String RID;
    /**
     * With isYuDian set, an order with no ID is fetched again up to three times, driven by
     * yudianLoad.
     */
    @Extra
    boolean isBefor, isYuDian;
    @ViewById
    PullDownView listView;
    @ViewById
    LinearLayout layoutbottom, layoutSuit,
            layoutClear, layoutCalleat, layoutClears,
            layoutChangeTable, layoutSaving, layoutHands;
    @ViewById
    ImageView imgline, imgCallEatLine;
    @ViewById
    LinearLayout layoutMember;
    @ViewById
    TextView tvPhone, tvSavingsMoney, tvVerificationMember, tvMemberContro, tvMemberisFillIn;
    @ViewById
    RelativeLayout layoutNoMember, layoutPay;
    @Bean
    TableMsgAdapter adapter;
    @Bean
    ThisCheckAdapter checkAdapter;
    /**
     * Built only in the state-4 branch of CheakBottom, and layoutCloces shows or hides it without
     * a null check.
     */
    private BaseDialog baseDialog;
    private BaseDialog clerBaseDialog;
    /**
     * Counts every onRefresh. getData skips the jump to the front screen for state 0 while this is
     * 1. The first load from init makes it 1 and stays; a later refresh makes it 2 and redirects.
     */
    private int refreshNum;
    private TableChaneData chaneData;
    /**
     * Rows built from `order` by chaneData and shared by both adapters; each row's getPos indexes
     * order dishes or hangDishes.
     */
    private List<TableMsg> list;
    /**
     * fistDishs is the list returned by order.getDishes(), so removing from it changes the order's
     * dishes. delectOrder collects the dishes removed in state 4 and is reset on every load.
     */
    private List<RA_OrderInfoDish> fistDishs, delectOrder;
    private Order order;
    /**
     * A new thread starts only when none is alive. Repeated successes inside the three-second wait
     * therefore give a single refresh.
     */
    private Thread thread;
    private MyHandler myHandler;
    /**
     * Row whose hang weight is being chosen; read back when the HANDSWEIGHT result arrives.
     */
    private TableMsg weightDish;

    //挂单所有菜品
    private List<RA_OrderInfoDish> hangDishes;
    private final int HANDSWEIGHT = 555;
    //挂单数据整理操作
    private HandDishUntil handDishUntil;
    /**
     * A new random UUID is made for each hang submission.
     */
    private String handUnderUuid;
    private int yudianLoad = 1;
    /**
     * Blocks a second hang request until the first one answers, with success or error.
     */
    private boolean isHandClick = true;
    /**
     * Allows one delayed retry for the listed server subcode; cleared whenever an Order arrives.
     */
    private boolean isSubcodeRetry;
    //修改菜品废量/金数
    private TableMsg modifyJinTableMsg;

    /**
     * Binds the normal adapter before any data exists, so the list starts empty, then starts the
     * first fetch. That fetch makes refreshNum 1.
     */
    @AfterViews
    void init() {
        setTitle(title);
        chaneData = new TableChaneData();
        listView.setAdapter(adapter);
        listView.getListView().setDivider(null);//设置分割线
        listView.getListView().setDividerHeight(0);
        listView.setOnPullDownListener(this);
        listView.setHideFooter();
        onRefresh();
    }

    @Click
    void layoutFont() {
        // Uses the RID of the logged-in user, while layoutNotic passes the launch extra. Both
        // finish this screen, so they switch screens instead of stacking them. getData also calls
        // this for a state-0 order after the first load.
        TableFonteActivity_.intent(TabThisTableActivity.this).title(title).RID(AppContext.getInstance().getMemberUser().getRID()).DeskID(DeskID).start();
        finish();
    }

    @Click
    void layoutNotic() {
        TableMessageActivity_.intent(TabThisTableActivity.this).title(title).RID(RID).DeskID(DeskID).start();
        finish();
    }

    /**
     * The checks run in order. State 4 wins even with the clear-table permission and uses
     * checkAdapter with editable rows. The clear-table permission comes next. State 1 is next: its
     * inner state check is always true, so only permission code 3 decides the pay button. Every
     * other case just shows the dish list. Every branch except state 4 fills the list through
     * updataFood.
     */
    private void CheakBottom() {
        if (order.getOrderState() == 4) {//两种情况
            layoutClears.setVisibility(View.GONE);
            layoutbottom.setVisibility(View.VISIBLE);
            imgline.setVisibility(View.VISIBLE);
            if (baseDialog == null) {
                baseDialog = new BaseDialog(this, this, "订单删除后本次订单将会被取消，请尽快告知顾客避免顾客久等", "确定删除", "取消删除", 1);
            }
            fistDishs = order.getDishes();
            list = chaneData.getCheckModel(order);
            listView.setAdapter(checkAdapter);
            checkAdapter.updata(list, this);
        } else if (getAppContext().getSaJurDTO().getAccountJurConfig().isClearTable()) {
            layoutClears.setVisibility(View.VISIBLE);
            imgline.setVisibility(View.VISIBLE);
            layoutbottom.setVisibility(View.GONE);
            // The change-table button is hidden only for states 0 and 3.
            if (order.getOrderState() != 0 && order.getOrderState() != 3) {
                layoutChangeTable.setVisibility(View.VISIBLE);
            } else {
                layoutChangeTable.setVisibility(View.GONE);
            }
            layoutCalleat.setVisibility(View.GONE);
            if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getJurList().contains(3)&& order.getOrderState() == 1) {
                layoutPay.setVisibility(View.VISIBLE);
            } else {
                layoutPay.setVisibility(View.GONE);
            }
            updataFood();
        } else if (order.getOrderState() == 1) {
            layoutClears.setVisibility(View.VISIBLE);
            layoutClear.setVisibility(View.GONE);
            imgline.setVisibility(View.GONE);
            layoutbottom.setVisibility(View.GONE);
            layoutChangeTable.setVisibility(View.GONE);
            layoutCalleat.setVisibility(View.GONE);
            if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getJurList().contains(3)&& order.getOrderState() == 1) {
                layoutPay.setVisibility(View.VISIBLE);
            } else {
                layoutPay.setVisibility(View.GONE);
            }
            updataFood();
        } else {
            updataFood();
            imgline.setVisibility(View.GONE);
            layoutbottom.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the normal adapter again because a state-4 load may have swapped in checkAdapter. An
     * order with null dishes shows an empty list instead of stale rows.
     */
    private void updataFood() {
        if (order.getDishes() != null) {
            list = chaneData.getTableDeTetail(order);
            fistDishs = order.getDishes();
            adapter.setOrder(order);
            listView.setAdapter(adapter);
            adapter.updata(list, this, this);
        } else {
            listView.setAdapter(adapter);
            adapter.updata(new ArrayList<TableMsg>(), this, this);
        }
    }

    //挂单菜品/自由切换
    private void hangDishesInit(Order order) {
        hangDishes = order.getHangDishes();
        if (hangDishes != null) {
            if (handDishUntil == null) {
                handDishUntil = new HandDishUntil();
            }
            for (int i = 0; i < hangDishes.size(); i++) {
                //还原最低值为最大值
                if (hangDishes.get(i).isIsWeight()) {
                    hangDishes.get(i).setHangDishesMaxAmount(hangDishes.get(i).getWeight());
                } else {
                    hangDishes.get(i).setHangDishesMaxAmount(hangDishes.get(i).getAmount());
                }
            }
        }
    }

    @Override
    public void getData(Object data, String type) {
        // Both pull indicators stop on every response, including the retry paths that return
        // early.
        listView.RefreshComplete();
        listView.notifyDidMore();
        if (data != null && data instanceof Order) {
            order = (Order) data;
            isSubcodeRetry = false;
            if (order.getOID().equals(0) || order.getOID().equals("")) {
                // yudianLoad goes 1→2→3→4 over three empty results. A fourth empty result fails
                // the check and is shown as it is. The counter is never reset.
                if (isYuDian && yudianLoad <= 3) {
                    showLoadingProgressDialog();
                    yudianLoad++;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onRefresh();
                        }
                    }, 1000);
                    return;
                }
            }
            if (order.getOrderState() == 0 && refreshNum != 1) {
                layoutFont();
            }
            // Per-load state is reset before CheakBottom rebuilds the rows from the same order.
            delectOrder = new ArrayList<>();
            layoutHands.setVisibility(View.GONE);
            // Must run before CheakBottom so the hang caps are set before the rows are drawn.
            hangDishesInit(order);
            CheakBottom();
            setMemberView();
            if (!order.getDeskID().equals("00000000-0000-0000-0000-000000000000")) {
                DeskID = order.getDeskID();
            }
        } else if (data != null && data instanceof DataResult && type != null) {
            DataResult duration = (DataResult) data;
            if (type.equals("delectAll")) {//删除所有菜品
                if (duration.getFlag() == 1) {
                    onRefresh();
                }
            } else if (type.equals("clear")) {//清台
                if (duration.getFlag() == 1) {
                    BinGoToast.showToast(this, duration.getMsg(), 0);
                    finish();
                }
            } else {//推送
                if (duration.getFlag() == 1) {//延时3秒刷新桌单
                    showLoadingProgressDialog();
                    if (myHandler == null) {
                        myHandler = new MyHandler();
                    }
                    // myHandler is created before the thread starts, because Time sends to it.
                    if (thread == null || !thread.isAlive()) {
                        thread = new Thread(new Time());
                        thread.start();
                    }
                }
            }
        } else if (data != null && data instanceof HttpsDataResult) {//是预点，回调后又刷新一次
            HttpsDataResult d = (HttpsDataResult) data;
            // Only code 400 with this subcode retries. It is a single retry after one second.
            if (d.getCode() == 400 && d.getSubcode() == 19050004 && !isSubcodeRetry) {
                // Set before posting, so a second failing answer during the wait schedules
                // nothing.
                isSubcodeRetry = true;
                showLoadingProgressDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 1000);
            }

        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        listView.RefreshComplete();
        listView.notifyDidMore();
        layoutSuit.setEnabled(true);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Passes this screen as listener with a null tag, so the answer lands in getData's Order
        // branch.
        refreshNum++;
        new ServerFactory().getServer().GetNowDeskInfo(this, AppContext.getInstance().getMemberUser().getBrandId(), DeskID, this, null);
    }

    @Override
    public void onMore() {

    }

    /**
     * Sleeps three seconds off the calling thread, then messages myHandler. handleMessage runs on
     * the looper that myHandler was created with.
     */
    public class Time implements Runnable {

        @Override
        public void run() {
            try {
                showLoadingProgressDialog();
                Thread.sleep(3000);
                myHandler.sendEmptyMessage(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Re-enables the confirm button that layoutSuit disabled, then reloads the order.
            layoutSuit.setEnabled(true);
            onRefresh();
        }
    }

    ;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 作用:取消删除订单
     */
    @Click
    void layoutCloces() {
        if (baseDialog.isShowing()) {
            baseDialog.dismiss();
        } else {
            baseDialog.show();
        }
    }

    /**
     * Sends one entry per dish: the weight for weighed dishes, otherwise the amount. Example: a
     * plain dish with amount 2 and a weighed dish of 0.5 give amounts 2 and 0.5 in the Gson JSON.
     * The button stays disabled until a refresh fires or an error arrives.
     */
    @Click
    void layoutSuit() {
        List<ConfirmDishDTO> list = new ArrayList<ConfirmDishDTO>();
        List<RA_OrderInfoDish> Dishes = order.getDishes();
        for (int i = 0; i < Dishes.size(); i++) {
            RA_OrderInfoDish oInfo = Dishes.get(i);
            ConfirmDishDTO c = new ConfirmDishDTO();
            c.setID(oInfo.getOrderDishID());
            if (oInfo.isIsWeight()) {
                c.setAmount(oInfo.getWeight());
            } else {
                c.setAmount(oInfo.getAmount());
            }
            list.add(c);
        }
        new ServerFactory().getServer().UnderOrder(this, order.getOID(), DeskID, getAppContext().getMemberUser().getId(), order.getExStepID(), new Gson().toJson(list), this, "suit");
        layoutSuit.setEnabled(false);
    }

    /**
     * 作用：呼叫用餐
     */
    @Click
    void layoutCalleat() {
        // Uses its own listener, so the result skips getData. Errors are ignored, and a toast
        // shows only for flag 1.
        new ServerFactory().getServer().CallMeal(this, getAppContext().getMemberUser().getRID(), order.getOID(), new BaseFinal.GetDataListener() {
            @Override
            public void getDataError(Throwable t, String strMsg) {

            }

            @Override
            public void getData(Object data, String type) {
                if (data != null && data instanceof DataResult) {
                    DataResult dataResult = (DataResult) data;
                    if (dataResult.getFlag() == 1) {
                        BinGoToast.showRightToast(TabThisTableActivity.this, dataResult.getMsg(), 0);
                    }
                }
            }
        }, "");
    }

    @Override
    public void onOkClick(int actionTag) {
        new ServerFactory().getServer().DeleteOrder(this, order.getOID(), DeskID, getAppContext().getMemberUser().getId(), order.getExStepID(), this, "delectAll");
    }

    @Override
    public void onCancelClick(int actionTag) {

    }

    /**
     * 删除菜品/上菜品
     */
    @Override
    public void QuickEditCallBack(final TableMsg tableMsg) {
        if (order.getOrderState() == 4) {
            if (delectOrder == null) {
                delectOrder = new ArrayList<RA_OrderInfoDish>();
            }
            delectOrder.add(fistDishs.get(tableMsg.getPos()));
            order.setDishes(fistDishs);
            //计算删除菜品后金额变化
            order.setPrice(DoubleAdd.sub(order.getPrice(), fistDishs.get(tableMsg.getPos()).getPrice() * fistDishs.get(tableMsg.getPos()).getAmount()));
            order.setOldPrice(DoubleAdd.sub(order.getOldPrice(), fistDishs.get(tableMsg.getPos()).getPrice() * fistDishs.get(tableMsg.getPos()).getAmount()));
            order.setAmount(DoubleAdd.sub(order.getAmount(), fistDishs.get(tableMsg.getPos()).getAmount()));
            fistDishs.remove(tableMsg.getPos());
            list = chaneData.getCheckModel(order);
            checkAdapter.updata(list, this);
        } else if (order.getOrderState() == 1 && !tableMsg.isAlread()) {
            new ServerFactory().getServer().EditDishState(this, tableMsg.getDishID(), order.getOID(), new BaseFinal.GetDataListener() {
                @Override
                public void getDataError(Throwable t, String strMsg) {

                }

                @Override
                public void getData(Object data, String type) {
                    if (data != null && data instanceof DataResult) {
                        DataResult d = (DataResult) data;
                        if (d.getFlag() == 1) {
                            tableMsg.setAlread(true);
                            adapter.updata(list, TabThisTableActivity.this, TabThisTableActivity.this);
                        }
                    }
                }
            }, "");
        }
    }

    /**
     * 清除
     */
    @Click
    void layoutClear() {
        // The dialog is built once. Confirming clears by the order's desk ID under the "clear"
        // tag, and success toasts and closes the screen.
        if (clerBaseDialog == null) {
            clerBaseDialog = new BaseDialog(this, new BaseDialog.BaseListener() {
                @Override
                public void onOkClick(int actionTag) {
                    new ServerFactory().getServer().ClearOrderByOrderID(TabThisTableActivity.this, order.getDeskID(), TabThisTableActivity.this, "clear");
                }

                @Override
                public void onCancelClick(int actionTag) {

                }
            }, "是否确定要清除本台账单", "确定", "取消", 1);
        }
        clerBaseDialog.show();
    }

    /**
     * 换台
     */
    @Click
    void layoutChangeTable() {
        // Request 100; the result carries the new table name and ID.
        ChangeTableActivity_.intent(this).destName(title).id(order.getDeskID()).OID(order.getOID()).startForResult(100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new DeskID is also used by every later onRefresh.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            title = data.getStringExtra("title");
            setTitle(title);
            DeskID = data.getStringExtra("id");
            order.setDeskID(DeskID);
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            String jin = data.getStringExtra("jin");
            modifyJin(jin);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            onRefresh();
            // Uses the order stored under "order" in the shared map until the refresh started just
            // above replaces it.
            order = (Order) getAppContext().hashMap.get("order");
            setMemberView();
            if (order.getMemberInfo().isNewCreate()) {
                new BaseSingleDialog(this, new BaseSingleDialog.BaseSingleListener() {
                    @Override
                    public void onOkSingleClick() {

                    }
                }, order.getMemberInfo().getPhone() + "为新会员,已注册成功").show();
            }
        } else if (requestCode == 220) {
            onRefresh();
        } else if (requestCode == HANDSWEIGHT && resultCode == RESULT_OK) {
            // A missing extra reads as weight 0.
            double weight = data.getDoubleExtra("buffet", 0);
            handDishUntil.modifyWeight(hangDishes, weightDish, weight);
            adapter.updata(list, this, this);
        }
    }

    /**
     * Writes the entered value to the row and to the matching order dish, so layoutSuit sends the
     * edited weight. Nothing happens if no row was picked or no value came back.
     */
    private void modifyJin(String jin) {
        if (modifyJinTableMsg != null && jin != null) {
            modifyJinTableMsg.setAmount(Double.valueOf(jin));
            order.getDishes().get(modifyJinTableMsg.getPos()).setWeight(Double.valueOf(jin));
            checkAdapter.updata(list, this);
        }
    }

    /**
     * 江菜品数量加
     */
    @Override
    public void thisCheckAdd(TableMsg tableMsg) {
        int pos = tableMsg.getPos();
        List<RA_OrderInfoDish> temp = order.getDishes();
        RA_OrderInfoDish ra = temp.get(pos);
        double amount = ra.getAmount();
        amount += 1;
        ra.setAmount(amount);
    }

    /**
     * 将菜品数量减
     */
    @Override
    public void thisCheckMin(TableMsg tableMsg) {
        int pos = tableMsg.getPos();
        List<RA_OrderInfoDish> temp = order.getDishes();
        RA_OrderInfoDish ra = temp.get(pos);
        double amount = ra.getAmount();
        amount -= 1;
        ra.setAmount(amount);
    }

    @Override
    public void thisCheakWeight(TableMsg tableMsg) {
        modifyJinTableMsg = tableMsg;
        ThisCheckMoney_.intent(this).startForResult(200);
    }

    /**
     * Shows the hang button only while the helper reports at least one selected row.
     */
    private void isSelectHand(List<TableMsg> tableMsgs) {
        if (handDishUntil.isSelectHandDish(tableMsgs)) {
            layoutHands.setVisibility(View.VISIBLE);
        } else {
            layoutHands.setVisibility(View.GONE);
        }
    }

    //---------------------------------------挂单------------------------------------------
    @Override
    public void selectAll(TableMsg tableMsg) {
        handDishUntil.selectAll(hangDishes, list, tableMsg.isBuffetSelect());
        adapter.updata(list, this, this);
        isSelectHand(list);
    }

    @Override
    public void bufferAdd(TableMsg tableMsg) {
        if (handDishUntil.addOrder(hangDishes.get(tableMsg.getPos()))) {
            tableMsg.setAmount(hangDishes.get(tableMsg.getPos()).getAmount());
            adapter.updata(list, this, this);
        }
    }

    @Override
    public void bufferMin(TableMsg tableMsg) {
        if (handDishUntil.minOrder(hangDishes.get(tableMsg.getPos()))) {
            tableMsg.setAmount(hangDishes.get(tableMsg.getPos()).getAmount());
            adapter.updata(list, this, this);
        }
    }

    @Override
    public void buffModifyWeight(TableMsg tableMsg) {
        weightDish = tableMsg;

        BuffetChooseWeight_.intent(this).maxWeight(hangDishes.get(tableMsg.getPos()).getHangDishesMaxAmount()).until(tableMsg.getUnit()).startForResult(HANDSWEIGHT);
    }

    @Override
    public void clickSelect(TableMsg tableMsg) {
        if (!tableMsg.isBuffetSelect()) {
            //菜品原有购买量
            tableMsg.setAmount(tableMsg.getMaxAmount());
            if (hangDishes.get(tableMsg.getPos()).isIsWeight()) {
                hangDishes.get(tableMsg.getPos()).setWeight(tableMsg.getMaxAmount());
            } else {
                hangDishes.get(tableMsg.getPos()).setAmount(tableMsg.getMaxAmount());
            }
        }
        handDishUntil.setIsAllSelect(list);
        adapter.updata(list, this, this);
        isSelectHand(list);
    }


    /**
     * 作用:支付
     */
    @Click
    void layoutPay() {
        AppContext.getInstance().hashMap.put("order", order);
        OrderPayActivity_.intent(TabThisTableActivity.this).tableName(title).startForResult(220);
    }

    /**
     * Checks in order: without permission code 16, or with no dishes, both member areas are
     * hidden. With no member the verify prompt shows, worded for CRM or not. Otherwise the member
     * panel shows phone and balance. The savings row needs CRM open and a grade code other than 1.
     */
    private void setMemberView() {
        if (!AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getJurList().contains(16)) {
            layoutNoMember.setVisibility(View.GONE);
            layoutMember.setVisibility(View.GONE);
        } else if (order.getDishes() == null || order.getDishes().size() == 0) {
            layoutNoMember.setVisibility(View.GONE);
            layoutMember.setVisibility(View.GONE);
        } else if (order.getMemberInfo() == null ||
                order.getMemberInfo().getId().equals("00000000-0000-0000-0000-000000000000")) {//没有会员显示验证
            layoutNoMember.setVisibility(View.VISIBLE);
            layoutMember.setVisibility(View.GONE);
            if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenCrm()) {
                tvVerificationMember.setText("验证会员");
            } else {
                tvVerificationMember.setText("验证用户");
            }
        } else {
            layoutMember.setVisibility(View.VISIBLE);
            layoutNoMember.setVisibility(View.GONE);
            tvPhone.setText(order.getMemberInfo().getPhone());
            tvSavingsMoney.setText("￥" + DoubleAdd.getmun(Double.valueOf(order.getMemberInfo().getSurplus())));
            if (order.getMemberInfo().getGradeCodeImg() != 1 && AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenCrm()) {
                layoutSaving.setVisibility(View.VISIBLE);
            } else {
                layoutSaving.setVisibility(View.GONE);
            }
            if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenCrm()) {
                tvMemberContro.setText("会员中心");
                if (order.getMemberInfo().isInfoPerfect()) {
                    tvMemberisFillIn.setVisibility(View.GONE);
                } else {
                    tvMemberisFillIn.setVisibility(View.VISIBLE);
                }
            } else {
                tvMemberContro.setText("用户中心");
                if (new MemberUntil().isMemberFillIn(order.getMemberInfo())) {
                    tvMemberisFillIn.setText(getResources().getString(R.string.memberfillin));
                } else {
                    tvMemberisFillIn.setText(getResources().getString(R.string.membernofillin));
                }
            }
        }
    }

    @Click
    void layoutNoMember() {
        OrderSendCodeActivity_.intent(this).orderId(order.getOID()).TableId(order.getDeskID()).startForResult(1);
    }

    @Click
    void layoutMemberCenter() {
        AppContext.getInstance().hashMap.put("member", order.getMemberInfo());
        if (AppContext.getInstance().getSaJurDTO().getAccountJurConfig().isOpenCrm()) {
            MemberInfoActivity_.intent(TabThisTableActivity.this).startForResult(220);
        } else {
            UserControlActivity_.intent(TabThisTableActivity.this).start();
        }
    }

    @Click
    void layoutHands() {
        if (isHandClick) {
            isHandClick = false;
            //订单退菜之类的
            handUnderUuid = UUID.randomUUID().toString();
            HangUnderModel hangUnderModel = handDishUntil.underHanderDish(list, hangDishes, handUnderUuid, order.getOID());
            //挂单的的时候不需要处理重量问题
            new ServerFactory().getServer().HangDishOrder(this, hangUnderModel, new BaseFinal.GetDataListener() {
                @Override
                public void getDataError(Throwable t, String strMsg) {
                    isHandClick = true;
                }

                @Override
                public void getData(Object data, String type) {
                    isHandClick = true;
                    if (data != null && data instanceof List) {
                        List<FailureDish> list = (List<FailureDish>) data;
                        if (list != null && list.size() > 0) {
                            DianCaiFaileActivity_.intent(TabThisTableActivity.this).fail(new Gson().toJson(list)).startForResult(220);
                        } else {
                            onRefresh();
                        }
                    }
                }
            }, "hand");
        }
    }
}
