/*
 * Fills one row of a member's stored-value card history from a CrmApiStoredRecord: time,
 * restaurant, current balance, signed change, type and way names. The operator row appears only
 * when an operator name is present. The change amount is colored by its sign, and the context is
 * kept for color lookups.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.CrmApiStoredRecord;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.membersavingcard_itemview)
public class MemberSavingCardItemView extends RelativeLayout {
    @ViewById
    LinearLayout layoutOpper;
    @ViewById
    TextView tvShop;
    @ViewById
    TextView tvState;
    @ViewById
    TextView tvChangeNum;
    @ViewById
    TextView tvType;
    @ViewById
    TextView tvbalance;
    @ViewById
    TextView tvOpName;
    @ViewById
    TextView tvDate;
    /**
     * Kept from the constructor so that init can resolve color resources.
     */
    Context context;
    public MemberSavingCardItemView(Context context) {
        super(context);
        this.context=context;
    }
    public void init(CrmApiStoredRecord model) {
        tvDate.setText(model.getCreateTime());
        tvShop.setText(model.getRestName());
        tvbalance.setText(DoubleAdd.getmun(model.getCurrentMoney()));
        // A null or empty operator hides layoutOpper completely, so no empty label is shown.
        if(model.getOperator()!=null&&!model.getOperator().equals("")){
            layoutOpper.setVisibility(VISIBLE);
            tvOpName.setText(model.getOperator());
        }else{
            layoutOpper.setVisibility(GONE);
        }
        // Zero counts as positive and gets "+" and tital_bg: a change of 0 shows "+" followed by
        // getmun(0). A negative change is shown without an added sign and in meituanyellow.
        if(model.getChangedMoney()>=0){
            tvChangeNum.setText("+"+DoubleAdd.getmun(model.getChangedMoney()));
            tvChangeNum.setTextColor(context.getResources().getColor(R.color.tital_bg));
        }else{
            tvChangeNum.setText(""+DoubleAdd.getmun(model.getChangedMoney()));
            tvChangeNum.setTextColor(context.getResources().getColor(R.color.meituanyellow));
        }
        tvType.setText(model.getTypeName());
        tvState.setText(model.getWayName());

    }

}
