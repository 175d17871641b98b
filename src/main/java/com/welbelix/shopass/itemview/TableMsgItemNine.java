/*
 * Shows one TableMsg as a row with dish name, cooking note, amount, price and unit, and reports
 * taps on tvDelect to a CheckDelectCallBack along with that TableMsg. The view fields must be
 * bound before init runs. init must also run before any tap, because the tap reads the msg and
 * callBack that init stores.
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

@EViewGroup(R.layout.tabnormomltagorderitem)
public class TableMsgItemNine extends RelativeLayout {
    private Context context;
    @ViewById
    TextView tvDelect;
    @ViewById
    TextView tvCook;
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
    public TableMsgItemNine(Context context) {
        super(context);
        this.context = context;
    }
    public void init(TableMsg msg, SetAlreadState setAlreadState, CheckDelectCallBack callBack){
        this.msg = msg;
        this.callBack = callBack;
        tvName.setText(msg.getDishName());
        tvCook.setText("做法："+msg.getTag());
        tvNum.setText(DoubleAdd.getmun(msg.getAmount()));
        tvRmb.setText("￥"+DoubleAdd.getmun(msg.getPrice()));
        // A null or empty unit falls back to a fixed default unit text.
        tvUntil.setText((msg.getUnit()==null||msg.getUnit().equals(""))?"份":msg.getUnit());
        setAlreadState.setState(msg,tvDelect,context);
    }
    /**
     * Reports the msg from the latest init, so a reused row reports whatever it was last bound to.
     */
    @Click
    void tvDelect(){
        callBack.QuickEditCallBack(msg);
    }
}
