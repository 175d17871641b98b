/*
 * Price-option chip that reuses the tag grid layout. It shows the tag name, the currency string
 * and the price, and is painted selected or unselected from the ShowDishTagDTO's acquiescence
 * flag. It has no click handler; a caller switches it through setChoose, which uses the DTO stored
 * by init, so init must run first.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.ShowDishTagDTO;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.foodpracticegrid_item)
public class FoodChooseWeightItemVIEW extends LinearLayout {
    @ViewById
    TextView textView;
    @StringRes
    String RMB;
    @ColorRes
    int norGray, tital_bg;
    private ShowDishTagDTO dishTags;

    public FoodChooseWeightItemVIEW(Context context) {
        super(context);
    }

    public void init(ShowDishTagDTO dTagDTO) {
        dishTags = dTagDTO;
        if (dTagDTO.isAcquiescence()) {
            textView.setTextColor(tital_bg);
            textView.setBackgroundResource(R.drawable.lvkongxin);
            dTagDTO.setAcquiescence(true);
        } else {
            textView.setTextColor(norGray);
            textView.setBackgroundResource(R.drawable.norcolorcicle);
            dTagDTO.setAcquiescence(false);
        }
        // The tag name, the RMB string and the price are joined with no separators.
        textView.setText(dTagDTO.getTagName() + RMB + dTagDTO.getDishPrice());
    }

    /**
     * Sets the chip's color, its background and the DTO flag together, so the look and the data
     * agree when a caller moves the selection.
     */
    public void setChoose(boolean isChoose) {
        if (isChoose) {
            textView.setTextColor(tital_bg);
            textView.setBackgroundResource(R.drawable.lvkongxin);
            dishTags.setAcquiescence(true);
        } else {
            textView.setTextColor(norGray);
            textView.setBackgroundResource(R.drawable.norcolorcicle);
            dishTags.setAcquiescence(false);
        }
    }
}
