/*
 * Renders one ordered-dish row in a search list. init turns a Food's set-meal parts and additions
 * into a name line, shows the price per unit and an optional note, and chooses between a weight
 * display and plus/minus counters. The Food, its list position and the DianCaiMenuCallBack are
 * kept in fields so the click handlers can pass them back to the callback. init must run before
 * any tap; until then the callback is null and taps do nothing. The views and the RMB string are
 * filled in by DiancaiThreedItemView_ before init is called.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.DianCaiMenuCallBack;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.SADishAddition;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.diancaisearchsecondfooditem)
public class DiancaiThreedItemView extends RelativeLayout {

    @ViewById
    ImageView imgMin;
    @ViewById
    TextView edtJin;
    @ViewById
    TextView tvPrice, tvMark;
    @ViewById
    ImageView imgAdd;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvNum;
    /**
     * Currency prefix read from the RMB string resource; it leads the price text in init.
     */
    @StringRes
    String RMB;
    private DianCaiMenuCallBack foodMenuCallBack;
    /**
     * Row index sent back with every callback so the listener can tell which list entry changed.
     */
    int pos;
    private Food food;

    public DiancaiThreedItemView(Context context) {
        super(context);
    }

    public void init(Food food, DianCaiMenuCallBack foodMenuCallBack, int pos) {
        this.foodMenuCallBack = foodMenuCallBack;
        this.pos = pos;
        this.food = food;

        String addName = "";
        // Dish type 3 lists set-meal parts first, then additions, with no separators, so parts A
        // amount 1 and B amount 2 give "A×1B×2". Entries with amount 0 or less are left out, and
        // either list may be null.
        if (food.getDishType() == 3) {
            if (food.getSetMealExperienceDtos() != null) {
                for (int i = 0; i < food.getSetMealExperienceDtos().size(); i++) {
                    SetMealExperienceDtos sad = food.getSetMealExperienceDtos().get(i);
                    if (sad.getAmount() > 0) {
                        addName = addName + sad.getName() + "×" + DoubleAdd.getmun(sad.getAmount());
                    }
                }
            }
            if (food.getAdditiveDishes() != null) {
                for (int i = 0; i < food.getAdditiveDishes().size(); i++) {
                    SADishAddition sad = food.getAdditiveDishes().get(i);
                    if (sad.getAmount() > 0) {
                        addName = addName + sad.getName() + "×" + sad.getAmount();
                    }
                }
            }
        }

        // Type 4 lists additions only, each followed by a space, so additions C amount 2 and D
        // amount 0 give "C×2 ". Any other type leaves the name line empty.
        if (food.getDishType() == 4) {
            for (int i = 0; i < food.getAdditiveDishes().size(); i++) {
                SADishAddition sad = food.getAdditiveDishes().get(i);
                if (sad.getAmount() > 0) {
                    addName = addName + sad.getName() + "×" + sad.getAmount() + " ";
                }
            }
        }

        tvName.setText(addName);
        // A null or empty unit falls back to 份, so the text ends in "/份" when no unit is set.
        tvPrice.setText(RMB + food.getPrice() + "/" + (food.getUnit() == null || food.getUnit().equals("") ? "份" : food.getUnit()));

        // When there is no note the note row is hidden with GONE rather than left blank, so it
        // takes no space.
        if (food.getNote() == null || food.getNote().equals("")) {
            tvMark.setVisibility(GONE);
        } else {
            tvMark.setVisibility(VISIBLE);
            tvMark.setText("备注：" + food.getNote());
        }

        // Weighed dishes (isWeight 1) show the weight value where the counter would be and hide
        // the count and both buttons.
        if (food.getIsWeight() == 1) {
            edtJin.setVisibility(VISIBLE);
            edtJin.setText(DoubleAdd.getmun(food.getJinCount()));
            tvNum.setVisibility(GONE);
            imgMin.setVisibility(GONE);
            imgAdd.setVisibility(GONE);
        } else {
            edtJin.setVisibility(GONE);
            tvNum.setVisibility(VISIBLE);
            imgMin.setVisibility(VISIBLE);
            imgAdd.setVisibility(VISIBLE);
            // With nothing ordered, the count and minus button become INVISIBLE rather than GONE,
            // so the plus button keeps its place and is the only button left to tap.
            if (food.getOrderCount() == 0) {
                tvNum.setVisibility(INVISIBLE);
                imgMin.setVisibility(INVISIBLE);
            } else {
                tvNum.setText(DoubleAdd.getmun(food.getOrderCount()));
                tvNum.setVisibility(VISIBLE);
                imgMin.setVisibility(VISIBLE);
            }
        }

    }

    @Click
    void imgAdd() {
        if (foodMenuCallBack != null) {
            foodMenuCallBack.AddCallBack(food, pos);
        }
    }

    @Click
    void imgMin() {
        if (foodMenuCallBack != null) {
            foodMenuCallBack.minusCallBack(food, pos);
        }
    }

    /**
     * Tapping the weight value goes through AddCallBack, the same path as the plus button.
     */
    @Click
    void edtJin() {
        if (foodMenuCallBack != null) {
            foodMenuCallBack.AddCallBack(food, pos);
        }
    }
}
