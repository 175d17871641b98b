/*
 * Shows one delivery order card and its two action buttons. initNoDone styles tvSuit and tvCancell
 * for unfinished orders from the order state, delivery type and delivery state. initAlreayDone
 * hides both buttons and colours the state text. Both call initBase, which fills the platform,
 * sequence number, recipient, money and times and stores the Order. The click handlers, wired by
 * the AndroidAnnotations subclass, read the stored Order and callback and apply the same state
 * rules to pick a ThridSellOutCallBack method.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.ThridSellOutCallBack;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.Order;
import com.welbelix.shopass.until.ThridSellOutOrderStat;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.thirdselloutnodetail_layout)
public class ThirdSellOutItemView extends RelativeLayout {

    @ViewById
    TextView tvUnderOrderTime, tvState, tvOrderDown, tvPhone, tvCancell;
    @ViewById
    TextView tvName, tvNum, tvAdr, tvMoney, tvSuit, tvSelloutPlat;
    private Context context;
    /**
     * Set by initBase and read by both click handlers to choose an action.
     */
    private Order selloutData;
    /**
     * Set only in initNoDone. tvSuit checks it for null before acting.
     */
    private ThridSellOutCallBack callBack;
    private ThridSellOutOrderStat orderStat;

    public ThirdSellOutItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void initNoDone(Order data, ThridSellOutCallBack back) {
        this.callBack = back;
        // Both buttons are reset to visible with the light style before the switch, so a reused
        // card does not keep the look of an earlier order.
        tvSuit.setVisibility(View.VISIBLE);
        tvCancell.setVisibility(View.VISIBLE);
        tvSuit.setTextColor(context.getResources().getColor(R.color.background));
        tvSuit.setBackgroundResource(R.drawable.login_conner);
        tvSuit.setBackgroundResource(R.drawable.login_conner);
        // State 20 offers placing the order. States 25, 27 and 30 offer a delivery notice, a
        // delivery cancel or meal-out. Every other state, including 10, shows accept and reject.
        switch (data.getOrderState()) {//未出餐
            case 20: //我已接单  待下单
                setWhiltText(tvSuit);
                tvSuit.setText("下单");
                tvCancell.setVisibility(View.GONE);
                break;
            case 25://等待出餐
                // Delivery actions apply only when the delivery type is 20 and the SaJurDTO in
                // AppContext lists at least one delivery method. Otherwise a single meal-out
                // button is shown.
                if (data.getDeliveryType() == 20 && AppContext.getInstance().getSaJurDTO().getDeliveryMethodList() != null&&AppContext.getInstance().getSaJurDTO().getDeliveryMethodList().size()>0) {
                    //如果是配送订单 配送确认状态 是 待系统配送（0） 待商家配送（40） 待取货（35）
                    if (data.getDeliveryState() == 0 || data.getDeliveryState() == 40 || data.getDeliveryState() == 35) {
                        tvSuit.setText("通知配送");
                        setWhiltText(tvSuit);
                    } else {//配送状态已配单 或者配送中的
                        setGrayText(tvSuit);
                        tvSuit.setText("取消配送");
                    }
                } else {//堂食订单
                    tvCancell.setVisibility(View.GONE);
                    tvSuit.setText("出餐");//我要出餐
                }
                break;
            case 27://已出餐 已配送接口  等待骑手取餐
            case 30://配送中接口
                // This is the same test as state 25, but tvCancell is hidden in every branch here.
                // In state 25 with delivery it stays visible from the reset above.
                if (data.getDeliveryType() == 20 && AppContext.getInstance().getSaJurDTO().getDeliveryMethodList() != null&&AppContext.getInstance().getSaJurDTO().getDeliveryMethodList().size()>0) {
                    //如果是配送订单 配送确认状态 是 待系统配送（0） 待商家配送（40） 待取货（35）
                    if (data.getDeliveryState() == 0 || data.getDeliveryState() == 40 || data.getDeliveryState() == 35) {
                        tvCancell.setVisibility(View.GONE);
                        tvSuit.setText("通知配送");
                        setWhiltText(tvSuit);
                    } else {//配送状态已配单 或者配送中的
                        tvCancell.setVisibility(View.GONE);
                        setGrayText(tvSuit);
                        tvSuit.setText("取消配送");
                    }
                } else {//堂食订单
                    tvSuit.setText("出餐");//我要出餐
                    tvCancell.setVisibility(View.GONE);
                }
                //不可以取消订单 这个状态是已出餐，等待取出餐配送 师傅用的，不可以取消
                break;
            default://筛去全部已完餐的
                tvSuit.setText("接单");
                setWhiltText(tvSuit);
                setGrayText(tvCancell);
                tvCancell.setText("拒单");
                break;
        }
        // initBase also stores data in selloutData, which the click handlers read later.
        initBase(data);
    }


    public void initAlreayDone(Order data) {
        initBase(data);
        tvSuit.setVisibility(View.GONE);
        tvCancell.setVisibility(View.GONE);
        if (orderStat == null) {
            orderStat = new ThridSellOutOrderStat();
        }
        // The colour comes from the state text initBase has just written, so initBase must run
        // first. 已完成, 已取消 and 已关闭 get SetGry; any other text gets tital_bg.
        String orderSta = tvState.getText().toString();
        if (orderSta != null && (orderSta.equals("已完成") || orderSta.equals("已取消") || orderSta.equals("已关闭"))) {
            tvState.setTextColor(context.getResources().getColor(R.color.SetGry));
        } else {
            tvState.setTextColor(context.getResources().getColor(R.color.tital_bg));
        }

    }

    private void initBase(Order data) {
        this.selloutData = data;
        // Types 1 to 4 set a platform label and a colour for the sequence number. Any other value
        // leaves both as they were, possibly from an earlier order.
        switch (data.getTpType()) {
            case 1:
                tvSelloutPlat.setText("米客外卖");
                tvNum.setTextColor(context.getResources().getColor(R.color.tital_bg));
                break;
            case 2://美团外卖
                tvSelloutPlat.setText("美团外卖");
                tvNum.setTextColor(context.getResources().getColor(R.color.meituanyellow));
                break;
            case 3://饿了么外卖
                tvSelloutPlat.setText("饿了么外卖");
                tvNum.setTextColor(context.getResources().getColor(R.color.elmBlue));
                break;
            case 4://百度外卖
                tvSelloutPlat.setText("百度外卖");
                tvNum.setTextColor(context.getResources().getColor(R.color.baiduRed));
                break;
            default:
                break;
        }
        // For example, a daily sequence of 12 shows as #12.
        tvNum.setText("#" + data.getTpDaySeq());
        tvAdr.setText(data.getRecipientAddress());
        tvName.setText(data.getRecipientName());
        tvPhone.setText(data.getRecipientPhone());
        tvMoney.setText("￥" + data.getTotalMoney());
        tvState.setText(data.getDisplayStateName());
        // Both branches show the order time. Only the delivery line differs: the immediate text,
        // or the reserved time followed by 送达.
        if (data.isSendNow()) {
            tvUnderOrderTime.setText("(" + data.getOrderTime() + " 下单)");
            tvOrderDown.setText("立即送达");
        } else {
            tvUnderOrderTime.setText("(" + data.getOrderTime() + " 下单)");
            tvOrderDown.setText(data.getReserveDeliveryTime() + " 送达");
        }
    }


    @Click
    void tvSuit() {//我要接单
        if (callBack != null) {
            // Follows the state switch in initNoDone. State 10 accepts and 20 places the order.
            // 25, 27 and 30 notify delivery, cancel delivery or send meal-out under the same
            // delivery test. Any other state does nothing.
            switch (selloutData.getOrderState()) {//未出餐
                case 10: //我要接单  待确认
                    callBack.acceptSellOut(selloutData);
                    break;
                case 20: //我已接单  待下单
                    callBack.underSellOut(selloutData);
                    break;
                case 25://等待出餐
                case 27://已出餐 已配送接口  等待骑手取餐
                case 30://配送中接口
                    if (selloutData.getDeliveryType() == 20 && AppContext.getInstance().getSaJurDTO().getDeliveryMethodList() != null&&AppContext.getInstance().getSaJurDTO().getDeliveryMethodList().size()>0) {
                        //如果是配送订单 配送确认状态 是 待系统配送（0） 待商家配送（40） 待取货（35）
                        if (selloutData.getDeliveryState() == 0 || selloutData.getDeliveryState() == 40 || selloutData.getDeliveryState() == 35) {
                            callBack.notifySellOut(selloutData);
                        } else {
                            callBack.cancellSell(selloutData);
                            // After a cancel the button switches to the hollow background at once,
                            // before any refreshed order is shown.
                            tvSuit.setBackgroundResource(R.drawable.baikongxin);
                        }
                    } else {//堂食订单
                        callBack.sendSellOut(selloutData);
                    }
                    break;
                default://筛去全部已完餐的
                    break;
            }
        }
    }

    @Click
    void tvCancell() {//取消订单
        // State 10 rejects through cancellSellOut; any other state calls mealPreparation.
        if (selloutData.getOrderState() == 10) {//待确认
            callBack.cancellSellOut(selloutData);
        } else {
            //状态  20 25 30下
            callBack.mealPreparation(selloutData);
        }
    }


    /**
     * Also forces the view visible, so a button can be shown and styled in one call. setWhiltText
     * does the same with the light colour and rounded background.
     */
    private void setGrayText(TextView tv) {
        tv.setVisibility(View.VISIBLE);
        tv.setTextColor(context.getResources().getColor(R.color.line));
        tv.setBackgroundResource(R.drawable.baikongxin);
    }

    private void setWhiltText(TextView tv) {
        tv.setVisibility(View.VISIBLE);
        tv.setTextColor(context.getResources().getColor(R.color.background));
        tv.setBackgroundResource(R.drawable.login_conner);
    }
}
