/*
 * Row from selloutpayitem that shows a name and a money string. init writes both strings as given,
 * so any formatting of the amount is done by the caller. The two text views are filled only once
 * SellOutPayItemView_ has inflated the layout.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.selloutpayitem)
public class SellOutPayItemView extends LinearLayout {
    @ViewById
    TextView tvPacketMoney, tvDissName;

    public SellOutPayItemView(Context context) {
        super(context);
    }

    public SellOutPayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String name, String money) {
        tvDissName.setText(name);
        tvPacketMoney.setText(money);
    }
}
