/*
 * Shows one add-on item of a dish as a row with its name, price per unit and ordered count, and
 * forwards plus and minus taps to a callback. The caller binds data through init, which also
 * records the list position. Each tap passes the bound item and that position back. The row never
 * changes the amount itself, so the caller must call init again to show a new count.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.DiancaiAdditiveCallBack;
import com.welbelix.shopass.model.SADishAddition;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.diancaiadditiveitem_layout)
public class DianCaiAdditiveItemView extends RelativeLayout {
    @ViewById
    TextView tvName,tvPrice,tvNum;
    @ViewById
    ImageView imgAdd,imgMin;

    /**
     * Stays null until init runs, and the click handlers skip the callback while it is null.
     */
    private DiancaiAdditiveCallBack callBack;
    private SADishAddition setMeal;
    int pos;
    @StringRes
    String RMB;

    public DianCaiAdditiveItemView(Context context) {
        super(context);
    }

    public DianCaiAdditiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DianCaiAdditiveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: a price of 12 with a null or empty unit shows as the RMB resource followed by
     * "12/份".
     */
    public void init(SADishAddition setMeal, DiancaiAdditiveCallBack callBack, int pos) {
        this.setMeal = setMeal;
        this.callBack = callBack;
        this.pos = pos;
        tvName.setText(setMeal.getName());
        tvPrice.setText(RMB + setMeal.getPrice() + "/" + (setMeal.getUnit() == null || setMeal.getUnit().equals("") ? "份" : setMeal.getUnit()));
        // With a zero or negative amount, the minus button and count become INVISIBLE, so they
        // keep their space and the row does not shift.
        if (setMeal.getAmount() > 0) {
            imgMin.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(setMeal.getAmount() + "");
        } else {
            imgMin.setVisibility(View.INVISIBLE);
            tvNum.setVisibility(View.INVISIBLE);
        }
    }


    @Click
    void imgMin() {
        if (callBack != null)
            callBack.minAdditive(setMeal, pos);
    }

    @Click
    void imgAdd() {
        if (callBack != null)
            callBack.addAdditive(setMeal, pos);
    }
}
