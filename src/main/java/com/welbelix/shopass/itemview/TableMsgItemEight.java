/*
 * RelativeLayout row for a TableMsg that shows dish name, unit and amount but no price. Taps on
 * tvDelect are reported through CheckDelectCallBack.QuickEditCallBack.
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

@EViewGroup(R.layout.setmeatchildnotag)
public class TableMsgItemEight extends RelativeLayout {
    @ViewById
    TextView tvDelect, tvNum, tvUntil, tvName;
    private TableMsg msg;
    private CheckDelectCallBack deleect;
    private Context context;

    public TableMsgItemEight(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * msg and deleect are kept for tvDelect(), so init must be called before the row can be
     * tapped. A null or empty unit shows "份", and the state of tvDelect is set by
     * alreadState.setState.
     */
    public void init(TableMsg msg, SetAlreadState alreadState, CheckDelectCallBack deleect) {
        this.deleect = deleect;
        this.msg = msg;
        tvName.setText(msg.getDishName());
        String unit = "份";
        if (msg.getUnit() != null && !msg.getUnit().equals("")) {
            unit = msg.getUnit();
        }
        tvUntil.setText(unit);
        tvNum.setText(DoubleAdd.getmun(msg.getAmount()));
        alreadState.setState(msg, tvDelect, context);
    }

    /**
     * Click target for tvDelect, hooked up in TableMsgItemEight_.
     */
    @Click
    void tvDelect() {
        deleect.QuickEditCallBack(msg);
    }
}
