/*
 * Builds display text for a dish's preparation tags by the same steps for set-meal entries and for
 * Food items. Each call may write a joined tag string and a selected-tag list back onto the item,
 * and a later call reuses them. getShowDishTag does the joining.
 */
package com.welbelix.shopass.contor;

import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.model.ShowDishTagDTO;

import java.util.ArrayList;
import java.util.List;

public class DianCaiShowTag {
	
	
	/**
	 * Returns the tag text for a set-meal entry and may cache the string in strTag and the chosen
	 * tags in AlreadyShowDishTagDTO.
	 */
	public String showSetMeatTagString(SetMealExperienceDtos food){

		String Practice="";

		if (food.isIsMature()) {
			Practice += food.getMature() + "分熟 ";
		}
		
		// A non-empty selected-tag list takes priority. Its cached or freshly joined text replaces
		// anything built so far, including the doneness text.
		if(food.getAlreadyShowDishTagDTO()!=null&&food.getAlreadyShowDishTagDTO().size()!=0){

			//重新赋值
			if(!food.getStrTag().equals("")){
				Practice=food.getStrTag();
			}else{
				Practice=getShowDishTag(food.getAlreadyShowDishTagDTO());
				food.setStrTag(Practice);
				Practice=food.getStrTag();
			}

		}else  if(food.getDishTags()!=null&&food.getDishTags()!=null&&food.getDishTags().size()>0){
			
			List<ShowDishTagDTO> dishTagDTOs=new ArrayList<>();

			if (food.getDishTags() == null || food.getDishTags().size() == 0) {
				food.setAlreadyShowDishTagDTO(dishTagDTOs);
			}else  {
				// Collects every tag flagged isAcquiescence. For tags A (flagged), B and C
				// (flagged) this gives "A,C", and A and C become the selected list.
				for (int i = 0; i < food.getDishTags().size(); i++) {
					//如果是大众化做法
					if (food.getDishTags().get(i).isAcquiescence()) {
						Practice += food.getDishTags().get(i).getTagName() + ",";
						dishTagDTOs.add(food.getDishTags().get(i));
					}
				}
				// Drops the trailing comma; strTag is set here only when at least one flagged tag
				// was found.
				if (Practice.endsWith(",")) {
					Practice = Practice.substring(0, Practice.length() - 1);
					food.setStrTag(Practice);
				}
				food.setAlreadyShowDishTagDTO(dishTagDTOs);
			}
			
		}	
		
		// The label depends on strTag, which may already hold a value set before this call.
		if((food.getStrTag()!=null&&!food.getStrTag().equals(""))){
			Practice="做法:"+Practice;
		}

		return Practice;
	}

	/**
	 * 显示普通商品的制作做法
	 * @param food
	 * @return
	 */
	public String showFoodTagString(Food food){
		String Practice="";

		if (food.isIsMature()) {
			Practice += food.getMature() + "分熟 ";
		}
		if(food.getAlreadTagList()!=null&&food.getAlreadTagList().size()!=0){

			//重新赋值
			if(!food.getStrTag().equals("")){
				Practice=food.getStrTag();
			}else{
				Practice=getShowDishTag(food.getAlreadTagList());
				food.setStrTag(Practice);
				Practice=food.getStrTag();
			}

		}else if(food.getDishTags()!=null&&food.getDishTags()!=null&&food.getDishTags().size()>0){

			List<ShowDishTagDTO> dishTagDTOs=new ArrayList<>();

			if (food.getDishTags() == null || food.getDishTags().size() == 0) {
				food.setAlreadTagList(dishTagDTOs);
			}else  {
				for (int i = 0; i < food.getDishTags().size(); i++) {
					//如果是大众化做法
					if (food.getDishTags().get(i).isAcquiescence()) {
						Practice += food.getDishTags().get(i).getTagName() + ",";
						dishTagDTOs.add(food.getDishTags().get(i));
					}
				}
				if (Practice.endsWith(",")) {
					Practice = Practice.substring(0, Practice.length() - 1);
					food.setStrTag(Practice);
				}
				food.setAlreadTagList(dishTagDTOs);
			}
		}

		if((food.getStrTag()!=null&&!food.getStrTag().equals(""))){
			Practice="做法:"+Practice;
		}

		return Practice;
	}
	

	/**
	 * Joins the names with commas and no trailing separator, so an empty list gives an empty
	 * string.
	 */
	public String getShowDishTag(List<ShowDishTagDTO> dishTagDTOs ){
		String tag="";
            	for(int i=0;i<dishTagDTOs.size();i++){
				     tag+=dishTagDTOs.get(i).getTagName();
				     if(i!=dishTagDTOs.size()-1){ 
					 tag+=",";
				 } 
			  }
		return tag;
	}
}
