/*
 * Fills one expandable row of the dish menu list from a Food object. It shows the name, a price
 * with its unit or a market-price label, the order count and a picture. A sold-out marker dims the
 * texts and the picture. Tapping the expand control flips the food's openEx flag, swaps the arrow
 * image and calls Open or Close on the callback, so the list can react.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.FoodMenuCallBack;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.until.DoubleAdd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 点菜列表item 可展开/收起
 */
@EViewGroup(R.layout.foodmenuitemone)
public class FoodMenuItemViewOne extends RelativeLayout {

    /**
     * The callback may be null; the click handler then only toggles the flag and the arrow image.
     */
    private FoodMenuCallBack listener;
    /**
     * This holds the food from the last init call. The click handler reads and changes it, so init
     * must run before any click.
     */
    private Food food;

    @ViewById
    ImageView imgPic, imgEx, imgSoldOut;
    @ViewById
    RelativeLayout layoutMinue;
    @ViewById
    TextView tvPrice, tvCurrent, tvNum, tvName;


    public FoodMenuItemViewOne(Context context) {
        super(context);

    }

    /**
     * The food and listener are kept for layoutEx. The arrow image is set from the food's own
     * openEx flag, so a reused row shows the state stored in the food and not in the view.
     */
    public void init(Food food, FoodMenuCallBack listener, DisplayImageOptions options) {
        this.food = food;
        this.listener = listener;
        tvName.setText(food.getName());
        // For an isRealPrice of 0, one text shows "￥" + price + "/" + unit, with 份 when the unit
        // is null or empty. Any other value shows 时价菜.
        if (food.getIsRealPrice() == 0) {
            tvPrice.setText("￥" + DoubleAdd.getmun(food.getPrice()) + "/" + (food.getUnit() == null || food.getUnit().equals("") ? "份" : food.getUnit()));
            tvPrice.setVisibility(VISIBLE);
            tvCurrent.setVisibility(GONE);
        } else {

            tvPrice.setVisibility(GONE);
            tvCurrent.setText("时价菜");
            tvCurrent.setVisibility(VISIBLE);
        }

        // Any non-zero soldOut shows the marker and sets 30% opacity. setAlpha exists only from
        // API level 11, so older devices show only the marker.
        if (food.getSoldOut() == 0) {
            imgSoldOut.setVisibility(GONE);

            if (Build.VERSION.SDK_INT >= 11) {
                tvPrice.setAlpha(1.0f);
                tvName.setAlpha(1.0f);
                tvCurrent.setAlpha(1.0f);
                imgPic.setAlpha(1.0f);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 11) {
                tvPrice.setAlpha(0.3f);
                tvName.setAlpha(0.3f);
                tvCurrent.setAlpha(0.3f);
                imgPic.setAlpha(0.3f);
            }
            imgSoldOut.setVisibility(VISIBLE);
        }

        // Unlike the picture rows built by FoodMenuItemViewThree and FoodMenuItemViewFour, this
        // row leaves tvNum's visibility untouched, so a count of zero is still written.
        tvNum.setText("" + DoubleAdd.getmun(food.getOrderCount()));

        imgPic.setVisibility(VISIBLE);
        ImageLoader.getInstance().displayImage(food.getImageUrl(), imgPic, options);
        if (food.isOpenEx()) {
            imgEx.setBackgroundResource(R.drawable.foodmenu_open);
        } else {
            imgEx.setBackgroundResource(R.drawable.foodmenu_close);
        }
    }

    /**
     * Bound by the annotation to the view with id layoutEx. The Food object is changed directly,
     * so the new openEx value persists for every row that shows this food afterwards.
     */
    @Click
    void layoutEx() {
        // The image and the flag change before the callback runs, so the callback already sees the
        // new openEx value.
        if (food.isOpenEx()) {
            imgEx.setBackgroundResource(R.drawable.foodmenu_close);
            food.setOpenEx(false);
            if (listener != null) {
                listener.Close(food);
            }
        } else {
            imgEx.setBackgroundResource(R.drawable.foodmenu_open);
            food.setOpenEx(true);
            if (listener != null) {
                listener.Open(food);
            }
        }
    }
}
