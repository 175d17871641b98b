/*
 * Header row for one group of a set meal. It shows the group name, how many portions may be
 * picked, how many are already picked, and an arrow that reflects expansion. The view fields are
 * only filled after inflation by the DianCaiSpecialSetMeatSelectGroupItemView_ subclass, so init
 * must be called on a built instance.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.SetMealExperienceDtos;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

@EViewGroup(R.layout.diancaispecialsetmeatgroup_item)
public class DianCaiSpecialSetMeatSelectGroupItemView  extends RelativeLayout{

    @ViewById
    TextView tvCanSelectNum;//可选*份
    @ViewById
    TextView tvTotleNum;//总数共*份
    @ViewById
    ImageView imgArray;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvAlreadNum;
    
    @ColorRes
    int tital_bg;
    @ColorRes
    int tablered;
    
    
    private Context context;
    public DianCaiSpecialSetMeatSelectGroupItemView(Context context) {
        super(context);
        this.context = context;
       
    }
    
    
    
    /**
     * Both arguments must be non-null, and isExpanded is unboxed. The same food object drives
     * every label.
     */
    public void init(SetMealExperienceDtos food,Boolean isExpanded){
        tvName.setText(food.getName());
        // For a group amount of 3 this shows 可选3份, and tvTotleNum below shows /3份 next to the
        // picked count.
        tvCanSelectNum.setText("可选"+food.getGroupAmount()+"份");
        int resId;
        if(isExpanded){
            resId = R.drawable.diancaidown;
        }else{
            resId = R.drawable.dianright;
        }
        imgArray.setBackgroundResource(resId);
        tvTotleNum.setText("/"+food.getGroupAmount()+"份");
        // The picked count is coloured tablered while it differs from the group amount, and
        // tital_bg once they match. For example 2 of 3 uses tablered and 3 of 3 uses tital_bg.
        if(food.getAlreadGroupAmount() != food.getGroupAmount()){
            tvAlreadNum.setTextColor(context.getResources().getColor(R.color.tablered)); 
        }else{
            tvAlreadNum.setTextColor(context.getResources().getColor(R.color.tital_bg)); 
        }
        tvAlreadNum.setText(""+food.getAlreadGroupAmount());
    }
}
