/*
 * Shows one TableMsg as a row with dish name, amount, price and unit but no cooking note, and
 * reports taps on tvDelect to a CheckDelectCallBack along with that TableMsg. Views are bound only
 * after inflation, so init must come after it. Taps rely on the msg and callBack that init stores.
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

@EViewGroup(R.layout.tabmsgnormalnotag)
public class TableMsgItemSix extends RelativeLayout {
    private Context context;
    @ViewById
    TextView tvDelect;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvRmb;
    @ViewById
    TextView tvNum;
    @ViewById
    TextView tvUntil;
    private CheckDelectCallBack callBack;
    private TableMsg msg;
    public TableMsgItemSix(Context context) {
        super(context);
        this.context = context;
    }
    public void init(TableMsg msg, SetAlreadState setAlreadState, CheckDelectCallBack callBack)
    {
        this.msg = msg;
        this.callBack = callBack;
        tvName.setText(msg.getDishName());
        tvNum.setText(DoubleAdd.getmun(msg.getAmount()));
        // The price text is the currency sign followed by the DoubleAdd.getmun result.
        tvRmb.setText("￥"+DoubleAdd.getmun(msg.getPrice()));
        tvUntil.setText((msg.getUnit()==null||msg.getUnit().equals(""))?"份":msg.getUnit());
        // setAlreadState decides the state of tvDelect from the message and this row's context.
        setAlreadState.setState(msg,tvDelect,context);
    }
    @Click
    void tvDelect(){
        callBack.QuickEditCallBack(msg);
    }
}
