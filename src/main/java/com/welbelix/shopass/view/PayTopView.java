/*
 * Header panel for a payment screen that shows amounts, an optional table row and discount
 * details. initView inflates payzhifutoplayout once and keeps references to its children. setData
 * then fills the amounts and decides which rows are visible from the business type, the pay type
 * and the payment configuration held by AppContext. It also switches between an editable and a
 * read-only mode, attaching the same click listener to the edit icon, the top area and tvDone.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.httpsmodel.PayMethodConfig;
import com.welbelix.shopass.until.DoubleAdd;
import com.welbelix.shopass.until.GetWindowSize;

import java.util.List;

public class PayTopView extends LinearLayout
{

    private View view;
    private Context context;

    TextView tvMustPay, tvNoSellOff,  tvTable, tvShowBudazhe, tvDone,tvDetile, tvZhanwei;
    private TextView tvPayNameType, tvShowAccount, tvTopAccount;
    public LinearLayout layoutTable;
    ImageView imgEdit;

    public TextView gettvDetile()
    {
        return tvDetile;
    }

    public TextView getTvDone()
    {
        return tvDone;
    }

    public ImageView getEidtMoney()
    {
        return imgEdit;
    }

    public PayTopView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public PayTopView(Context context)
    {
        super(context);
        initView(context);
    }

    public PayTopView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context)
    {
        this.context = context;
        // Inflated without a root, so it gets no layout params from XML; they are set explicitly
        // below with the width from GetWindowSize.
        view = LayoutInflater.from(context).inflate(R.layout.payzhifutoplayout, null);
        tvMustPay = (TextView) view.findViewById(R.id.tvMustPay);
        tvNoSellOff = (TextView) view.findViewById(R.id.tvNoSellOff);
        layoutTable = (LinearLayout) view.findViewById(R.id.layoutTable);
        tvTable = (TextView) view.findViewById(R.id.tvTable);
        tvDone = (TextView) view.findViewById(R.id.tvDone);
        tvShowBudazhe = (TextView) view.findViewById(R.id.tvShowBudazhe);
        tvZhanwei = (TextView) view.findViewById(R.id.tvZhanwei);
        imgEdit = (ImageView) view.findViewById(R.id.imgEdit);
        tvDetile = (TextView) view.findViewById(R.id.tvDetile);
        tvTopAccount = (TextView) view.findViewById(R.id.tvTopAccount);
        tvShowAccount = (TextView) view.findViewById(R.id.tvShowAccount);
        tvPayNameType=(TextView) view.findViewById(R.id.tvPayNameType);

        view.setLayoutParams(new LayoutParams(new GetWindowSize(context).getWindowWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(view);
    }

    public void setData(double mustPay, double nosellout, String table, int PayBusinessType, final int paytype,boolean isShowEdit, double accountMoney, OnClickListener listener)
    {
        // Amounts are formatted by DoubleAdd.getmun and prefixed with the ￥ sign.
        tvMustPay.setText("￥" + DoubleAdd.getmun(mustPay));
        tvNoSellOff.setText("￥" + DoubleAdd.getmun(nosellout));

        tvTopAccount.setText("￥" + DoubleAdd.getmun(accountMoney));

        // Business type 2 hides the table row, and 1 shows it with the table text; any other value
        // leaves it alone. The isShowEdit branch below sets the row's visibility again, so that
        // branch's choice is the one that remains.
        if (PayBusinessType == 2)
        {
            layoutTable.setVisibility(GONE);
        } else if (PayBusinessType == 1)
        {
            layoutTable.setVisibility(VISIBLE);
            tvTable.setText(table);
        }
        // Reads one discount flag per pay type from the configuration: type 1 sets isZhiFuBaoDIS
        // and type 2 sets isWeixinDis. If a type appears twice, the later entry wins, and a null
        // list leaves both false.
        List<PayMethodConfig> list = AppContext.getInstance().getSaJurDTO().getPayMethodConfig();
        boolean isZhiFuBaoDIS = false;
        boolean isWeixinDis = false;
        if (list != null)
        {
            for (int i = 0; i < list.size(); i++)
            {
                PayMethodConfig p = list.get(i);
                if (p.getPayType() == 1)
                {
                    isZhiFuBaoDIS = p.isDiscount();
                } else if (p.getPayType() == 2)
                {
                    isWeixinDis = p.isDiscount();
                }
            }
        }
        // Pay type 1 uses isZhiFuBaoDIS and also hides tvZhanwei while keeping its space. Every
        // other pay type uses isWeixinDis and leaves tvZhanwei as it was. In both cases the flag
        // shows or hides tvNoSellOff and tvShowBudazhe together.
        if (paytype == 1)
        {
            if (isZhiFuBaoDIS)
            {
                tvNoSellOff.setVisibility(VISIBLE);
                tvShowBudazhe.setVisibility(VISIBLE);
            } else
            {
                tvNoSellOff.setVisibility(GONE);
                tvShowBudazhe.setVisibility(GONE);
            }
            tvZhanwei.setVisibility(INVISIBLE);
        } else
        {
            if (isWeixinDis)
            {
                tvNoSellOff.setVisibility(VISIBLE);
                tvShowBudazhe.setVisibility(VISIBLE);
                tvShowBudazhe.setVisibility(VISIBLE);
            } else
            {
                tvNoSellOff.setVisibility(GONE);
                tvShowBudazhe.setVisibility(GONE);
                tvShowBudazhe.setVisibility(GONE);
            }
        }

        // Edit mode shows the edit icon, table row and tvDone and hides the account amount.
        // Read-only mode does the reverse and removes the click listeners from the icon and top
        // area.
        if (isShowEdit)
        {
            imgEdit.setVisibility(VISIBLE);
            layoutTable.setVisibility(VISIBLE);
            tvDone.setVisibility(VISIBLE);
            tvTopAccount.setVisibility(GONE);
            tvShowAccount.setVisibility(GONE);
            tvPayNameType.setText("应付金额");
            // findViewById searches this view's subtree, which includes the inflated layout added
            // in initView.
            findViewById(R.id.imgEdit).setOnClickListener(listener);
            findViewById(R.id.layoutTop).setOnClickListener(listener);

        } else
        {
            imgEdit.setVisibility(GONE);
            layoutTable.setVisibility(GONE);
            tvDone.setVisibility(GONE);
            tvTopAccount.setVisibility(VISIBLE);
            tvShowAccount.setVisibility(VISIBLE);
            tvPayNameType.setText("应收金额");
            findViewById(R.id.imgEdit).setOnClickListener(null);
            findViewById(R.id.layoutTop).setOnClickListener(null);
        }

        // tvDone gets the listener in both modes, even while it is hidden.
        tvDone.setOnClickListener(listener);

    }


}
