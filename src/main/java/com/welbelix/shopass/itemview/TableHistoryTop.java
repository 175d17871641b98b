/*
 * LinearLayout header that inflates R.layout.tablehistorytop_layout itself and fills it from an
 * Order. It shows the original price, the payable amount, an optional online-payment discount row,
 * the amount paid and the payment-method labels. Every constructor calls init, so the child views
 * exist before setData. setData can be called again to show another order.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.Order;

public class TableHistoryTop extends LinearLayout {
    /**
     * Root of the inflated layout, added as this view's child in init.
     */
    private View view;
    private Context context;

    TextView tvAccountMoney;
    RelativeLayout layouSellout;
    TextView tvZhiSellout;
    TextView tvzhifuPay;
    TextView tvpay,tvTypeSellOut,tvTypePay,tvPayType;// 应付

    public TableHistoryTop(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TableHistoryTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public TableHistoryTop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void init() {
        view = LayoutInflater.from(context).inflate(R.layout.tablehistorytop_layout, null);
        tvAccountMoney = (TextView) view.findViewById(R.id.tvAccountMoney);
        tvpay = (TextView) view.findViewById(R.id.tvpay);
        tvZhiSellout = (TextView) view.findViewById(R.id.tvZhiSellout);
        tvzhifuPay = (TextView) view.findViewById(R.id.tvzhifuPay);
        tvPayType = (TextView) view.findViewById(R.id.tvPayType);
        tvTypeSellOut = (TextView) view.findViewById(R.id.tvTypeSellOut);
        tvTypePay = (TextView) view.findViewById(R.id.tvTypePay);
        layouSellout = (RelativeLayout) view.findViewById(R.id.layouSellout);
        addView(view);
    }

    public void setData(Order order) {
        tvAccountMoney.setText("￥" + order.getOldPrice());
        tvpay.setText("￥" + order.getPayableAmount());
        // The discount row is hidden only when getOnlinePayDiscountAmount is exactly 0 and is
        // shown with the amount otherwise. Because both branches set visibility, a view reused for
        // another order switches state correctly.
        if (order.getOnlinePayDiscountAmount() == 0) {
            layouSellout.setVisibility(View.GONE);
        } else {
            tvZhiSellout.setText("￥" + order.getOnlinePayDiscountAmount());
            layouSellout.setVisibility(View.VISIBLE);
        }
        tvzhifuPay.setText("￥" + order.getPrice());
        // Pay type 1 selects the Alipay labels. Any other value falls through to the WeChat
        // labels.
        if (order.getPayType() == 1) {
            tvTypeSellOut.setText("支付宝折扣:");
            tvTypePay.setText("支付宝实付:");
            tvPayType.setText("支付宝支付");
        } else {
            tvTypeSellOut.setText("微信折扣:");
            tvTypePay.setText("微信实付:");
            tvPayType.setText("微信支付");
        }
    }
}
