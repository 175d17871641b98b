/*
 * Shows one order's amounts and discounts and lets the cashier change the amount and confirm the
 * payment. onRefresh fetches PaymentOrderInfo for the AiD and OID extras. getData then fills the
 * header, member info, discount lists, item list and rounding row, and jumps to the already-paid
 * detail when the state is 3. Confirming sends OtherPayOrder with payMoney and the activity
 * discounts as JSON, and a DataResult with flag 1 closes the screen. The screen is registered on
 * EventBus from init until onDestroy. A List<String> event re-requests the order info with that
 * list as JSON.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.OrderDisDetialAdapter;
import com.welbelix.shopass.adapter.PayMondyCheckAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.contor.TableChaneData;
import com.welbelix.shopass.model.AlipayOrder;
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

@EActivity(R.layout.paymoenycheck_layout)
public class PayOtherPayActivity extends ModelActivity implements BaseFinal.GetDataListener, PullDownView.OnPullDownListener, View.OnClickListener {

    @Extra
    String AiD;

    @Extra
    String OID;

    @ViewById
    TextView tvPayType;
    @ViewById
    TextView tvTime;
    @ViewById
    TextView tvAccountMoney;
    @ViewById
    RelativeLayout layoutWeishu;
    @ViewById
    TextView tvWeishu;

    @ViewById
    TextView tvActivityName;
    @ViewById
    TextView tvActivityMoney;

    @ViewById
    TextView tvCouponDis;

    @ViewById
    ImageView titleLine;

    @ViewById
    HeightListView listView;
    @ViewById
    HeightListView listActivityDis;
    @ViewById
    HeightListView listConpou;
    @ViewById
    Button btnInfo;

    @ViewById
    LinearLayout layout;

    @ViewById
    NewMemberTopView menberTopView;

    @ViewById
    PayTopView payTou;


    @Bean
    PayMondyCheckAdapter adapter;
    @Bean
    OrderDisDetialAdapter couponAdapter;
    @Bean
    OrderDisDetialAdapter activityAdapter;

    private AlipayOrder alipayOrder;
    /**
     * This is the amount sent on confirm. It is set from the order in setHeadData and overwritten
     * by the modify-amount result for request 1.
     */
    double payMoney = 0;
    private TableChaneData chaneData;
    /**
     * Stays at -1 until the first order reply arrives.
     */
    int payType = -1;
    String table;

    @AfterViews
    void init() {
        // Registering here and unregistering in onDestroy means onEvent only receives events while
        // the screen exists.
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

    @Override
    public void onRefresh() {
        new ServerFactory().getServer().PaymentOrderInfo(this, AiD, OID, this, "");
    }

    @Override
    public void onMore() {

    }

    private void initCoupouAndActivitDisData() {
        // Each discount block appears only when the order carries it. Otherwise its list is hidden
        // and its amount reads "￥0".
        if(alipayOrder.getActivityDiscount()!=null){
            listActivityDis.setVisibility(View.VISIBLE);
            listActivityDis.setAdapter(activityAdapter);
            activityAdapter.upData(alipayOrder.getActivityDiscount().getCouponDiscountList());

            // The discount amount is parsed with Double.valueOf, formatted by DoubleAdd.getmun,
            // and prefixed with a minus sign.
            tvActivityMoney.setText("-￥"+ DoubleAdd.getmun(Double.valueOf(alipayOrder.getActivityDiscount().getDiscountAmount())));
            tvActivityName.setText(alipayOrder.getActivityDiscount().getName());

        }else{
            listActivityDis.setVisibility(View.GONE);
            tvActivityMoney.setText("￥0");
        }

        if(alipayOrder.getCouponDiscount()!=null){
            listConpou.setVisibility(View.VISIBLE);
            listConpou.setAdapter(couponAdapter);
            couponAdapter.upData(alipayOrder.getCouponDiscount().getCouponDiscountList());

            tvCouponDis.setText("-￥"+ DoubleAdd.getmun(Double.valueOf(alipayOrder.getCouponDiscount().getDiscountAmount())));
        }else{
            listConpou.setVisibility(View.GONE);
            tvCouponDis.setText("￥0");
        }
    }

    @Override
    public void getData(Object data, String type) {
        if (data != null && data instanceof AlipayOrder) {
            layout.setVisibility(View.VISIBLE);
            alipayOrder = (AlipayOrder) data;
            menberTopView.init(alipayOrder.getMemberInfo());
            setHeadData();

            initCoupouAndActivitDisData();
            listView.setAdapter(adapter);
            // Cleared on the held order before the adapter update, so the order passed to the
            // adapter below has no pay-discount list.
            alipayOrder.setPayDisountList(null);

            if(alipayOrder.getDetails()!=null&&alipayOrder.getDetails().size()>0){
                listView.setVisibility(View.VISIBLE);
                adapter.updata(chaneData.getList(alipayOrder), alipayOrder);
            }else{
                listView.setVisibility(View.GONE);
            }
            initWeishu();
            // The views are filled first, and then a state-3 order replaces this screen with the
            // already-paid detail.
            if (alipayOrder.getPayState() == 3) {
                PayAlreadPayDetail_.intent(this).AiD(alipayOrder.getAID()).OID(alipayOrder.getOID()).start();
                finish();
            }
        } else if (data != null && data instanceof DataResult) {
            DataResult dataResult = (DataResult) data;
            if (dataResult.getFlag() == 1) {
                BinGoToast.showRightToast(this, "下单成功", Toast.LENGTH_SHORT);
                finish();
            }
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

    }


    private void setHeadData() {
        payMoney = alipayOrder.getPayAmount();
        table = alipayOrder.getDesc();
        payType = alipayOrder.getPayType();
        tvTime.setText(alipayOrder.getCreateTime());
        // Pay type codes 0 to 4 each get a label. Any other value leaves the label unchanged.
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
        tvAccountMoney.setText("￥ " + DoubleAdd.getmun(Double.valueOf(alipayOrder.getOrderAmount())));

        // Passing this as the listener brings clicks from the top row, the edit icon and the done
        // button into onClick.
        payTou.setData(alipayOrder.getPayAmount(), 0, table, alipayOrder.getPayBusinessType(), payType, true, alipayOrder.getOrderAmount(), this);
        payTou.getTvDone().setText("确认支付");
        payTou.gettvDetile().setText("申请买单，请确认收款后，及时下单");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutTop:   case R.id.imgEdit:
                // Opens the modify-amount screen with the current pay amount, pay type and
                // non-discount amount. Its result comes back under request code 1.
                PayModifyMoneyActivity_.intent(this).paymoney(alipayOrder.getPayAmount()).paytype(alipayOrder.getPayType()).noselloff(alipayOrder.getNoDiscountAmount()).startForResult(1);
                break;
            case R.id.tvDone://确认支付
                // Stays an empty string when there are no activity discounts, so the request still
                // carries the field.
                String activitydis="";
                if(alipayOrder.getActivityDiscount()!=null&&alipayOrder.getActivityDiscount().getCouponDiscountList()!=null){
                    activitydis=new Gson().toJson(alipayOrder.getActivityDiscount().getCouponDiscountList());
                }
                // payMoney is sent as text by concatenation, so 12.5 becomes "12.5".
                new ServerFactory().getServer().OtherPayOrder(this, AiD, payMoney + "", activitydis, this, "");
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
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The returned amount replaces payMoney and defaults to 0 if missing. The header is
            // redrawn with it while the order amount stays the same. Request 200 only triggers a
            // reload.
            payMoney = data.getDoubleExtra("paymoney", 0);
            payTou.setData(payMoney, 0, table, alipayOrder.getPayBusinessType(), payType, true, alipayOrder.getOrderAmount(), this);
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }
    @Click
    void layoutConpou(){

    }
    @Click
    void layoutActivitydiscount(){}

    public void onEvent(List<String> event) {
        showLoadingProgressDialog();
        // Uses the overload with an extra argument of 1 and the event list as JSON. The loading
        // dialog is shown here but not dismissed in this class.
        new ServerFactory().getServer().PaymentOrderInfo(this, AiD, OID, 1, new Gson().toJson(event), this, "");
    }

    private void initWeishu() {
        // A zero amount hides the row. A negative amount has its sign moved in front of the
        // currency mark, so it shows as "-￥" followed by its magnitude.
        if (alipayOrder.getErasingAmount() == 0) {
            layoutWeishu.setVisibility(View.GONE);
        } else {
            layoutWeishu.setVisibility(View.VISIBLE);
            tvWeishu.setText(alipayOrder.getErasingAmount() > 0 ? "￥" + alipayOrder.getErasingAmount() : "-￥" + (-alipayOrder.getErasingAmount()));
        }

    }

}
