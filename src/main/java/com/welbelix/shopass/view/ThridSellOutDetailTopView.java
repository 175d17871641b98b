/*
 * Renders the header of a third-party order detail from an Order: platform name and coloured day
 * sequence number, order id, status, recipient, address, remark, dish count, close reason,
 * delivery and order times, dispatcher details and invoice data. Only the one-argument constructor
 * calls findView, which inflates the layout and binds every field, so updata needs findView first.
 * updata writes each field and sets optional rows to GONE when their source text is null or empty.
 * The dispatcher rows depend on the delivery type and on the delivery methods held by the
 * AppContext singleton.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.Order;
import com.welbelix.shopass.until.ThridSellOutOrderStat;

public class ThridSellOutDetailTopView extends LinearLayout {

    private TextView tvName;
    private TextView tvPhone;
    public TextView tvArrive;
    private TextView tvAdr;
    private TextView tvReMark;
    public TextView tvOrder;
    private LinearLayout layoutAdr;
    private LinearLayout layoutReMarkGet;
    private View view;
    private Context context;
    private TextView tvPeiSongtvPeiSong;
    private TextView tvDishAccount;
    private TextView tvArriveTime;
    private TextView tvNum;
    private TextView tvState;
    private TextView tvSelloutPlat;
    private TextView tvOrderId;
    private ThridSellOutOrderStat orderStat;
    private TextView tvOrderTime;
    private LinearLayout layoutCloseRefuse;
    private TextView tvCloseRefuse;
    private TextView tvDistribution;
    private TextView tvDistributioner;
    private TextView tvDistributionName;
    private TextView tvDistributionerPhone;
    private LinearLayout layoutDistribution;
    private LinearLayout layouttvDistributioner;
    private LinearLayout layouttvDistributionerPhone;
    private TextView tvInvoiceName;
    private TextView tvTaxpayerName;
    private LinearLayout layoutInvoice;
    private LinearLayout layoutTaxpayer;

    public ThridSellOutDetailTopView(Context context) {
        super(context);
        this.context = context;
        findView();
    }

    /**
     * Does not call findView, so all view fields stay null until it is called explicitly.
     */
    public ThridSellOutDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    /**
    * function: 加载布局并绑定控件.
    */
    public void findView() {
        orderStat=new ThridSellOutOrderStat();
        // Inflated with a null parent and then attached with addView, so the inflated root becomes
        // a single child of this LinearLayout.
        view = LayoutInflater.from(context).inflate(R.layout.thridselloutdetailtopview, null);
        tvNum = (TextView) view.findViewById(R.id.tvNum);
        tvState = (TextView) view.findViewById(R.id.tvState);
        tvSelloutPlat = (TextView) view.findViewById(R.id.tvSelloutPlat);
        tvOrderId = (TextView) view.findViewById(R.id.tvOrderId);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        tvArrive = (TextView) view.findViewById(R.id.tvArrive);
        tvAdr = (TextView) view.findViewById(R.id.tvAdr);
        tvReMark = (TextView) view.findViewById(R.id.tvReMark);
        tvOrder = (TextView) view.findViewById(R.id.tvOrder);
        tvPeiSongtvPeiSong = (TextView) view.findViewById(R.id.tvPeiSong);
        tvDishAccount = (TextView) view.findViewById(R.id.tvDishAccountNum);
        tvArriveTime = (TextView) view.findViewById(R.id.tvArriveTime);
        tvCloseRefuse = (TextView) view.findViewById(R.id.tvCloseRefuse);
        tvOrderTime = (TextView) view.findViewById(R.id.tvOrderTime);
        tvDistributionName = (TextView) view.findViewById(R.id.tvDistributionName);
        tvDistribution = (TextView) view.findViewById(R.id.tvDistribution);
        tvDistributioner = (TextView) view.findViewById(R.id.tvDistributioner);
        tvDistributionerPhone = (TextView) view.findViewById(R.id.tvDistributionerPhone);
        layoutAdr = (LinearLayout) view.findViewById(R.id.layoutAdr);
        layoutReMarkGet = (LinearLayout) view.findViewById(R.id.layoutReMarkGet);
        layoutCloseRefuse = (LinearLayout) view.findViewById(R.id.layoutCloseRefuse);
        layoutDistribution = (LinearLayout) view.findViewById(R.id.layoutDistribution);
        layouttvDistributioner = (LinearLayout) view.findViewById(R.id.layouttvDistributioner);
        layouttvDistributionerPhone = (LinearLayout) view.findViewById(R.id.layouttvDistributionerPhone);
        layoutInvoice = (LinearLayout) view.findViewById(R.id.layoutInvoice);
        layoutTaxpayer = (LinearLayout) view.findViewById(R.id.layoutTaxpayer);
        tvInvoiceName = (TextView) view.findViewById(R.id.tvInvoiceName);
        tvTaxpayerName = (TextView) view.findViewById(R.id.tvTaxpayerName);
        addView(view);
    }

    /**
    * function: 显示订单信息.
    * @param  appDTO 订单
    */
    public void updata(Order appDTO) {

        // tpType values 1 to 4 each pick a platform name and a number colour. Any other value
        // leaves the text and colour the view already had, so a view filled twice keeps the
        // earlier platform.
        switch (appDTO.getTpType()){
            case 1:
                tvSelloutPlat.setText("悦享外卖");
                tvNum.setTextColor(context.getResources().getColor(R.color.tital_bg));
                break;
            case 2:
                tvSelloutPlat.setText("美团外卖");
                tvNum.setTextColor(context.getResources().getColor(R.color.meituanyellow));
                break;
            case 3:
                tvSelloutPlat.setText("饿了么外卖");
                tvNum.setTextColor(context.getResources().getColor(R.color.elmBlue));
                break;
            case 4:
                tvSelloutPlat.setText("百度外卖");
                tvNum.setTextColor(context.getResources().getColor(R.color.baiduRed));
                break;
            default:
                break;

        }
        // The platform's sequence number for the day, prefixed by a hash; for example 12 becomes
        // #12.
        tvNum.setText("#"+appDTO.getTpDaySeq());
        tvOrderId.setText(appDTO.getTpId());
        getState(appDTO);
        tvName.setText(appDTO.getRecipientName());
        tvPhone.setText(appDTO.getRecipientPhone());
        tvPeiSongtvPeiSong.setText(appDTO.getDeliveryTypeName());
        // Visibility is set on both branches, so a later updata with no address hides a row that
        // an earlier call showed.
        if (appDTO.getRecipientAddress() != null && !appDTO.getRecipientAddress().equals("")) {
            layoutAdr.setVisibility(View.VISIBLE);
            tvAdr.setText(appDTO.getRecipientAddress());
        } else {
            layoutAdr.setVisibility(View.GONE);
        }

        if (appDTO.getRemark() != null && !appDTO.getRemark().equals("")) {
            layoutReMarkGet.setVisibility(View.VISIBLE);
            tvReMark.setText(appDTO.getRemark());
        } else {
            layoutReMarkGet.setVisibility(View.GONE);
        }

        // The count comes from the list size, so three dishes show as （3个菜品）.
        tvDishAccount.setText("（" + appDTO.getOrderDishList().size() + "个菜品）");

        // The close-reason row appears only for a non-empty reason and is hidden otherwise, so no
        // earlier reason stays visible.
        if(appDTO.getOrderCloseReason()!=null&&!appDTO.getOrderCloseReason().equals("")){
            layoutCloseRefuse.setVisibility(View.VISIBLE);
            tvCloseRefuse.setText(appDTO.getOrderCloseReason());
        }else {
            layoutCloseRefuse.setVisibility(View.GONE);
        }


        // An immediate-delivery order shows fixed text instead of its delivery time.
        if(appDTO.isSendNow()){
            tvArriveTime.setText("立即送达");
        }else {
            tvArriveTime.setText(appDTO.getDeliveryTime());
        }
        tvOrderTime.setText(appDTO.getOrderTime());
        //显示第三方订单配送信息
        if((appDTO.getDeliveryType()== 20&&AppContext.getInstance().getSaJurDTO().getDeliveryMethodList()!=null&&AppContext.getInstance().getSaJurDTO().getDeliveryMethodList().size()>0)||appDTO.getDeliveryType()== 30){
            layoutDistribution.setVisibility(View.VISIBLE);
            layouttvDistributioner.setVisibility(View.VISIBLE);
            layouttvDistributionerPhone.setVisibility(View.VISIBLE);
            // The delivery type name plus a suffix labels the dispatcher number.
            tvDistributionName.setText(appDTO.getDeliveryTypeName()+"单号：");
            tvDistribution.setText(appDTO.getDispatcherNumber());
            tvDistributioner.setText(appDTO.getDispatcherName());
            tvDistributionerPhone.setText(appDTO.getDispatcherMobile());
        }else {
            layoutDistribution.setVisibility(View.GONE);
            layouttvDistributioner.setVisibility(View.GONE);
            layouttvDistributionerPhone.setVisibility(View.GONE);
        }
        // The taxpayer and invoice rows are shown or hidden independently of each other.
        if(appDTO.getTaxpayerId()!=null&& !appDTO.getTaxpayerId().equals("")){
            layoutTaxpayer.setVisibility(View.VISIBLE);
            tvTaxpayerName.setText(appDTO.getTaxpayerId());
        }else {
            layoutTaxpayer.setVisibility(View.GONE);
        }
        if(appDTO.getInvoiceTitle()!=null&& !appDTO.getInvoiceTitle().equals("")){
            layoutInvoice.setVisibility(View.VISIBLE);
            tvInvoiceName.setText(appDTO.getInvoiceTitle());
        }else {
            layoutInvoice.setVisibility(View.GONE);
        }

    }

    /**
    * 显示订单状态.
    */
    public void getState(Order appDTO) {
        // Returns nothing; writes the order's display state name into tvState as given, with no
        // code-to-label mapping.
        tvState.setText(appDTO.getDisplayStateName());
    }


}
