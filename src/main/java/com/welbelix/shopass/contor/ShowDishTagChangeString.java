/*
 * Builds display strings from dish tags. The tags are joined with commas, or a cached strTag is
 * reused when one is present, and there is also a cooking-method line. getSetMeatTag relies on
 * changeFoodTag and writes the computed text back into strTag.
 */
package com.welbelix.shopass.contor;

import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.model.ShowDishTagDTO;

import java.util.List;

/**
 * 标签数据转换
 *
 * @see SetMealExperienceDtos#setStrTag(String)
 * 
 */
public class ShowDishTagChangeString {

	/**
	 * 得到套餐的备注显示
	 * @param food
	 * @return
	 */
	public String getSetMeatTag(SetMealExperienceDtos food){
		// Maturity comes first, for example 7 gives "7分熟 ". A non-empty cached strTag is reused.
		// Otherwise the tags are joined and cached, but only when the result is non-empty.
		String Practice = "";

		if (food.isIsMature()) {
			Practice = food.getMature() + "分熟 ";
		}

		if (food.getStrTag() != null && !food.getStrTag().equals("")){
			Practice += food.getStrTag();
		}else{
			String temp = changeFoodTag(food);
			if (temp != null && !temp.equals("")) {
				food.setStrTag(temp);
			}
			Practice += temp;
		}

		return Practice;
	}

	/**
	 * The list must not be null. Names are joined with commas and no trailing comma, so ["A","B"]
	 * gives "A,B".
	 */
	public String change(List<ShowDishTagDTO> dishTagDTOs) {
		String Practice = "";
		for (int i = 0; i < dishTagDTOs.size(); i++) {
			Practice += dishTagDTOs.get(i).getTagName();
			if (i != dishTagDTOs.size() - 1) {
				Practice += ",";
			}

		}
		return Practice;
	}

	/**
	 * 把正餐标签连接
	 *
	 * @param food
	 * @return
	 */
	public String changeFoodTag(Food food) {
		String Practice = "";
		// A non-empty strTag wins over the tag list. When neither is present, the result is "".
		if (food.getStrTag() != null && !food.getStrTag().equals("")){
			Practice = food.getStrTag();
		}else{
			if (food.getAlreadTagList() != null && food.getAlreadTagList().size() != 0) {
				List<ShowDishTagDTO> dishTagDTOs = food.getAlreadTagList();
				for (int i = 0; i < dishTagDTOs.size(); i++) {
					Practice += dishTagDTOs.get(i).getTagName();
					if (i != dishTagDTOs.size() - 1) {
						Practice += ",";
					}

				}
			}
		}
		return Practice;
	}

	/**
	 * 把套餐标签连接
	 *
	 * @param food
	 * @return
	 */
	public String changeFoodTag(SetMealExperienceDtos food) {
		String Practice = "";
		if (food.getStrTag() != null && !food.getStrTag().equals("")){
			Practice = food.getStrTag();
		}else{
			if (food.getAlreadyShowDishTagDTO() != null && food.getAlreadyShowDishTagDTO().size() != 0) {
				List<ShowDishTagDTO> dishTagDTOs = food.getAlreadyShowDishTagDTO();
				for (int i = 0; i < dishTagDTOs.size(); i++) {
					Practice += dishTagDTOs.get(i).getTagName();
					if (i != dishTagDTOs.size() - 1) {
						Practice += ",";
					}

				}
			}
		}
		return Practice;
	}

	/**
	 * Only tags flagged as acquiescence are listed, so two flagged tags A and B give "做法：A, B  "
	 * with two trailing spaces. A null or empty list gives "". If the list has tags but none is
	 * flagged, the result is just the two spaces.
	 */
	public String GetCookStr(List<ShowDishTagDTO> list, String tag) {
		String temp = "";
		String s = "";
		if (list != null && list.size() > 0) {//标签数据不为空
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).isAcquiescence()) {
					if(temp.equals("")){
						temp = "做法：";
					} else {
						temp += ", ";
					}
					temp += list.get(i).getTagName();
				}
			}
			if(list.size()==0 ){
				temp = "";
			}else{
				temp += "  ";
			}
		} else {
			temp = "";
		}
		if (!(s == null || s.equals(""))) {
			temp += "份量：" + s;
		}
		return temp;
	}
}
