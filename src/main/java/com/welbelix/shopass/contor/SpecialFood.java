/*
 * Splits a set meal's items into group headers and matching child lists for the cart. mainDtos and
 * childList are appended in parallel, so the header at each index belongs to the child list at the
 * same index. The caller's lists are added to, not cleared.
 */
package com.welbelix.shopass.contor;

import com.welbelix.shopass.model.SetMealExperienceDtos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 用于添加到购物车里面
 * 
 */
public class SpecialFood {

	public SpecialFood(){}


	public void setList(
			List<SetMealExperienceDtos> mainDtos,
			List<List<SetMealExperienceDtos>> childList,
			List<SetMealExperienceDtos> allSetMealExperienceDtos,boolean ismodfiy) {

		List<SetMealExperienceDtos> NoSelect = new ArrayList<>();
		List<SetMealExperienceDtos> MustSelect = new ArrayList<>();

		// LinkedHashMap keeps the groups in the order their first item appears.
		LinkedHashMap<String, List<SetMealExperienceDtos>> childMustSelectList = new LinkedHashMap<>();

		// Items flagged isIsMustSelect go to NoSelect and are marked default. All other items are
		// grouped by group name.
		for (int i = 0; i < allSetMealExperienceDtos.size(); i++) {
			SetMealExperienceDtos dtos = allSetMealExperienceDtos.get(i);
			if (dtos.isIsMustSelect()) {
				NoSelect.add(dtos);
				dtos.setIsDefault(true);
			} else {
				MustSelect.add(dtos);
			}
		}

		for (int i = 0; i < MustSelect.size(); i++) {
			SetMealExperienceDtos select = MustSelect.get(i);
			if (childMustSelectList.get(select.getGroupName()) != null) {
				childMustSelectList.get(select.getGroupName()).add(select);
			} else {
				List<SetMealExperienceDtos> temp = new ArrayList<>();
				temp.add(select);
				childMustSelectList.put(select.getGroupName(), temp);
			}
		}

		Iterator<String> iterator = childMustSelectList.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			List<SetMealExperienceDtos> list = childMustSelectList.get(key);
			// Each header takes its name and group amount from the group's first item. The
			// already-selected amount is the full group amount when modifying and 0 otherwise.
			SetMealExperienceDtos GroupDtos = new SetMealExperienceDtos();
			GroupDtos.setName(list.get(0).getGroupName());
			GroupDtos.setGroupAmount(list.get(0).getGroupAmount());
			if(ismodfiy){
				GroupDtos.setAlreadGroupAmount(GroupDtos.getGroupAmount());
			}else{
				GroupDtos.setAlreadGroupAmount(0);
			}
			mainDtos.add(GroupDtos);
			childList.add(list);
		}

		// The default items are added last under a fixed header that is flagged must-select.
		if (NoSelect.size() > 0) {
			SetMealExperienceDtos GroupDtos = new SetMealExperienceDtos();
			GroupDtos.setName("套餐另含");
			GroupDtos.setIsMustSelect(true);
			mainDtos.add(GroupDtos);
			childList.add(NoSelect);

		}

	}



}
