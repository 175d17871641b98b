/*
 * Renders one selectable option row in a set-meal swap list. The row shows the name, the price
 * difference against a reference price, sold-out dimming, the image, a check mark and a one-line
 * practice summary built from the option's tags, doneness and portion. init is the only entry
 * point, and it needs the @ViewById fields and order_tag filled first, which SetMetChangeItemView_
 * does in build. init also writes back to the passed model (isDefault, strTag and the
 * already-shown tag list), so later binds reuse the cached tag text.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.contor.ShowDishTagChangeString;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.until.DoubleAdd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 套餐组合
 */
@EViewGroup(R.layout.setmetchange_item)
public class SetMetChangeItemView extends RelativeLayout {

    @ViewById
    ImageView imgPic,imgSoldOut,imageView;
    @ViewById
    TextView tvName,tvUntil,tvPrice,tvPractice,tvText;
    /**
     * Rebuilt on every init call in this order: tag text, then the optional order_tag prefix, the
     * doneness prefix and the portion suffix.
     */
    String Practice;//菜色
    /**
     * Created lazily, only when a model has chosen tags but no cached strTag, and then kept for
     * later binds of this row.
     */
    private ShowDishTagChangeString changeString ;//转型成String的工具类的对象

    @StringRes
    String order_tag;//要求

    public SetMetChangeItemView(Context context) {
        super(context);
    }

    public void init(SetMealExperienceDtos food,Double price,DisplayImageOptions options,boolean isChoose){


        tvName.setText(food.getName());
        // The sign of the value DoubleAdd.sub returns for the extra price plus strPrice against
        // price picks the style: above zero gets dark orange and a "+" prefix, below zero gets
        // green with no prefix added, and exactly zero gets gray "0".
        Double diffentPrive=DoubleAdd.sub(food.getAddtionPrice()+food.getStrPrice(),price);
        if(diffentPrive>0){
            tvPrice.setTextColor(getResources().getColor(R.color.darkOrange));
            tvPrice.setText("+"+DoubleAdd.getmun(diffentPrive));
        }else if(diffentPrive<0){
            tvPrice.setTextColor(getResources().getColor(R.color.login_green));
            tvPrice.setText(""+DoubleAdd.getmun(diffentPrive));
        }else{
            tvPrice.setTextColor(getResources().getColor(R.color.norGray));
            tvPrice.setText("0");
        }

        if(food.getSoldOut()==0){
            imgSoldOut.setVisibility(View.GONE);
            // View.setAlpha exists only from API level 11, so older devices skip the dimming and
            // show only the sold-out badge.
            if (Build.VERSION.SDK_INT>=11) {
                tvPrice.setAlpha(1f);
                tvName.setAlpha(1f);
                imgPic.setAlpha(1f);
                tvUntil.setAlpha(1f);
                tvText.setAlpha(1f);
            }
        }else{
            if (Build.VERSION.SDK_INT>=11) {
                tvPrice.setAlpha(0.3f);
                tvName.setAlpha(0.3f);
                imgPic.setAlpha(0.3f);
                tvUntil.setAlpha(0.3f);
                tvText.setAlpha(0.3f);
            }
            imgSoldOut.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().displayImage(food.getImageUrl(),imgPic,options);
        if(isChoose){
            imageView.setBackgroundResource(R.drawable.usecouponschoose);
        }else{
            imageView.setBackgroundResource(R.drawable.usecouponsnochoose);
        }
        food.setIsDefault(isChoose);
        Practice =new String();
        // Chosen tags take priority: a non-empty strTag is reused as is, otherwise the chosen list
        // is turned into text once and cached in strTag.
        if(food.getAlreadyShowDishTagDTO()!=null&&food.getAlreadyShowDishTagDTO().size()!=0)
        {
            if(!food.getStrTag().equals("")){//如果程序保存了
                Practice=food.getStrTag();//taste
            }
            else
            {
                if(changeString ==null){
                    changeString =new ShowDishTagChangeString();
                }
                Practice = changeString.change(food.getAlreadyShowDishTagDTO());
                food.setStrTag(Practice);
                Practice =food.getStrTag();//taste
            }
        }//如果没有选择菜色，重新计算出来
        else if(food.getDishTags() != null&&food.getDishTags() != null &&food.getDishTags().size() >0)
        {
            // With no chosen tags, each default (isAcquiescence) tag is copied in order into both
            // the text and the new chosen list. Example: tags A (default), B and C (default) give
            // "A,C,", which is trimmed to "A,C", so strTag becomes "A,C" and the chosen list
            // becomes [A, C].
            List<ShowDishTagDTO> dishTagDTOs = new ArrayList<>();
            if(food.getDishTags() == null || food.getDishTags().size() == 0)
            {
                food.setAlreadyShowDishTagDTO(dishTagDTOs);
            }
            else
            {
                for(int i=0;i<food.getDishTags().size();i++)//复制由默认的
                {
                    if(food.getDishTags().get(i).isAcquiescence())
                    {
                        Practice+=food.getDishTags().get(i).getTagName()+",";
                        dishTagDTOs.add(food.getDishTags().get(i));
                    }
                }
                // Trimming and saving happen only when at least one default was added, so strTag
                // is left as it was when no tag is a default.
                if(Practice.endsWith(","))
                {
                    Practice = Practice.substring(0, Practice.length()-1);
                    food.setStrTag(Practice);
                }
                food.setAlreadyShowDishTagDTO(dishTagDTOs);
            }
        }

        // order_tag is prefixed whenever the model's strTag holds text.
        if(food.getStrTag()!=null && !food.getStrTag().equals(""))
        {
            Practice=order_tag+Practice;
        }

        if(food.getMature()!=0)
        {
            // Doneness goes in front of everything. For example, mature 7 with "A,C" gives "7成熟 "
            // + order_tag + "A,C", and the portion name is then appended after "份量:".
            Practice=food.getMature()+"成熟 "+Practice;
        }
        if(food.getDishSizeName()!=null&&!food.getDishSizeName().equals(""))
        {
            Practice=Practice+"份量:"+food.getDishSizeName();
        }
        tvPractice.setText(Practice==null?"":Practice);



    }
}
