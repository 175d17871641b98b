/*
 * Shows a payment order for the cashier to check and then settle, as a checkout or as a payment QR
 * request. The order is fetched with PaymentOrderInfo on start, on the info button and on each
 * EventBus List<String> post, and getData dispatches each server result by its type. An
 * AlipayOrder fills the header, discount lists, detail list and rounding row. The editor started
 * with request code 1 can replace the amounts that the done button sends. The order must have
 * loaded before any click or editor result is handled, because those paths read alipayOrder.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.OrderDisDetialAdapter;
import com.welbelix.shopass.adapter.PayMondyCheckAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.contor.TableChaneData;
import com.welbelix.shopass.httpsmodel.HttpsDataResult;
import com.welbelix.shopass.model.AlipayOrder;
import com.welbelix.shopass.model.AlipayScan;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.view.HeightListView;
import com.welbelix.shopass.view.NewMemberTopView;
import com.welbelix.shopass.view.PayTopView;
import com.welbelix.shopass.view.PullDownView;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The activity is itself the listener for every server call and is passed to payTou.setData, so
 * server results and the header's clicks come back to getData and onClick.
 */
@EActivity(R.layout.paymoenycheck_layout)
public class PayMoneyCheckActivity extends ModelActivity implements BaseFinal.GetDataListener, PullDownView.OnPullDownListener, View.OnClickListener {


    @ViewById
    TextView tvPayType, tvActivityMoney, tvCouponDis, tvWeishu, tvActivityName, tvTime, tvAccountMoney;

    @ViewById
    HeightListView listView, listActivityDis, listConpou;
    @ViewById
    LinearLayout layout;
    @ViewById
    RelativeLayout layoutConpou, layoutActivitydiscount, layoutWeishu;
    @Bean
    PayMondyCheckAdapter adapter;
    @Bean
    OrderDisDetialAdapter activityAdapter;
    @Bean
    OrderDisDetialAdapter couponAdapter;
    private TableChaneData chaneData;
    /**
     * Order identifiers from the starting intent, sent with every fetch; a scan result also
     * reopens the wait screen with these values rather than the order's own.
     */
    @Extra
    String AiD;
    @Extra
    String OID;
    @ViewById
    PayTopView payTou;
    @ViewById
    NewMemberTopView menberTopView;
    @ViewById
    ImageView titleLine;
    @ViewById
    Button btnInfo;
    /**
     * Stays null until the first AlipayOrder result arrives in getData.
     */
    private AlipayOrder alipayOrder;
    /**
     * Amount sent by the done button; setHeadData seeds it from the order and an editor result
     * replaces it, and exactly 0 selects the checkout path.
     */
    double payMoney = 0;
    double notselloff = 0;
    String table;
    int payType = -1;

