/*
 * Shows a network-payment order for the cashier to confirm its amount, reusing the money-check
 * layout. The order is fetched with PaymentOrderInfo on start, on the info button and on each
 * EventBus List<String> post. getData fills the screen from an AlipayOrder, retries after one
 * second on a particular error, and opens the network-payment wait screen when an AlipayScan
 * arrives. The done button always sends the current amounts with BuildPayQrChannel. The order must
 * have loaded before clicks or editor results are handled.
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
 * Server results and header clicks all return to this activity, which is passed as the listener.
 */
@EActivity(R.layout.paymoenycheck_layout)
public class PayNetCheckActivity extends ModelActivity implements BaseFinal.GetDataListener, PullDownView.OnPullDownListener, View.OnClickListener {
    /**
     * Taken from the intent and replaced by the identifiers in an AlipayScan result before the
     * wait screen opens.
     */
    @Extra
    String AID, OID;
    @ViewById
    LinearLayout layout;
    @ViewById
    TextView tvCouponDis, tvWeishu, tvActivityMoney, tvPayType,tvActivityName,tvTime,tvAccountMoney;
    @ViewById
    HeightListView listView, listConpou, listActivityDis;
    @Bean
    PayMondyCheckAdapter adapter;
    @Bean
    OrderDisDetialAdapter activityAdapter,couponAdapter;
    private TableChaneData chaneData;
    /**
     * Keeps the last AlipayScan received, which supplies the new identifiers.
     */
    private AlipayScan fileImageModel;
    /**
     * Amounts sent by the done button; setHeadData seeds them from the order and an editor result
     * replaces them.
     */
    double payMoney = 0, notselloff = 0;
    int payType = -1;
    String table;
    @ViewById
    RelativeLayout layoutWeishu;
    @ViewById
    ImageView titleLine;
    @ViewById
    Button btnInfo;
    @ViewById
    PayTopView payTou;
    @ViewById
    NewMemberTopView menberTopView;

    /**
     * Registration pairs with unregister in onDestroy; the first fetch starts here.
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
     * Discount sections are shown by presence alone; there is no business-type check here.
     */
    private void initCoupouAndActivitDisData() {
        if (alipayOrder.getActivityDiscount() != null){
            listActivityDis.setVisibility(View.VISIBLE);
            listActivityDis.setAdapter(activityAdapter);
            activityAdapter.upData(alipayOrder.getActivityDiscount().getCouponDiscountList());
            tvActivityMoney.setText("-￥" + DoubleAdd.getmun(alipayOrder.getActivityDiscount().getDiscountAmount()));
            tvActivityName.setText(alipayOrder.getActivityDiscount().getName());
        }else{
            listActivityDis.setVisibility(View.GONE);
            tvActivityMoney.setText("￥0");
        }
        if (alipayOrder.getCouponDiscount() != null) {
            listConpou.setVisibility(View.VISIBLE);
            listConpou.setAdapter(couponAdapter);
            couponAdapter.upData(alipayOrder.getCouponDiscount().getCouponDiscountList());
            tvCouponDis.setText("-￥" + DoubleAdd.getmun(alipayOrder.getCouponDiscount().getDiscountAmount()));
        }else{
            listConpou.setVisibility(View.GONE);
            tvCouponDis.setText("￥0");
        }
    }

    /**
     * The reply arrives in getData as an AlipayOrder or an HttpsDataResult.
     */
    @Override
    public void onRefresh() {
        new ServerFactory().getServer().PaymentOrderInfo(this, AID, OID, this, "");
    }

    @Override
    public void onMore() {

    }

    /**
     * Null until the first AlipayOrder result is received.
     */
    private AlipayOrder alipayOrder;

