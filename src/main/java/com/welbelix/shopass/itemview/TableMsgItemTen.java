/*
 * Shows one TableMsg as a row with dish name, amount, price and unit, using the same layout as
 * TableMsgItemSix, and sets tvDelect invisible on each init. A tap handler still forwards the
 * stored msg to the CheckDelectCallBack.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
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
public class TableMsgItemTen extends RelativeLayout {
    private Context context;
    @ViewById
    TextView tvDelect;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvNum;
    @ViewById
    TextView tvUntil;
    @ViewById
    TextView tvRmb;
    private CheckDelectCallBack callBack;
    private TableMsg msg;
    public TableMsgItemTen(Context context) {
        super(context);
        this.context = context;
    }

    public void init(TableMsg msg, SetAlreadState setAlreadState, CheckDelectCallBack callBack){
        this.msg = msg;
        this.callBack = callBack;
        tvName.setText(msg.getDishName());
        tvNum.setText(DoubleAdd.getmun(msg.getAmount()));
        tvRmb.setText("￥" + DoubleAdd.getmun(msg.getPrice()));
        // Only a null unit falls back to the fixed default unit text; an empty unit is shown as
        // empty.
        tvUntil.setText(msg.getUnit()==null?"份":msg.getUnit());
        // INVISIBLE, unlike GONE, keeps the view's space in the layout, so views placed relative
        // to it keep their positions.
        tvDelect.setVisibility(View.INVISIBLE);

    }
    @Click
    void tvDelect(){
     callBack.QuickEditCallBack(msg);
    }
}
