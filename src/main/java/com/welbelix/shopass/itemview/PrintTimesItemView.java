/*
 * Row in the print-count picker that shows how many times to print and a selected or unselected
 * marker.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.printtines_layout)
public class PrintTimesItemView extends RelativeLayout {

    @ViewById
    TextView tvTimes;
    @ViewById
    ImageView imgSelectNor;
    public PrintTimesItemView(Context context) {
        super(context);
    }
    public void init(int pos,boolean isCheck){
        // With pos 2 the text reads 打印2次; pos is shown as given.
        tvTimes.setText("打印"+pos+"次");
        if (isCheck){
            // The selection state sets the marker's background drawable, select when checked and
            // select_nor otherwise.
            imgSelectNor.setBackgroundResource(R.drawable.select);
        }else {
            imgSelectNor.setBackgroundResource(R.drawable.select_nor);
        }
    }

}
