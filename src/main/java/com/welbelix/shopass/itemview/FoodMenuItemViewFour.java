/*
 * Fills one row of the dish menu list that includes a picture, using a Food object. The row shows
 * the name, a price with its unit or a market-price label, and a sold-out marker that also dims
 * the texts and the picture. An order count above zero is shown as a number. The image is loaded
 * through the shared ImageLoader with the given display options, and the fields come from the
 * FoodMenuItemViewFour_ subclass.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.until.DoubleAdd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 点菜列表item 显示图片(有数量时显示数量)
 */
@EViewGroup(R.layout.foodmenuitemviewfour)
public class FoodMenuItemViewFour extends RelativeLayout {


    /**
     * These are filled by id from the foodmenuitemviewfour layout and are null before inflation.
     */
    @ViewById
    TextView tvPrice, tvCurrent, tvNum, tvName;
    @ViewById
    ImageView imgPic;
    @ViewById
    ImageView imgSoldOut;

    public FoodMenuItemViewFour(Context context) {
        super(context);
    }

    /**
     * The name is always the plain dish name; this row does not show the tag.
     */
    public void init(Food food, DisplayImageOptions options) {
        tvName.setText(food.getName());

        // For an isRealPrice of 0, the price and unit share one text. For example, if the price
        // renders as 8 and there is no unit, it reads "￥8/份".
        if (food.getIsRealPrice() == 0) {
            tvPrice.setText("￥" + DoubleAdd.getmun(food.getPrice()) + "/" + (food.getUnit() == null || food.getUnit().equals("") ? "份" : food.getUnit()));
            tvPrice.setVisibility(VISIBLE);
            tvCurrent.setVisibility(GONE);
        } else {
            tvPrice.setVisibility(GONE);
            tvCurrent.setText("时价菜");
            tvCurrent.setVisibility(VISIBLE);
        }
        // Any non-zero soldOut shows the marker and sets 30% opacity on the texts and picture.
        // setAlpha exists only from API level 11.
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

        // The text is set before the visibility check, so it holds the formatted count even while
        // hidden.
        tvNum.setText(DoubleAdd.getmun(food.getOrderCount()));
        // A count of 0 or below hides the number; any positive count shows it.
        if (food.getOrderCount() > 0) {
            tvNum.setVisibility(VISIBLE);
        } else {
            tvNum.setVisibility(GONE);
        }
        imgPic.setVisibility(VISIBLE);
        // The image loader shows the picture for the URL in this ImageView using the caller's
        // display options.
        ImageLoader.getInstance().displayImage(food.getImageUrl(), imgPic, options);
    }
}
