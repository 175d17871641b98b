/*
 * Row for one dish inside a combined order, using the additive item layout. It shows a label, a
 * price per unit and an amount, and forwards plus and minus taps to the callback with the bound
 * dish and its position. The row never changes the amount itself, so the caller must call init
 * again to show a new count.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.DianCaiPingheCallBack;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.diancaiadditiveitem_layout)
public class DianCaiPingheChildItemView extends RelativeLayout {
    @ViewById
    TextView tvName,tvPrice,tvNum;
    @ViewById
    ImageView imgAdd,imgMin;

    private DianCaiPingheCallBack callBack;
    private SetMealExperienceDtos setMeal;
    int pos;
    @StringRes
    String RMB;

    public DianCaiPingheChildItemView(Context context) {
        super(context);
    }

    public DianCaiPingheChildItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DianCaiPingheChildItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(SetMealExperienceDtos setMeal, DianCaiPingheCallBack callBack, int pos) {
        this.setMeal = setMeal;
        this.callBack = callBack;
        this.pos = pos;
        String name;
        // The label prefers the tag string and doneness over the plain name. Example: strTag
        // "Spicy" with mature 7 gives "Spicy 7成熟", and an empty strTag with mature 7 gives "7成熟".
        // With no tag and no doneness, the label falls back to getName.
        if ((setMeal.getStrTag() != null && !setMeal.getStrTag().equals("")) || setMeal.isIsMature()){
            tvName.setText(setMeal.getStrTag());
            name=setMeal.getStrTag();
            if (setMeal.isIsMature()){
                if (name == null || name.equals("")) {
                    name = setMeal.getMature()+"成熟";
                }
                else name = name + " " + setMeal.getMature()+"成熟" ;

            }
        }else name=setMeal.getName();
        // Sets the final label, replacing the text set from strTag above.
        tvName.setText(name);
        tvPrice.setText(RMB + setMeal.getPrice() + "/" + (setMeal.getUnit() == null || setMeal.getUnit().equals("") ? "份" : setMeal.getUnit()));
        // The amount is formatted with DoubleAdd.getmun. A zero or negative amount hides the minus
        // button and count as INVISIBLE, so the price keeps its place.
        if (setMeal.getAmount() > 0) {
            imgMin.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(DoubleAdd.getmun (setMeal.getAmount ()));
        } else {
            imgMin.setVisibility(View.INVISIBLE);
            tvNum.setVisibility(View.INVISIBLE);
        }
    }


    @Click
    void imgMin() {
        if (callBack != null)
            callBack.chilrenMinCallBack(setMeal, pos);
    }

    @Click
    void imgAdd() {
        if (callBack != null)
            callBack.chilrenAddCallBack(setMeal, pos);
    }
}
