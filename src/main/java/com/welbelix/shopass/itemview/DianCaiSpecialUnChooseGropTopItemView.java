/*
 * Group header row for a set meal that shows the group name and an arrow whose drawable follows
 * whether the group is expanded.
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

@EViewGroup(R.layout.diancaispecialsetmeatunchoose_grouptop)
public class DianCaiSpecialUnChooseGropTopItemView extends RelativeLayout{

    @ViewById
    TextView tvName;
    @ViewById
    ImageView imgArray;
    
    public DianCaiSpecialUnChooseGropTopItemView(Context context) {
        super(context);
    }
    
    /**
     * isExpanded must be non-null because it is unboxed; true picks diancaidown and false picks
     * dianright, set as the arrow's background.
     */
    public void init(SetMealExperienceDtos food,Boolean isExpanded){
        tvName.setText(food.getName());
        int resId;
        if(isExpanded){
            resId = R.drawable.diancaidown;
        }else{
            resId = R.drawable.dianright;
        }
        imgArray.setBackgroundResource(resId);
    }
}
