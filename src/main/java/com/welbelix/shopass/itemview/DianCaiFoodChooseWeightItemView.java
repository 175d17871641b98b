/*
 * Shows one weight option as a chip whose look follows the tag's acquiescence flag. It has no
 * click handler, so the owner selects it by calling setChoose, which also writes the flag back to
 * the tag.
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
public class DianCaiFoodChooseWeightItemView extends LinearLayout {

    @ViewById
    TextView textView;
    @StringRes
            String RMB;
    @ColorRes
            int norGray,background;
    private ShowDishTagDTO dishTags;
    public DianCaiFoodChooseWeightItemView(Context context) {
        super(context);
    }

    public void init(ShowDishTagDTO dishTags) {
        this.dishTags = dishTags;
        if (dishTags.isAcquiescence()) {
            textView.setTextColor(background);
            textView.setBackgroundResource(R.drawable.greensoild);
            dishTags.setAcquiescence(true);
        } else {
            textView.setTextColor(norGray);
            textView.setBackgroundResource(R.drawable.norcolorcicle);
            dishTags.setAcquiescence(false);
        }
        // The name, the RMB resource and the price are joined with no separator, and the price
        // shows even when it is zero.
        textView.setText(dishTags.getTagName() + RMB + dishTags.getDishPrice());
    }

    /**
     * Must be called after init, because dishTags is only set there; calling it earlier throws a
     * NullPointerException.
     */
    public void setChoose(boolean isChoose) {
        if (isChoose) {
            textView.setTextColor(background);
            textView.setBackgroundResource(R.drawable.greensoild);
            dishTags.setAcquiescence(true);
        } else {
            textView.setTextColor(norGray);
            textView.setBackgroundResource(R.drawable.norcolorcicle);
            dishTags.setAcquiescence(false);
        }
    }
}
