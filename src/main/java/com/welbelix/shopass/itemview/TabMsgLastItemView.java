/*
 * Closing row of a table message list that shows only the amount, formatted by DoubleAdd.getmun.
 * init must run after the views are bound, since tvNum is null before that.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tabmsgerrlast)
public class TabMsgLastItemView extends LinearLayout {

    @ViewById
    TextView tvNum;

    public TabMsgLastItemView(Context context) {
        super(context);
    }

    public void init(TableMsg msg){
        tvNum.setText(DoubleAdd.getmun(msg.getAmount()));

    }

}
