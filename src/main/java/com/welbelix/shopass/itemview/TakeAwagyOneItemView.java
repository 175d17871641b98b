/*
 * Fills one takeaway line item from a TableMsg with the dish name, amount, price and unit. The
 * @ViewById fields are bound by the AndroidAnnotations subclass, so init runs on an instance built
 * through it.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.buiniss.SetAlreadState;
import com.welbelix.shopass.callback.CheckDelectCallBack;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.takeawayitemone)
public class TakeAwagyOneItemView extends RelativeLayout {

    @ViewById
    TextView tvName, tvNum, tvRmb, tvUntil;
    private Context context;
    private TableMsg msg;

    public TakeAwagyOneItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void init(TableMsg t, SetAlreadState s, CheckDelectCallBack d) {
        this.msg = t;

        tvName.setText(msg.getDishName());
        tvNum.setText(DoubleAdd.getmun(msg.getAmount()));
        tvRmb.setText("￥" + DoubleAdd.getmun(msg.getPrice()));
        // A null unit shows 份 instead. An empty string is shown as it is.
        tvUntil.setText(msg.getUnit() == null ? "份" : msg.getUnit());

    }
}