    @Override
    public void getData(Object data, String type) {
        if (data != null && data instanceof AlipayOrder) {
            layout.setVisibility(View.VISIBLE);
            alipayOrder = (AlipayOrder) data;
            // The member view is filled on every load and its visibility is left as the layout
            // sets it.
            menberTopView.init(alipayOrder.getMemberInfo());
            setHeadData();
            initCoupouAndActivitDisData();
            listView.setAdapter(adapter);
            // Cleared on every load, even when there are no detail rows.
            alipayOrder.setPayDisountList(null);
            if (alipayOrder.getDetails() != null && alipayOrder.getDetails().size() >0) {
                listView.setVisibility(View.VISIBLE);
                adapter.updata(chaneData.getList(alipayOrder), alipayOrder);
            } else {
                listView.setVisibility(View.GONE);
            }
            initWeishu();
            // An order in state 3 goes straight to the paid-order detail, and this screen closes.
            if (alipayOrder.getPayState() == 3) {
                PayAlreadPayDetail_.intent(this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
                finish();
            }
        } else if (data != null && data instanceof AlipayScan) {
            // The response's identifiers replace the extras, so the wait screen gets the server's
            // values with the table description.
            fileImageModel = (AlipayScan) data;
            AID = fileImageModel.getAID();
            OID = fileImageModel.getOID();
            BinGoToast.showToast(this, "确认金额成功", 0);
            PayWaitNetPayActivity_.intent(this).AID(AID).OID(OID).table(table).start();
            finish();
        }
        else if (data != null && data instanceof HttpsDataResult) {
            HttpsDataResult d=(HttpsDataResult) data;
            // Only this code and subcode pair retries, once per second for as long as the server
            // keeps returning it.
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
     * Pay types 0 to 4 get a label; the button always reads "确认金额", whatever the amount.
     */
    private void setHeadData() {
        payMoney = alipayOrder.getPayAmount();
        notselloff = alipayOrder.getNoDiscountAmount();
        table = alipayOrder.getDesc();
        payType = alipayOrder.getPayType();
        tvTime.setText(alipayOrder.getCreateTime());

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
        }
        tvAccountMoney.setText("￥ " + DoubleAdd.getmun(alipayOrder.getOrderAmount()));
        payTou.setData(alipayOrder.getPayAmount(), notselloff, table, alipayOrder.getPayBusinessType(), payType, true,alipayOrder.getOrderAmount(),this);
        payTou.getTvDone().setText("确认金额");
        payTou.gettvDetile().setText("买单，请核对金额后及时确认金额");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutTop:
            case R.id.imgEdit:
                PayModifyMoneyActivity_.intent(this).paymoney(alipayOrder.getPayAmount()).paytype(alipayOrder.getPayType())
                        .noselloff(alipayOrder.getNoDiscountAmount()).startForResult(1);
                break;
            case R.id.tvDone:
                String ActivityIDList="";
                if (alipayOrder.getActivityDiscount() != null && alipayOrder.getActivityDiscount().getCouponDiscountList() != null)
                    ActivityIDList = new Gson().toJson(alipayOrder.getActivityDiscount().getCouponDiscountList());
                // Sends the description captured in table, plus the activity discount list as
                // JSON, or "" when there is none.
                new ServerFactory().getServer().BuildPayQrChannel(this, OID, getAppContext().getMemberUser().getRID(), AID, payMoney + "", notselloff + "", payType + "", table, ActivityIDList, this, "");
                break;
        }
    }

    @Click
    void btnInfo() {
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the money-check screen, a returned amount of 0 is accepted and the button text is
        // left unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            payMoney = data.getDoubleExtra("paymoney", 0.0);
            notselloff = data.getDoubleExtra("noselloff", 0.0);
            payTou.setData(payMoney, notselloff, table, alipayOrder.getPayBusinessType(), payType, true,alipayOrder.getOrderAmount(),this);
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    /**
     * Refetches with flag 1 and the posted strings serialized as a JSON array.
     */
    public void onEvent(List<String> event) {
        showLoadingProgressDialog();
        new ServerFactory().getServer().PaymentOrderInfo(this, AID, OID, 1, new Gson().toJson(event), this, "");
    }

    @Click
    void layoutConpou() {

    }

    @Click
    void layoutActivitydiscount() {

    }
    /**
     * 0 hides the row; a negative value such as -1.5 is shown as "-￥1.5".
     */
    private void initWeishu() {
        if (alipayOrder.getErasingAmount()==0){
            layoutWeishu.setVisibility(View.GONE);
        }else{
            layoutWeishu.setVisibility(View.VISIBLE);
            tvWeishu.setText(alipayOrder.getErasingAmount()>0?"￥"+alipayOrder.getErasingAmount():"-￥"+ -alipayOrder.getErasingAmount());
        }
    }
}
