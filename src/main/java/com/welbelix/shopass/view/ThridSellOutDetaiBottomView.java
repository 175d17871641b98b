/*
 * Lists an order's amount entries as one row each, then shows the order total below them.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.httpsmodel.Order;
import com.welbelix.shopass.itemview.SellOutPayItemView;
import com.welbelix.shopass.itemview.SellOutPayItemView_;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.thridselloutdetialbottom_layout)
public class ThridSellOutDetaiBottomView extends LinearLayout {

    /**
     * Filled in by ThridSellOutDetaiBottomView_ in onViewChanged, so init must only run on an
     * instance built through that class after inflation.
     */
    @ViewById
    LinearLayout layout;

    @ViewById
    TextView tvRmb;
    private Context context;

    public ThridSellOutDetaiBottomView(android.content.Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public ThridSellOutDetaiBottomView(android.content.Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ThridSellOutDetaiBottomView(android.content.Context context) {
        super(context);
        this.context = context;
    }

    public void init(Order order) {
        // Rows are cleared first, so calling init again replaces the list rather than appending to
        // it.
        layout.removeAllViews();
        for (int i = 0; i < order.getOrderAmountList().size(); i++) {
            SellOutPayItemView itemview = SellOutPayItemView_.build(context);
            // Each row gets the entry name and its money, turned into text by string
            // concatenation.
            itemview.init(order.getOrderAmountList().get(i).getName(), order.getOrderAmountList().get(i).getMoney() + "");
            layout.addView(itemview);
        }
        tvRmb.setText(order.getTotalMoney().toString());
    }
}
