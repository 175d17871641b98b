/*
 * Renders one selectable upgrade option from a VipUp as a single label. Its background drawable
 * and text color reflect the model's choose flag, and the context is kept to resolve colors.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.VipUp;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.memberupitemview)
public class MemberUpItemView extends LinearLayout {
    @ViewById
    TextView tvName;
    /**
     * Stored by the constructor so that init can read color resources.
     */
    Context  context;
    public MemberUpItemView(Context context) {
        super(context);
        this.context = context;
    }
	public void init(VipUp vipUp){
        tvName.setText(vipUp.getName() );
        // The selected style is applied to the label itself: lvkongxin with tital_bg text when
        // chosen, graystorebg with hintcolor text otherwise.
        if(vipUp.isChoose()){
            tvName.setBackgroundResource(R.drawable.lvkongxin);
            tvName.setTextColor(context.getResources().getColor(R.color.tital_bg));
        }else {
            tvName.setBackgroundResource(R.drawable.graystorebg);
            tvName.setTextColor(context.getResources().getColor(R.color.hintcolor));
        }
    }
}
