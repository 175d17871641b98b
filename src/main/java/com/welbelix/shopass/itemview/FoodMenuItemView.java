/*
 * Selectable dish tile in a grouped menu. init shows the dish name, price per unit and picture,
 * plus a check mark when the EXDish is marked selected. Tapping the background toggles that mark
 * on the dish and reports the change, with the group and item positions, to an
 * AddOrderSelectCallBack. init must run first, since the click uses the dish and callback it
 * stores.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.AddOrderSelectCallBack;
import com.welbelix.shopass.model.EXDish;
import com.welbelix.shopass.until.DoubleAdd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.foodmenuthree)
public class FoodMenuItemView extends RelativeLayout {

    @ViewById
    ImageView imgSelect;
    @ViewById
    ImageView imgPic;
    @ViewById
    TextView tvPrice;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvNum;
    private EXDish food;
    /**
     * Group index and item index within that group, passed back so the listener can locate the
     * dish.
     */
    private int fartherPos, childPos;
    private AddOrderSelectCallBack callBack;

    public FoodMenuItemView(Context context) {
        super(context);
    }

    public void init(EXDish dish, int position, int fartherId, DisplayImageOptions options, AddOrderSelectCallBack selectCallBack) {
        callBack = selectCallBack;
        fartherPos = fartherId;
        childPos = position;
        food = dish;
        tvName.setText(dish.getDishName());
        // Only a null unit is replaced by 份; an empty unit is shown as it is.
        tvPrice.setText("￥" + DoubleAdd.getmun(dish.getPrice()) + "/" + (dish.getUnit() == null ? "份" : dish.getUnit()));
        if (dish.isSelect()) {
            imgSelect.setVisibility(VISIBLE);
        } else {
            imgSelect.setVisibility(GONE);
        }
        ImageLoader.getInstance().displayImage(dish.getImageUrl(), imgPic, options);
    }

    @Click
    void layoutBack() {
        // When deselecting, the flag is cleared before UnSelecet runs. When selecting, Selecet
        // runs before the flag is set, so that callback sees the old unselected state.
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
