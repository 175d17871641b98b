/*
 * Renders a second-level balance row from a BalanceModel: its name, a count that is hidden when
 * zero, and an amount with the sign placed before the currency symbol.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.BalanceModel;

import java.math.BigDecimal;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.balancelistsecenditem)
public class BalanceChildrenItemView extends RelativeLayout {
    @ViewById TextView tvName;
    @ViewById TextView tvNum;
    @ViewById TextView tvMoney;
    public BalanceChildrenItemView(Context context) {
        super(context);
    }

    public void init(BalanceModel model){
        tvName.setText(model.getName());
        if (model.getQuantity() == 0){
            tvNum.setVisibility(GONE);
        }else{
            tvNum.setVisibility(VISIBLE);
            tvNum.setText(model.getQuantity() + "笔");
        }
        // Zero counts as non-negative. A negative amount prints the minus before the symbol, e.g.
        // -30.50 becomes "-￥30.50".
        if (model.getAmount().compareTo(BigDecimal.ZERO) >= 0){
            tvMoney.setText("￥" + model.getAmount());
        }else {
            tvMoney.setText("-￥" + model.getAmount().abs());
        }
    }

}
