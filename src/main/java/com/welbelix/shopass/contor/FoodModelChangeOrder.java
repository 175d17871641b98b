/*
 * Converts cart Food entries into order-detail DTOs, one per food in list order, through
 * SetShowExperienceOrderDetailDTO. Weighed foods carry their jin count as both weight and amount.
 * Set meals get a nested list built from their default entries by
 * setMeatChangeShowExperienceOrderDetailDTO, and each nested entry is marked as not a set meal.
 */
package com.welbelix.shopass.contor;

import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.model.ShowExperienceOrderDetailDTO;

import java.util.ArrayList;
import java.util.List;

public class FoodModelChangeOrder {
    public List<ShowExperienceOrderDetailDTO> foodChangOrder(List<Food> foods){
        List<ShowExperienceOrderDetailDTO> list = new ArrayList<>();
        for(int i = 0 ; i < foods.size() ; i ++){
            list.add(SetShowExperienceOrderDetailDTO(foods.get(i)));
        }
        return list;
    }

    private ShowExperienceOrderDetailDTO SetShowExperienceOrderDetailDTO(Food food){
        ShowExperienceOrderDetailDTO order = new ShowExperienceOrderDetailDTO();
        order.setID(food.getID());
        order.setDishID(food.getID());
        order.setDishName(food.getName());
        order.setPrice(food.getPrice());
        order.setAmount(food.getOrderCount());
        order.setIsSetMeal(food.getIsSetMeal() ==  1);
        order.setDishTags(food.getAlreadTagList());
        order.setUnit(food.getUnit());
        order.setDishesTypeID(food.getDishesTypeID());
        order.setImageUrl(food.getImageUrl());
        order.setIsWeight(food.getIsWeight() == 1); //是否称重  1 是
        order.setWeight(food.getJinCount());
        // Amount is first set from orderCount and then overwritten with jinCount for weighed
        // foods, so for them amount and weight hold the same value.
        if(order.isIsWeight()){
            order.setAmount(food.getJinCount());  //如果是称重菜 斤两赋值给数量
        }

        // DishSizeID stays unset when no spec is chosen.
        if(food.getAlreadExperience() != null){   //规格
            order.setDishSizeID(food.getAlreadExperience().getID());
        }

        // Only set meals get the nested list, and getSetMealExperienceDtos must not be null for
        // them; for other foods experienceOrderSetMeats stays unset.
        if(food.getIsSetMeal() == 1){   //如果是套餐
            List<ShowExperienceOrderDetailDTO> orders = new ArrayList<>();
            for (int i = 0 ; i < food.getSetMealExperienceDtos().size() ;i ++){
                SetMealExperienceDtos setMeatDto = food.getSetMealExperienceDtos().get(i) ;
                if(setMeatDto.isIsDefault()){  //如果是默认菜
                    orders.add(setMeatChangeShowExperienceOrderDetailDTO(setMeatDto));
                }
            }
            order.setExperienceOrderSetMeats(orders);
        }
        return order;
    }

    /**
     * Copies the entry's own DishID and DishSizeID, fixes isSetMeal to false, and sets no nested
     * list, weight or dish type ID.
     */
    private ShowExperienceOrderDetailDTO setMeatChangeShowExperienceOrderDetailDTO(SetMealExperienceDtos setMeatExperienceDTO){
        ShowExperienceOrderDetailDTO order = new ShowExperienceOrderDetailDTO();
        order.setDishID(setMeatExperienceDTO.getDishID());
        order.setID(setMeatExperienceDTO.getID());
        order.setDishName(setMeatExperienceDTO.getName());
        order.setPrice(setMeatExperienceDTO.getPrice());
        order.setAmount(setMeatExperienceDTO.getAmount());
        order.setIsSetMeal(false);
        order.setDishTags(setMeatExperienceDTO.getAlreadyShowDishTagDTO());
        order.setUnit(setMeatExperienceDTO.getUnit());
        order.setImageUrl(setMeatExperienceDTO.getImageUrl());

        order.setDishSizeID(setMeatExperienceDTO.getDishSizeID());

        return order;
    }
}
