package com.welbelix.shopass.buiniss;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.TableMsg;

public class SetAlreadState {
    /** True on the table bill, whose rows have a callback that marks a dish served. */
    public boolean canServe;
    /** Label text colours and background as inflated from the layout, before any state styling. */
    private ColorStateList defaultTextColors;
    private Drawable.ConstantState defaultBackground;
    private boolean defaultsKept;
    public void setState(TableMsg tableMsg, TextView tabstate,Context mContext){
        if(!defaultsKept){
            defaultTextColors = tabstate.getTextColors();
            Drawable bg = tabstate.getBackground();
            defaultBackground = bg == null ? null : bg.getConstantState();
            defaultsKept = true;
        }
        if(tableMsg.getState() == 4){
            if(tableMsg.getItemType() == 7||tableMsg.getItemType() == 8) {
                // Types 7 and 8 hide the label but keep its space (INVISIBLE).
                tabstate.setVisibility(View.INVISIBLE);
            }else {
                tabstate.setVisibility(View.VISIBLE);
                tabstate.setText("删除");
                tabstate.setTextColor(mContext.getResources().getColor(R.color.tablered));
                tabstate.setBackgroundResource(R.drawable.pinkredbg);
            }
        }else if(canServe && tableMsg.getState() == 1 && !tableMsg.isAlread() && tableMsg.getItemType() != 7 && tableMsg.getItemType() != 8){
            // An unserved dish of an ordered bill can be marked served (EditDishState).
            tabstate.setVisibility(View.VISIBLE);
            tabstate.setText("上菜");
            tabstate.setTextColor(defaultTextColors);
            tabstate.setBackgroundDrawable(defaultBackground == null ? null : defaultBackground.newDrawable());
        }else{
                tabstate.setVisibility(View.GONE);
            }

    }
}
