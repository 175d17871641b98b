/*
 * Row for one dish inside a set meal, showing its name, portion size name, practice text and a
 * sold-out mark. init reads a SetMealExperienceDtos and may write tag data back to it, so a later
 * call on the same food reuses the cached text. The view fields are only set once the row is
 * inflated, so init must come after that.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.model.ShowDishTagDTO;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.diancaisetmeatunchoose_item)
public class DianCaiSpecialUnChooseChildItemView extends RelativeLayout{

    @ViewById
    TextView tvName;
    @ViewById
    TextView tvFeng;
    @ViewById
    TextView tvdo;
    @ViewById
    TextView tvDoMark;
    @ViewById
    ImageView imgSoldOut;
    
    /**
     * Holds the practice text being built during init; it is reset at the start of each call.
     */
    private String Practice;  
    /**
     * The converter is created on first need and then reused by later init calls on this view.
     */
    private ShowDishTagChangeString changeString;
    
	public DianCaiSpecialUnChooseChildItemView(Context context) {
		super(context);
	}
	
	/**
	 * Fills the row from food and may write back to it. A built tag string is stored in strTag. If
	 * the dish has tags but none are already chosen, alreadyShowDishTagDTO becomes its default tags.
	 */
	public void init(SetMealExperienceDtos food){
        tvName.setText(food.getName());
      //初始化口味
        Practice = new String();
        // In the first case the dish already has chosen tags. A non-empty cached strTag is used as
        // is; otherwise the text is built from the chosen tags and cached.
        if(food.getAlreadyShowDishTagDTO()!=null && food.getAlreadyShowDishTagDTO().size()!=0){
            if(food.getStrTag() != null && !food.getStrTag().equals("")){
                Practice = food.getStrTag(); 
            }else{
                if(changeString == null){
                    changeString = new ShowDishTagChangeString();
                }
                Practice = changeString.change(food.getAlreadyShowDishTagDTO());
                food.setStrTag(Practice);
                Practice = food.getStrTag();
            }
         
        }else if(food.getDishTags()!=null && food.getDishTags()!=null && food.getDishTags().size()>0){
            // In the second case nothing is chosen yet. Each tag flagged isAcquiescence is
            // appended with a comma and collected, so default tags A and B give A,B after the last
            // comma is trimmed.
            List<ShowDishTagDTO> dishTagDTOs = new ArrayList<ShowDishTagDTO>();
            if(food.getDishTags()==null || food.getDishTags().size()==0){
                food.setAlreadyShowDishTagDTO(dishTagDTOs);
            }else{
                for (int i = 0; i < food.getDishTags().size(); i++) {
                    if(food.getDishTags().get(i).isAcquiescence()){
                        Practice = Practice + food.getDishTags().get(i).getTagName() + ",";
                        dishTagDTOs.add(food.getDishTags().get(i));
                    }
                }
                // strTag is written only when at least one default tag was found; with none,
                // Practice stays empty and an empty chosen list is stored.
                if(Practice.endsWith(",")){
                    Practice = Practice.substring(0, Practice.length()-1);
                    food.setStrTag(Practice);
                }
                food.setAlreadyShowDishTagDTO(dishTagDTOs);
            }
            
        }
       //初始化操作列
        
        if((food.getDishTags()!=null && food.getDishTags().size()!=0) || food.isIsMature()){
            // The marker shows when the dish has any tags or isIsMature is true. INVISIBLE keeps
            // its space, so the row layout does not shift.
            tvDoMark.setVisibility(View.VISIBLE);
        }else{
            tvDoMark.setVisibility(View.INVISIBLE);
        }
        
        // A non-zero doneness is put in front. For example, getMature 7 with A,B gives 7成熟  A,B,
        // which is displayed as 7成熟  A B after commas become spaces.
        if(food.getMature()!=0){
            Practice = food.getMature() + "成熟  " + Practice;
        }
        if(Practice!=null && !Practice.equals("")){
            tvdo.setText(Practice.replace(",", " "));   
        }else{
            tvdo.setText("");
        }
        //初始化份形容
        if(food.getDishSizeName()!=null && !food.getDishSizeName().equals("")){
            tvFeng.setText(food.getDishSizeName());
        }else{
            tvFeng.setText(""); 
        }
        
        //售罄
        if(food.getSoldOut()==0){
            // Any soldOut value other than 0 shows the sold-out image; GONE also frees its space.
            imgSoldOut.setVisibility(View.GONE);
        }else{
            imgSoldOut.setVisibility(View.VISIBLE);
        }
	}
}
