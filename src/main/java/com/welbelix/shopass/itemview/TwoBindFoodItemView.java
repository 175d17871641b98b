/*
 * A selectable dish tile for an EXDish that shows the name, the price with its unit ("份" when the
 * unit is null), a picture loaded through Universal Image Loader, and a check mark when the dish
 * is selected. init stores the dish, its child and parent positions and the callback. A tap on
 * layoutBack flips the dish's select flag and the check mark, then reports the change through
 * Selecet or UnSelecet, parent position first.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.AddOrderSelectCallBack;
import com.welbelix.shopass.model.EXDish;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.dazhe_itemview)
public class TwoBindFoodItemView extends RelativeLayout {
    @ViewById
    ImageView imgPic, imgSelect;
    @ViewById
    TextView tvName, tvPrice, tvNum;
    private EXDish food;
    private int childPos, fartherPos;
    private AddOrderSelectCallBack callBack;

    public TwoBindFoodItemView(Context context) {
        super(context);
    }

    public void init(EXDish food, int pos, int farPos, DisplayImageOptions options, AddOrderSelectCallBack callBack) {
        this.callBack = callBack;
        this.fartherPos = farPos;
        this.childPos = pos;
        this.food = food;
        tvName.setText(food.getDishName());
        tvPrice.setText("￥" + food.getPrice() + "/" + (food.getUnit() == null ? "份" : food.getUnit()));
        if (food.isSelect()) {
            imgSelect.setVisibility(VISIBLE);
        } else {
            imgSelect.setVisibility(GONE);
        }
        ImageLoader.getInstance().displayImage(food.getImageUrl(), imgPic, options);
    }

    @Click
    void layoutBack() {
        // The flag changes before UnSelecet is called but after Selecet is called, so isSelect()
        // reads false inside both callbacks.
        if (food.isSelect()) {
            food.setSelect(false);
            imgSelect.setVisibility(GONE);
            callBack.UnSelecet(fartherPos, childPos, food);
        } else {
            callBack.Selecet(fartherPos, childPos, food);

            food.setSelect(true);
            imgSelect.setVisibility(VISIBLE);
        }
    }
}
