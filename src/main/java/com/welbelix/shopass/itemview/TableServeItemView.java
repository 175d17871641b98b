/*
 * Shows one TableMsg as a row with dish name, signed price and content text, and reports taps on
 * tvDelect to a CheckDelectCallBack along with that TableMsg. The views must be bound before init
 * runs, and init must run before any tap.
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
public class TableServeItemView extends RelativeLayout {
    private Context context;
    @ViewById
    TextView tvDelect;
    @ViewById
    TextView tvUntil;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvRmb;
    @ViewById
    TextView tvNum;
    private CheckDelectCallBack callBack;
    private TableMsg msg;
    public TableServeItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void init(TableMsg msg, SetAlreadState setAlreadState, CheckDelectCallBack callBack){
        this.msg = msg;
        this.callBack = callBack;
        tvName.setText(msg.getDishName());
        // A negative price puts the minus sign before the currency sign and formats the absolute
        // value. For example, a price of -5.5 gives "-￥" plus DoubleAdd.getmun(5.5), while a price
        // of 0 takes the first branch.
        if(msg.getPrice()>=0) {
            tvRmb.setText("￥" + DoubleAdd.getmun(msg.getPrice()));
        }else{
            tvRmb.setText("-￥" + DoubleAdd.getmun(-msg.getPrice()));
        }
        // Here tvUntil shows the message content, not a unit.
        tvUntil.setText(msg.getContent());
        setAlreadState.setState(msg,tvDelect,context);
    }
    @Click
    void tvDelect(){
        callBack.QuickEditCallBack(msg);
    }
}
