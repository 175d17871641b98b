/*
 * Renders one keypad key for a grid position.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.calculatoreitem_layout)
public class CalculatorItemView extends RelativeLayout {
    @ViewById
    TextView tvItem;

    public CalculatorItemView(Context context) {
        super(context);
    }

    /**
     * Positions 0 to 8 show digits 1 to 9, 9 shows a decimal point, 10 shows 0 and 11 shows the
     * delete label. The text is also stored as the view tag so a click handler can read the key,
     * e.g. pos 4 gives tag "5".
     */
    public void init(int pos){
        tvItem.setText(pos + 1 + "");
        if (pos == 9){
            tvItem.setText(".");
        }else if (pos == 11){
            tvItem.setText("删除");
        }else if (pos == 10){
            tvItem.setText("0");
        }
        setTag(tvItem.getText());
    }
}
