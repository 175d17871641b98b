/*
 * Fills one row of the dish menu list with no picture, using a Food object. The row shows the name
 * or a flavour tag, a price and a separate unit text or a market-price label, a sold-out marker
 * that dims the texts, and the order count. The fields are bound from the foodmenutwo layout by
 * the FoodMenuItemViewTwo_ subclass, which must have inflated it before init runs.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.until.DoubleAdd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 点菜列表item 不显示图片
 */
@EViewGroup(R.layout.foodmenutwo)
public class FoodMenuItemViewTwo extends RelativeLayout {


    @ViewById
    ImageView imgSoldOut;
    @ViewById
    TextView tvName, tvNum, tvCurrent, tvPrice, tvUnit;


    public FoodMenuItemViewTwo(Context context) {
        super(context);
    }

    /**
     * Visibility is set in both branches for the price views, so reuse for another food leaves no
     * stale price or label.
     */
    public void init(Food food, DisplayImageOptions options) {
        // A non-empty tag replaces the name: the label 口味.做法 in dark grey followed by the tag in
        // lighter grey, parsed as HTML.
        if (food.getStrTag() != null && !food.getStrTag().equals("")) {
            String tag = "<font color='#696969'>口味.做法 :</font>" + "<font color='#999999'>" + food.getStrTag() + "</font>";
            tvName.setText(Html.fromHtml(tag));
        } else {
            tvName.setText(food.getName());

        }

        // For an isRealPrice of 0, the price text ends with "/" and the unit sits in its own view.
        // For example, a price rendered as 15 with no unit shows "￥15/" and "份".
        if (food.getIsRealPrice() == 0) {
            tvPrice.setText("￥" + DoubleAdd.getmun(food.getPrice()) + "/");
            tvUnit.setText(food.getUnit() == null || food.getUnit().equals("") ? "份" : food.getUnit());
            tvUnit.setVisibility(VISIBLE);
            tvPrice.setVisibility(VISIBLE);
            tvCurrent.setVisibility(GONE);
        } else {
            tvUnit.setVisibility(GONE);
            tvPrice.setVisibility(GONE);
            tvCurrent.setText("时价菜");
            tvCurrent.setVisibility(VISIBLE);
        }
        // Any non-zero soldOut shows the marker and fades the three texts to 30%, only from API
        // level 11, where setAlpha exists.
        if (food.getSoldOut() == 0) {
            imgSoldOut.setVisibility(GONE);
            if (Build.VERSION.SDK_INT >= 11) {
                tvPrice.setAlpha(1.0f);
                tvName.setAlpha(1.0f);
                tvCurrent.setAlpha(1.0f);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 11) {
                tvPrice.setAlpha(0.3f);
                tvName.setAlpha(0.3f);
                tvCurrent.setAlpha(0.3f);
            }
            imgSoldOut.setVisibility(VISIBLE);
        }
        // The count is always written and its visibility is never changed here.
        tvNum.setText("" + DoubleAdd.getmun(food.getOrderCount()));
    }
}
