/*
 * Builds the dish-name and cooking-note text for printed orders, with overloads for two dish
 * models whose size and taste data come from different getters.
 */
package com.welbelix.shopass.buiniss;

import com.welbelix.shopass.httpsmodel.OrderDish;
import com.welbelix.shopass.httpsmodel.OrderDishTaste;
import com.welbelix.shopass.model.RA_OrderInfoDish;
import com.welbelix.shopass.model.ShowDishTagDTO;

import java.util.List;

public class SetOutPrintUntil {

/**
 * A set meal gets the "[套]" prefix, which wins over the child flag. A child item is indented two
 * spaces and shows its amount with the size, so child "Rice" with amount 2 and size "碗" gives "
 * Rice(2碗)".
 */
public String getName(RA_OrderInfoDish item,boolean isChlidSetMeat,boolean isSetMeat ) {
		String title = "";
		if (isSetMeat) {
			title = "[套]" + item.getDishName();
		} else if (isChlidSetMeat) {
			title = "  " + item.getDishName();
		} else {
			title = item.getDishName();
		}
		// A size name of null would throw here; only an empty size name skips the parentheses.
		if (!item.getDishSizeName().isEmpty()) {
			if (isChlidSetMeat) {
				title += "(" + item.getAmount() + item.getDishSizeName() + ")";
			} else {
				title += "(" + item.getDishSizeName() + ")";
			}
		}
		return title;
	}
	public String getName(OrderDish item,boolean isChlidSetMeat,boolean isSetMeat ) {
		String title = "";
		if (isSetMeat) {
			title = "[套]" + item.getDishName();
		} else if (isChlidSetMeat) {
			title = "  " + item.getDishName();
		} else {
			title = item.getDishName();
		}
		if (!item.getUnit().isEmpty()) {
			if (isChlidSetMeat) {
				title += "(" + item.getAmount() + item.getUnit() + ")";
			} else {
				title += "(" + item.getUnit() + ")";
			}
		}
		return title;
	}
	/**
	 * Adds the " 做法：" header once, then joins tag names with no separator. A non-zero maturity is
	 * then appended, for example 7 as "7成熟", and adds the header first if there were no tags.
	 */
	public String getSetMealTag(RA_OrderInfoDish item) {
		List<ShowDishTagDTO> items = item.getDishTags();
		String str = "";
		if (items != null && items.size() > 0) {
			if (str.isEmpty()) {
				str = " " + "做法：";
			}
			for (int i = 0; i < items.size(); i++) {
				ShowDishTagDTO tag = items.get(i);
				str = str +  tag.getTagName();
			}
		}
		if (item.getMatrue() != 0) {
			if (str.isEmpty()) {
				str = " " + "做法：";
			}
			str = str +  item.getMatrue() +"成熟";
		}
		return str;
	}
	/**
	 * Same layout as the other overload, built from taste names, with no maturity part.
	 */
	public String getSetMealTag(OrderDish item) {
		List<OrderDishTaste> items = item.getDishTastes();
		String str = "";
		if (items != null && items.size() > 0) {
			if (str.isEmpty()) {
				str = " " +"做法：";
			}
			for (int i = 0; i < items.size(); i++) {
				OrderDishTaste tag = items.get(i);

				str = str +  tag.getName();
			}
		}
		return str;
	}

}
