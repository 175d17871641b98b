/*
 * Filters a food list by a typed key and formats a dish's cooking-style tags into one display
 * string.
 */
package com.welbelix.shopass.buiniss;

import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.ShowDishTagDTO;

import java.util.ArrayList;
import java.util.List;

public class DianCaiSearchFoodBuiniss {
	/**
	 * A null list gives null; a key that is blank after removing spaces gives an empty list,
	 * unlike the table search, which returns everything for a blank key.
	 */
	public List<Food> SearchFood(String key, List<Food> array) {
		if (array == null) {
			return null;
		}
		key = key.replace(" ", "").toUpperCase();
		if ("".equals(key) || key == null) {
			return new ArrayList<Food>();
		}
		List<Food> resultData = new ArrayList<Food>();
		for (int i = 0; i < array.size(); i++) {
			Food food = array.get(i);
			String dtoName = food.getName();
			String dtoNumber = food.getNumber();
			String dtoPYCord = "";
			if (food.getPYCode() != null) {
				dtoPYCord = food.getPYCode();
			}
			dtoName = dtoName.replace(" ", "").toUpperCase();
			dtoPYCord = dtoPYCord.replace(" ", "").toUpperCase();
			// The dish number is searched only when present; the name and pinyin code are always
			// searched, with a missing pinyin code treated as "".
			if (dtoNumber != null) {
				dtoNumber = dtoNumber.replace(" ", "").toUpperCase();
				if (dtoName.contains(key) || dtoNumber.contains(key) || dtoPYCord.contains(key)) {
					resultData.add(food);
				}
			} else{
				if (dtoName.contains(key) || dtoPYCord.contains(key)) {
					resultData.add(food);
				}
			}
		}

		return resultData;
	}

	public String getFoodTag(Food food){
		String str = "";
		List<ShowDishTagDTO> items = food.getDishTags();
		if (items != null) {
			ShowDishTagDTO sTag = null;
			for (int i = 0; i < items.size(); i++) {
				sTag = items.get(i);
				// Each tag is put in front of the text built so far, so tags [A, B] give " B A",
				// and the result is "做法:  B A".
				str = " " + sTag.getTagName() + str;
			}
		}
		if (!str.equals("")) {
			str = "做法: " + str;
		}
		return str;
	}
}
