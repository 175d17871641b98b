/*
 * Draws one stored-value top-up option from a CrmApiStoredStalls: the amount with a ￥ prefix and
 * the remark below it. The chosen flag on the model switches the background drawable and the text
 * colors between a selected and an unselected look.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.CrmApiStoredStalls;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.memberrechageitemview)
public class MemberRechageItemView extends LinearLayout {
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvDetile;
    @ViewById
    LinearLayout layoutBack;
    String song ="送";
    /**
     * Kept from the constructor so that init can look up colors.
     */
    Context context;
    public MemberRechageItemView(Context context) {
        super(context);
        this.context=context;
    }
    public void init(CrmApiStoredStalls model) {
        // The stored money is concatenated after "￥" in its plain string form, so 100 shows as
        // "￥100".
        tvName.setText("￥"+model.getStoredMoney());
        tvDetile.setText( model.getRemark());
        // Selection state lives in the model, so the adapter has to update isChose and rebind to
        // move the highlight. Both branches set all three styles, so recycled rows are fully
        // restyled.
        if(model.isChose()){
            layoutBack.setBackgroundResource(R.drawable.lvkongxin);
            tvDetile.setTextColor(context.getResources().getColor(R.color.tital_bg));
            tvName.setTextColor(context.getResources().getColor(R.color.tital_bg));
        }else{
            layoutBack.setBackgroundResource(R.drawable.graystorebg);
            tvDetile.setTextColor(context.getResources().getColor(R.color.hintcolor));
            // In the unselected state the amount uses SetGry while the remark uses hintcolor.
            tvName.setTextColor(context.getResources().getColor(R.color.SetGry));
        }

    }

    private void setChoose(boolean isChoose ){
        if(isChoose){
            tvName.setTextColor(context.getResources().getColor(R.color.tital_bg));
            tvDetile.setTextColor(context.getResources().getColor(R.color.tital_bg));
        }else{
            tvName.setTextColor(context.getResources().getColor(R.color.hintcolor));
            tvDetile.setTextColor(context.getResources().getColor(R.color.hintcolor));
        }

    }
}
