/*
 * Shows the price of a TableMsg, formatted by DoubleAdd.getmun, in the last row of a takeaway
 * list. tvRmb is bound by the AndroidAnnotations subclass, so init needs an instance built through
 * it.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.takeawaylast)
public class TakeAwayLastItemview extends RelativeLayout {


    @ViewById
    TextView tvRmb;

    public TakeAwayLastItemview(Context context) {
        super(context);
    }


    public void init(TableMsg msg) {
        tvRmb.setText(DoubleAdd.getmun(msg.getPrice()));
    }
}
