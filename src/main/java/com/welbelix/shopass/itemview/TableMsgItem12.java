/*
 * RelativeLayout row for a TableMsg that shows dish name, amount, price and unit. Its tvDelect
 * control passes the message back through CheckDelectCallBack.QuickEditCallBack when clicked.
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

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.taberrormsgmsgnormalnotag)
public class TableMsgItem12 extends RelativeLayout {
    @ViewById
    TextView tvNum, tvName, tvRmb, tvUntil, tvDelect;
    private Context context;
    private TableMsg msg;
    private CheckDelectCallBack callBack;

    public TableMsgItem12(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Stores msg and callBack for the click handler, so init must run before tvDelect can be
     * clicked. A null or empty unit falls back to "份". The look of tvDelect is left to
     * alreadState.setState.
     */
    public void init(TableMsg msg, SetAlreadState alreadState, CheckDelectCallBack callBack) {
        this.msg = msg;
        this.callBack = callBack;
        tvName.setText(msg.getDishName());
        tvNum.setText(DoubleAdd.getmun(msg.getAmount()));
        tvRmb.setText("￥" + DoubleAdd.getmun(msg.getPrice()));
        String unitName = "份";
        if (msg.getUnit() != null && !msg.getUnit().equals("")) {
            unitName = msg.getUnit();
        }
        tvUntil.setText(unitName);
        alreadState.setState(msg, tvDelect, context);
    }

    /**
     * Wired to tvDelect's click listener in TableMsgItem12_.
     */
    @Click
    void tvDelect() {
        callBack.QuickEditCallBack(msg);
    }
}
