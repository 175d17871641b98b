/*
 * Shows one TableMsg as a row with dish name, unit, amount and cooking note but no price view, and
 * reports taps on tvDelect to a CheckDelectCallBack along with that TableMsg. The views must be
 * bound before init runs. init must also run before any tap, which reads the msg and callBack it
 * stores.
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

@EViewGroup(R.layout.setmeatchildtag)
public class TableMsgItemServer extends RelativeLayout {
    private Context context;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvCook;
    @ViewById
    TextView tvDelect;
    @ViewById
    TextView tvNum;
    @ViewById
    TextView tvUntil;
    private CheckDelectCallBack callBack;
    private TableMsg msg;
    public TableMsgItemServer(Context context) {
        super(context);
        this.context = context;
    }
    public void init(TableMsg msg, SetAlreadState setAlreadState, CheckDelectCallBack callBack){
        this.callBack = callBack;
        this.msg = msg;
        tvName.setText(msg.getDishName());
        // Null and empty units both fall back to the same fixed default unit text.
        tvUntil.setText((msg.getUnit()==null||msg.getUnit().equals(""))?"份":msg.getUnit());
        tvNum.setText(DoubleAdd.getmun(msg.getAmount()));
        tvCook.setText("做法："+msg.getTag());
        // setAlreadState decides how tvDelect appears, given the message, that view and the
        // context saved by the constructor.
        setAlreadState.setState(msg,tvDelect,context);
    }
    @Click
    void tvDelect(){
        callBack.QuickEditCallBack(msg);
    }
}
