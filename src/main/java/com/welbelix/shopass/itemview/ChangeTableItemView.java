/*
 * Renders one table button on the change-table screen from a DeskModel, and reports taps to a
 * ChangeTableCallBack with the button view and the model.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.ChangeTableCallBack;
import com.welbelix.shopass.model.DeskModel;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.changetable_table)
public class ChangeTableItemView extends LinearLayout {
    @ViewById TextView tvName;
    private ChangeTableCallBack back;
    private Context context;
    private DeskModel model;

    public ChangeTableItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void init(DeskModel model,ChangeTableCallBack back){
        this.back = back;
        this.model = model;
        tvName.setText(model.getName());
        // The style is picked in this order: chosen, then custom-selected, then open, then the
        // default hint style. So a table that is both chosen and open gets the chosen style.
        if (model.isChoose()){
            tvName.setBackgroundResource(R.drawable.greensoild);
            tvName.setTextColor(context.getResources().getColor(R.color.background));
        }else if (model.isCustomSelect()){
            tvName.setBackgroundResource(R.drawable.red_bluet_circle);
            tvName.setTextColor(context.getResources().getColor(R.color.background));
        }else if (model.isIsOpen()){
            tvName.setBackgroundResource(R.drawable.grayconnerview);
            tvName.setTextColor(context.getResources().getColor(R.color.background));
        }else{
            tvName.setBackgroundResource(R.drawable.backgradhinetsold);
            tvName.setTextColor(context.getResources().getColor(R.color.hintcolor));
        }
    }

    @Click
    void tvName(){
        back.select(tvName,model);
    }
}
