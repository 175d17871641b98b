/*
 * Shows one dish of a delivery order from an OrderDish. init picks the text and visibility of the
 * price, quantity and taste lines from the dish's order type and its taste list. The fields are
 * bound by ThirdSellOutDetialItem_, so init runs on an instance from its build method.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.httpsmodel.OrderDish;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.thirdselloutdetialitem_layout)
public class ThirdSellOutDetialItem extends RelativeLayout {


    @ViewById
    TextView tvChen, tvNum, tvName, tvRmb, tvUntil, tvCook;

    private Context context;

    public ThirdSellOutDetialItem(Context context) {
        super(context);
        this.context = context;

    }

    public void init(OrderDish dish) {
        // Type 30 hides tvChen and the price and indents the name by two spaces. Every other type
        // sets both views back to VISIBLE, so a reused row does not keep them hidden from an
        // earlier type 30 dish.
        if (dish.getOrderDishType() == 30) {
            tvChen.setVisibility(View.INVISIBLE);
            tvRmb.setVisibility(View.INVISIBLE);
            tvName.setText("  " + dish.getDishName());
        } else {
            tvName.setText(dish.getDishName());
            tvRmb.setText("￥" + dish.getPrice());
            tvChen.setVisibility(View.VISIBLE);
            tvRmb.setVisibility(View.VISIBLE);
        }
        tvUntil.setText(dish.getUnit() == null ? "份" : dish.getUnit());

        // Type 15 shows the weight through DoubleAdd.getmun; every other type shows the raw
        // amount.
        if (dish.getOrderDishType() == 15) {// 称重
            tvNum.setText(DoubleAdd.getmun(dish.getWeight()));
        } else {
            tvNum.setText("" + dish.getAmount());
        }
        // Each taste name is followed by a space, so tastes A and B give "A B ". With a null or
        // empty list the line is GONE and takes no space.
        if (dish.getDishTastes() != null && dish.getDishTastes().size() > 0) {
            StringBuffer tag = new StringBuffer();
            for (int i = 0; i < dish.getDishTastes().size(); i++) {
                tag.append(dish.getDishTastes().get(i).getName() + " ");
            }
            tvCook.setVisibility(View.VISIBLE);
            tvCook.setText(tag.toString());
        } else {
            tvCook.setVisibility(View.GONE);
        }

    }


}
