/*
 * Fills a takeaway line item that has a cooking-method line. init copies the dish name, tag,
 * amount, price and unit from a TableMsg into views bound by the AndroidAnnotations subclass.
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

@EViewGroup(R.layout.takeawaytwo)
public class TakeAwayTwoItemView extends RelativeLayout {


    @ViewById
    TextView tvName, tvRmb, tvUntil, tvNum, tvCook;
    private Context context;
    private TableMsg msg;

    public TakeAwayTwoItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void init(TableMsg t) {
        this.msg = t;

        tvName.setText(msg.getDishName());
        tvCook.setText("做法：" + msg.getTag());
        tvNum.setText(DoubleAdd.getmun(msg.getAmount()));
        tvRmb.setText("￥" + DoubleAdd.getmun(msg.getPrice()));
        // A null unit falls back to 份, the same default the other takeaway rows use.
        tvUntil.setText(msg.getUnit() == null ? "份" : msg.getUnit());

    }

}
