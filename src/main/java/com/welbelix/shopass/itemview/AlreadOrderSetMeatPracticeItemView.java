/*
 * Renders one set-meal item from SetMealExperienceDtos: its name, a count line made of the
 * R.string.chen text plus the formatted amount, and a preparation line that joins every tag name
 * from getAlreadyShowDishTagDTO with commas.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.alreadordersetmeatpractice_item)
public class AlreadOrderSetMeatPracticeItemView extends RelativeLayout {
    /**
     * Kept from the constructor so init can read string resources.
     */
    private Context context;

    public AlreadOrderSetMeatPracticeItemView(Context context) {
        super(context);
        this.context=context;
    }

    @ViewById
    TextView tvName,tvNum,tvpractice;

    public void init(SetMealExperienceDtos dtos){
        tvName.setText(dtos.getName());
        tvNum.setText(context.getResources().getString(R.string.chen)
                +DoubleAdd.getmun(dtos.getAmount()));
        // With a null or empty tag list, tvpractice is cleared.
        if (dtos.getAlreadyShowDishTagDTO()!=null&&dtos.getAlreadyShowDishTagDTO().size()!=0){
            // Puts a comma after every tag name but the last: tags "a" and "b" give "做法:a,b", and
            // a single tag "a" gives "做法:a".
            String tempString="";
            for (int i=0;i<dtos.getAlreadyShowDishTagDTO().size();i++){
                tempString=tempString+dtos.getAlreadyShowDishTagDTO().get(i).getTagName();
                if (i!=dtos.getAlreadyShowDishTagDTO().size()-1){
                    tempString=tempString+",";
                }
            }
            tvpractice.setText("做法:"+tempString);
        }else {
            tvpractice.setText("");
        }
    }
}