    /**
     * Registration here is undone in onDestroy; the first load is started at once and its result
     * arrives in getData.
     */
    @AfterViews
    void init() {
        EventBus.getDefault().register(this);
        btnInfo.setVisibility(View.VISIBLE);
        titleLine.setBackgroundColor(getResources().getColor(R.color.tital_bg));
        setTitle("金额确认");
        chaneData = new TableChaneData();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化优惠券和活动优惠的数据
     */
    private void initCoupouAndActivitDisData() {
        // With no activity discount, the list is hidden and the amount shows "￥0", while the
        // activity name keeps its layout text.
        if (alipayOrder.getActivityDiscount() != null) {
            tvActivityName.setText(alipayOrder.getActivityDiscount().getName());
            listActivityDis.setVisibility(View.VISIBLE);
            listActivityDis.setAdapter(activityAdapter);
            activityAdapter.upData(alipayOrder.getActivityDiscount().getCouponDiscountList());
            tvActivityMoney.setText("-￥" + DoubleAdd.getmun(alipayOrder.getActivityDiscount().getDiscountAmount()));
        } else {
            listActivityDis.setVisibility(View.GONE);
            tvActivityMoney.setText("￥0");
        }
        if (alipayOrder.getCouponDiscount() != null) {
            listConpou.setVisibility(View.VISIBLE);
            listConpou.setAdapter(couponAdapter);
            couponAdapter.upData(alipayOrder.getCouponDiscount().getCouponDiscountList());
            tvCouponDis.setText("-￥" + DoubleAdd.getmun(alipayOrder.getCouponDiscount().getDiscountAmount()));
        } else {
            listConpou.setVisibility(View.GONE);
            tvCouponDis.setText("￥0");
        }
        // Business type 2 hides the member view and both discount sections. Other types keep
        // the member view as the member check in getData left it.
        if (alipayOrder.getPayBusinessType() == 2) {
            menberTopView.setVisibility(View.GONE);
            listActivityDis.setVisibility(View.GONE);
            listConpou.setVisibility(View.GONE);
            layoutActivitydiscount.setVisibility(View.GONE);
            layoutConpou.setVisibility(View.GONE);
        } else {
            // Uses the same member test as getData, so the member view only comes back when that
            // test passes.
            if (alipayOrder.getMemberInfo() != null && !alipayOrder.getMemberInfo().getId().equals("00000000-0000-0000-0000-000000000000"))
                menberTopView.setVisibility(View.VISIBLE);
            listActivityDis.setVisibility(View.VISIBLE);
            listConpou.setVisibility(View.VISIBLE);
            layoutActivitydiscount.setVisibility(View.VISIBLE);
            layoutConpou.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The result returns to getData, as an AlipayOrder or as an HttpsDataResult.
     */
    @Override
    public void onRefresh() {
        new ServerFactory().getServer().PaymentOrderInfo(this, AiD, OID, this, "");
    }

    @Override
    public void onMore() {

    }

    /**
     * Each branch needs a non-null result of one type; any other result is ignored.
     */
    @Override
    public void getData(Object data, String type) {
        if (data != null && data instanceof AlipayOrder) {
            layout.setVisibility(View.VISIBLE);
            alipayOrder = (AlipayOrder) data;
            if (alipayOrder.getMemberInfo() != null && !alipayOrder.getMemberInfo().getId().equals("00000000-0000-0000-0000-000000000000")) {
                menberTopView.setVisibility(View.VISIBLE);
                menberTopView.init(alipayOrder.getMemberInfo());
            } else {
                menberTopView.setVisibility(View.GONE);
            }
            // Must run before initCoupouAndActivitDisData, which for business type 2 hides the
            // member view made visible just above.
            setHeadData();
            initCoupouAndActivitDisData();
            listView.setAdapter(adapter);
            if (alipayOrder.getDetails() != null && alipayOrder.getDetails().size() > 0) {
                // The pay discount list is cleared before TableChaneData builds the rows from the
                // order.
                alipayOrder.setPayDisountList(null);
                listView.setVisibility(View.VISIBLE);
                adapter.updata(chaneData.getList(alipayOrder), alipayOrder);
            } else {
                listView.setVisibility(View.GONE);
            }
            initWeishu();
            // A state of 3 opens the paid-order detail for this order and closes this screen, so
            // the page just filled is discarded.
            if (alipayOrder.getPayState() != 2 && alipayOrder.getPayState() == 3) {
                PayAlreadPayDetail_.intent(this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
                finish();
            }
        } else if (data != null && data instanceof DataResult) {
            DataResult dataResult = (DataResult) data;
            // Only flag 1 acts; this screen stays open behind the detail screen, and other flags
            // give no feedback.
            if (dataResult.getFlag() == 1) {
                BinGoToast.showRightToast(this, "下单成功", 0);
                PayAlreadPayDetail_.intent(this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
            }
        } else if (data != null && data instanceof AlipayScan) {
            PayWaitTableActivity_.intent(this).AID(AiD).OID(OID).start();
            finish();
        }
        else if (data != null && data instanceof HttpsDataResult) {
            HttpsDataResult d=(HttpsDataResult) data;
            // Only this code and subcode pair triggers a retry: a progress dialog, then a new
            // fetch 1000 ms later, repeated for as long as the server returns the same pair.
            if (d.getCode() == 400 && d.getSubcode() == 19050004) {
                showLoadingProgressDialog();
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 1 * 1000);
            }
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }


    /**
     * Copies the order's amounts, description and pay type into the fields the done button sends,
     * then fills the header.
     */
    private void setHeadData() {
        payMoney = alipayOrder.getPayAmount();
        notselloff = alipayOrder.getNoDiscountAmount();
        table = alipayOrder.getDesc();
        payType = alipayOrder.getPayType();
        tvTime.setText(alipayOrder.getCreateTime());

        // Values 0 to 4, 6 and 12 have labels; any other value, such as 5, leaves tvPayType
        // unchanged.
        if (payType == 0) {
            tvPayType.setText("其他支付");
        } else if (payType == 1) {
            tvPayType.setText("支付宝扫码支付");
        } else if (payType == 2) {
            tvPayType.setText("微信扫码支付");
        } else if (payType == 3) {
            tvPayType.setText("支付宝支付");
        } else if (payType == 4) {
            tvPayType.setText("微信支付");
        } else if (payType == 6 || payType == 12) {
            tvPayType.setText("银联支付");
        }
        tvAccountMoney.setText("￥ " + DoubleAdd.getmun(alipayOrder.getOrderAmount()));
        // PayMoneyZero then rewrites the button and detail text from payMoney, so the detail text
        // set here stays only while payMoney is not 0.
        payTou.setData(alipayOrder.getPayAmount(), notselloff, table, alipayOrder.getPayBusinessType(), payType, true,alipayOrder.getOrderAmount(), this);
        payTou.gettvDetile().setText("买单，请核对金额后及时获取支付二维码");
        PayMoneyZero();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutTop:
            case R.id.imgEdit:
                // The editor starts from the server amounts, not from an earlier edit, and returns
                // with request code 1.
                PayModifyMoneyActivity_.intent(this).paymoney(alipayOrder.getPayAmount()).paytype(alipayOrder.getPayType())
                        .noselloff(alipayOrder.getNoDiscountAmount()).startForResult(1);
                break;
            case R.id.tvDone:
                // Exact double comparison: only an amount of 0 completes the order directly; both
                // paths send the activity discount list as JSON, or "" when there is none.
                if (payMoney == 0) {
                    String activitydis="";
                    if (alipayOrder.getActivityDiscount() != null && alipayOrder.getActivityDiscount().getCouponDiscountList() != null)
                        activitydis = new Gson().toJson(alipayOrder.getActivityDiscount().getCouponDiscountList());
                    new ServerFactory().getServer().OtherPayOrder(this,AiD,payMoney+"",activitydis, this, "");
                } else {

                    String activitydis="";
                    if (alipayOrder.getActivityDiscount() != null && alipayOrder.getActivityDiscount().getCouponDiscountList() != null)
                        activitydis = new Gson().toJson(alipayOrder.getActivityDiscount().getCouponDiscountList());
                    new ServerFactory().getServer().BuildPayQrChannel(this, OID, getAppContext().getMemberUser().getRID(), AiD, payMoney + "", notselloff + "", payType + "", alipayOrder.getDesc(), activitydis, this, "");
                }
                break;
        }
    }

    @Click
    void btnInfo() {
        onRefresh();
    }

    /**
     * Request 1 is the amount editor; for business type 2 a returned 0 is refused with a toast and
     * the earlier amounts remain. For example, business type 1 with 0 returned sets payMoney to 0
     * and switches the button to direct confirmation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (alipayOrder.getPayBusinessType() == 2 && data.getDoubleExtra("paymoney", 0.0) == 0)
                BinGoToast.showToast(this, "金额不能为零", 0);
            else {
                payMoney = data.getDoubleExtra("paymoney", 0.0);
                notselloff = data.getDoubleExtra("noselloff", 0.0);
                payTou.setData(payMoney, notselloff, table, alipayOrder.getPayBusinessType(), payType, true,alipayOrder.getOrderAmount(), this);
                PayMoneyZero();
            }
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Click
    void layoutConpou() {

    }

    @Click
    void layoutActivitydiscount() {

    }

    /**
     * Refetches with flag 1 and the posted strings as JSON, for example ["a","b"]; the reply is
     * handled by getData.
     */
    public void onEvent(List<String> event) {
        showLoadingProgressDialog();
        new ServerFactory().getServer().PaymentOrderInfo(this, AiD, OID, 1, new Gson().toJson(event), this, "");
    }

    /**
     * 金额为0时显示为确认支付（点击直接完成）
     */
    private void PayMoneyZero() {
        // Must run after every change to payMoney so the button text matches the path that onClick
        // takes.
        if (payMoney == 0) {
            payTou.getTvDone().setText("确认支付");
            payTou.gettvDetile().setText("买单，请核对金额后确认支付");
        } else {
            payTou.getTvDone().setText("获取支付二维码");
            payTou.gettvDetile().setText("买单，请核对金额后及时获取支付二维码");
        }
    }

    /**
     * 0 hides the row; otherwise the raw double is shown with its sign in front, e.g. 0.5 gives
     * "￥0.5" and -2.5 gives "-￥2.5", without the DoubleAdd formatting used elsewhere.
     */
    private void initWeishu() {
        if (alipayOrder.getErasingAmount() == 0) {
            layoutWeishu.setVisibility(View.GONE);
        } else {
            layoutWeishu.setVisibility(View.VISIBLE);
            tvWeishu.setText(alipayOrder.getErasingAmount() > 0 ? "￥" + alipayOrder.getErasingAmount() : "-￥" + -alipayOrder.getErasingAmount());
        }
    }
}
