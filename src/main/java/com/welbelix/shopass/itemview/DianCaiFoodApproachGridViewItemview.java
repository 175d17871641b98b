/*
 * Renders one cooking-style tag as a toggle chip that the user can switch on and off. The tag's
 * acquiescence flag is the selection state. init paints the chip from that flag. Each tap flips
 * the flag on the shared tag object, repaints the chip and reports the new state through choose or
 * unChoose.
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
public class DianCaiFoodApproachGridViewItemview extends LinearLayout {

    @ViewById
    TextView textView;
    @ColorRes
    int norGray,background;
    private ShowDishTagDTO dishTags;
    private foodChooseAppoach callBack;

    public DianCaiFoodApproachGridViewItemview(Context context) {
        super(context);
    }

    public void init(ShowDishTagDTO dishTags, foodChooseAppoach callBack) {
        this.callBack = callBack;

        this.dishTags = dishTags;
        // Selected tags get the background colour on the green drawable, and unselected ones get
        // grey text on the outlined drawable, the same as in the tap handler.
        if (!dishTags.isAcquiescence()) {
            textView.setTextColor(norGray);
            textView.setBackgroundResource(R.drawable.norcolorcicle);
        } else {
            textView.setTextColor(background);
            textView.setBackgroundResource(R.drawable.greensoild);
        }
        // A positive price follows a plus sign, and a negative one follows a space so its own
        // minus sign shows; a zero price shows the name alone.
        if (dishTags.getDishPrice() > 0)
            textView.setText(dishTags.getTagName() + "+" + dishTags.getDishPrice());
        else if (dishTags.getDishPrice() < 0) textView.setText(dishTags.getTagName() + " " + dishTags.getDishPrice());
        else
            textView.setText(dishTags.getTagName());
    }

    @Click
    void textView() {
        // The flag changes before the callback runs, so the callback already sees the new state.
        if (dishTags.isAcquiescence()) {
            dishTags.setAcquiescence(false);
            textView.setTextColor(norGray);
            textView.setBackgroundResource(R.drawable.norcolorcicle);
            if (callBack!=null)
                callBack.unChoose(dishTags);
        } else {
            dishTags.setAcquiescence(true);
            textView.setTextColor(background);
            textView.setBackgroundResource(R.drawable.greensoild);
            if (callBack!=null)
            callBack.choose(dishTags);
        }
    }
}
