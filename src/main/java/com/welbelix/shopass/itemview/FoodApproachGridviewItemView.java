/*
 * Toggle chip for one dish tag. init paints it selected or unselected from the ShowDishTagDTO's
 * acquiescence flag and labels it with the tag name and any price change. A tap flips that flag on
 * the same DTO, repaints the chip and reports choose or unChoose to the foodChooseAppoach
 * callback. This keeps the data and the screen in step without a rebind.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.foodChooseAppoach;
import com.welbelix.shopass.model.ShowDishTagDTO;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

@EViewGroup(R.layout.foodpracticegrid_item)
public class FoodApproachGridviewItemView extends LinearLayout {
    @ViewById
    TextView textView;
    /**
     * Text colors for the unselected and selected states, read from color resources of the same
     * names.
     */
    @ColorRes
    int norGray, tital_bg;
    private foodChooseAppoach callBack;
    private ShowDishTagDTO dishTags;

    public FoodApproachGridviewItemView(Context context) {
        super(context);
    }

    public void init(ShowDishTagDTO dTagDTO, foodChooseAppoach chooseCallBack) {
        callBack = chooseCallBack;
        dishTags = dTagDTO;
        if (!dTagDTO.isAcquiescence()) {
            textView.setTextColor(norGray);
            textView.setBackgroundResource(R.drawable.norcolorcicle);

        } else {
            textView.setTextColor(tital_bg);
            textView.setBackgroundResource(R.drawable.lvkongxin);
        }

        // A positive price gets an explicit plus, so price 3 reads "name+3". A negative price
        // carries its own minus after a space, as in "name -2". A zero price shows the name alone.
        if (dTagDTO.getDishPrice() > 0) {
            textView.setText(dTagDTO.getTagName() + "+" + dTagDTO.getDishPrice());
        } else if (dTagDTO.getDishPrice() < 0) {
            textView.setText(dTagDTO.getTagName() + " " + dTagDTO.getDishPrice());
        } else {
            textView.setText(dTagDTO.getTagName());
        }
    }

    @Click
    void textView() {
        // The flag changes before the callback runs, so the callback sees the new state.
        if (dishTags.isAcquiescence()) {
            dishTags.setAcquiescence(false);
            textView.setTextColor(norGray);
            textView.setBackgroundResource(R.drawable.norcolorcicle);
            if (callBack != null) {
                callBack.unChoose(dishTags);
            }
        } else {
            dishTags.setAcquiescence(true);
            textView.setTextColor(tital_bg);
            textView.setBackgroundResource(R.drawable.lvkongxin);
            if (callBack != null) {
                callBack.choose(dishTags);
            }
        }
    }
}
