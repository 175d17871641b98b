/*
 * Converts order-detail data between the shapes used for the cart, order submission and list
 * display. DishesItemChangFood maps detail rows to Food objects and copies set-meal children into
 * SetMealExperienceDtos. FoodSuitModel turns Food items into D_ExOrderDish records, and the dish
 * type decides the layout and any add-on records. RA_OrderInfoDishSuitModel does the same for
 * RA_OrderInfoDish rows. getFoods flattens parents and set-meal children into one list and gives
 * each row a display item type. Several methods change the DTOs they are given (amounts, tag
 * flags, item types), so callers see those changes.
 */
package com.welbelix.shopass.contor;

import com.welbelix.shopass.model.D_ExOrderDish;
import com.welbelix.shopass.model.Food;
import com.welbelix.shopass.model.RA_OrderInfoDish;
import com.welbelix.shopass.model.SADishAddition;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.model.ShowExperienceOrderDetailDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 更改菜品类型
 * 
 */
public class ScanOrderDetailChangFood {

	/**
	 * 改成Food
	 */
	public List<Food> DishesItemChangFood(List<ShowExperienceOrderDetailDTO> showExperienceOrderDetailDTOS) {
		List<Food> foods = new ArrayList<>();
		for (int i = 0; i < showExperienceOrderDetailDTOS.size(); i++) {
			ShowExperienceOrderDetailDTO showExperienceOrderDetailDTO = showExperienceOrderDetailDTOS.get(i);
			Food food = new Food();
			food.setDishesTypeID(showExperienceOrderDetailDTO.getDishesTypeID());
			food.setID(showExperienceOrderDetailDTO.getDishID());
			food.setOrderCount(showExperienceOrderDetailDTO.getAmount());
			food.setPrice(Double.valueOf(showExperienceOrderDetailDTO.getPrice()));
			food.setAlreadTagList(showExperienceOrderDetailDTO.getDishTags());
			food.setDishSizeID(showExperienceOrderDetailDTO.getDishSizeID());
			// For a weighed dish the count is fixed at 1 and the amount becomes the jin count, so
			// amount 2.5 gives order count 1.0 and jin count 2.5.
			if(showExperienceOrderDetailDTO.isIsWeight()){
				food.setOrderCount(1.0);
				food.setJinCount(showExperienceOrderDetailDTO.getAmount());//称重菜品
			}
			food.setDishSizeID(showExperienceOrderDetailDTO.getDishSizeID());
			// The set-meal flag is stored as an int, 1 or 0, and the branch below reads it back.
			food.setIsSetMeal(showExperienceOrderDetailDTOS.get(i).isIsSetMeal() ? 1 : 0);
			if (food.getIsSetMeal() == 1) {
				List<SetMealExperienceDtos> dtosList = new ArrayList<>();
				// When the set-meal flag is true, getExperienceOrderSetMeats must not be null,
				// because the loop calls size() on it without a check.
				for (int j = 0; j < showExperienceOrderDetailDTO.getExperienceOrderSetMeats().size(); j++) {
					ShowExperienceOrderDetailDTO setMealItemDTO = showExperienceOrderDetailDTO.getExperienceOrderSetMeats().get(j);
					SetMealExperienceDtos dtos = new SetMealExperienceDtos();
					dtos.setDishID(setMealItemDTO.getDishID());
					dtos.setID(setMealItemDTO.getID());
					dtos.setName(setMealItemDTO.getDishName());
					dtos.setPrice(setMealItemDTO.getPrice());
                    // This sets the acquiescence flag on the child's own tag objects, so the input
                    // DTO changes too. GetCookStr later lists only tags that carry this flag.
                    if(setMealItemDTO.getDishTags() != null && setMealItemDTO.getDishTags().size()>0){
                        for (int k = 0;k < setMealItemDTO.getDishTags().size();k++) {
                            setMealItemDTO.getDishTags().get(k).setAcquiescence(true);
                        }
                    }
					dtos.setAlreadyShowDishTagDTO(setMealItemDTO.getDishTags());
					dtos.setUnit(setMealItemDTO.getUnit());
					dtos.setAmount(setMealItemDTO.getAmount());
					dtos.setDishID(setMealItemDTO.getDishID());
					dtos.setDishSizeID(setMealItemDTO.getDishSizeID());
					dtosList.add(dtos);
				}
				food.setSetMealExperienceDtos(dtosList);
			}
			foods.add(food);
		}
		return foods;
	}

	/**
	 * 改成D_ExOrderDish
	 */
	private D_ExOrderDish RA_OrderInfoDishtoD_ExOrderDish(){
		return null;
	}

	/**
	 * 把Food改成D_ExOrderDish
	 *
	 * @param list
	 * @return
	 */
	public List<D_ExOrderDish> FoodSuitModel(List<Food> list) {
		List<D_ExOrderDish> dishOrders = new ArrayList<>();

		for (int i = 0; i < list.size(); i++) {
			Food food = list.get(i);

			List<SetMealExperienceDtos> dtos = food.getSetMealExperienceDtos();

			List<D_ExOrderDish> setoderDishs = new ArrayList<>();

			if (dtos != null && dtos.size() != 0) {

				// Only children flagged as default become sub-dish records; the others are
				// skipped.
				for (int j = 0; j < dtos.size(); j++) {
					//获得子数据
					SetMealExperienceDtos setMealExperienceDtos = dtos.get(j);

					if(setMealExperienceDtos.isIsDefault()){
						D_ExOrderDish dish = new D_ExOrderDish(null,
								setMealExperienceDtos.getDishID(),
								setMealExperienceDtos.getID(),
								setMealExperienceDtos.getName(),
								setMealExperienceDtos.getPrice(),
								setMealExperienceDtos.getAmount(),
								setMealExperienceDtos.getDishSizeID(),
								setMealExperienceDtos.getDishSizeName(),
								setMealExperienceDtos.getAlreadyShowDishTagDTO(),
								setMealExperienceDtos.getMature(),"");

						setoderDishs.add(dish);
					}
				}
			}


			// For a weighed food the order count is replaced by the jin count before the record is
			// built, so the record carries the weight rather than 1.
			if (food.getIsWeight() == 1) {
				food.setOrderCount(food.getJinCount());
			}

			String size = "";
			String sizeName = "";
			// Size ID and size name come from the chosen experience. They stay empty strings when
			// none is chosen.
			if (food.getAlreadExperience() != null) {
				size = food.getAlreadExperience().getID();
				sizeName = food.getAlreadExperience().getTagName();
			}


			// Dish types 1, 2 and 5 become one set-meal record that holds the default children
			// collected above.
			if (food.getDishType() == 1 || food.getDishType() == 2 || food.getDishType() == 5) {

				D_ExOrderDish dishes = new D_ExOrderDish(setoderDishs,
						food.getID(),
						"",
						food.getName(),
						food.getPrice(),
						food.getOrderCount(),
						size,
						sizeName,
						food.getAlreadTagList(),
						food.getMature(),
						food.getNote());
				dishes.setIsSetMeal(1);

				dishOrders.add(dishes);
			}

			else if (food.getDishType() == 3) {

				// Type 3 builds the same set-meal record. Its additions are then appended to the
				// child list after the record is constructed, with an empty group id.
				D_ExOrderDish dishes = new D_ExOrderDish(setoderDishs,
						food.getID(),
						"",
						food.getName(),
						food.getPrice(),
						food.getOrderCount(),
						size,
						sizeName,
						food.getAlreadTagList(),
						food.getMature(),
						food.getNote());
				dishes.setIsSetMeal(1);


				if(food.getAdditiveDishes()!=null){
					setoderDishs.addAll(AdditiveDishesToD_ExOrderDish(food.getAdditiveDishes(),""));
				}
				dishOrders.add(dishes);
			}

			else if (food.getDishType() == 4) {

				// Type 4 uses a random UUID as a group name to link the main record to its
				// additions. The additions are added as separate top-level records right after it,
				// and the main record is not flagged as a set meal.
				String uuid = UUID.randomUUID().toString();

				D_ExOrderDish dishes = new D_ExOrderDish(setoderDishs,
						food.getID(),
						"",
						food.getName(),
						food.getPrice(),
						food.getOrderCount(),
						size,
						sizeName,
						food.getAlreadTagList(),
						food.getMature(),
						food.getNote());


				dishes.setGroupName(uuid);

					dishOrders.add(dishes);
					dishOrders.addAll(AdditiveDishesToD_ExOrderDish(food.getAdditiveDishes(),uuid));
			}
			else {

				// Every other dish type becomes a plain record with no child list and set-meal
				// flag 0.
				D_ExOrderDish dishes = new D_ExOrderDish(null,
						food.getID(),
						"",
						food.getName(),
						food.getPrice(),
						food.getOrderCount(),
						size,
						sizeName,
						food.getAlreadTagList(),food.getMature(),
						food.getNote());


				dishes.setIsSetMeal(0);
				dishOrders.add(dishes);
			}

		}

		return dishOrders;
	}

	/**
	 * 把中间数据改成适配器显示样式
	 */
	public List<ShowExperienceOrderDetailDTO> getFoods(List<ShowExperienceOrderDetailDTO> showExperienceOrderDetailDTOS) {
		List<ShowExperienceOrderDetailDTO> datalist = new ArrayList<>();
		for (int i = 0; i < showExperienceOrderDetailDTOS.size(); i++) {
			ShowExperienceOrderDetailDTO item = showExperienceOrderDetailDTOS.get(i);
			// Weighed rows show their weight in the amount field.
			if(item.isIsWeight()){
				item.setAmount(item.getWeight());
			}
			if (item.isIsSetMeal())//如果已套餐开头那么进入套餐
			{
				// Item types: a set meal is 3 with tags and 4 without, its children are 5 and 6,
				// and a plain dish is 1 and 2.
				List<ShowDishTagDTO> tag = item.getDishTags();
				if(tag == null || tag.size() == 0){//如果套餐标签为空的推断
					item.setItemtype(4);
				}else{
					item.setItemtype(3);
				}
				datalist.add(item);
				List<ShowExperienceOrderDetailDTO> child = item.getExperienceOrderSetMeats();

				if (child != null && child.size() != 0)//子项目不为空
				{
					for (int j = 0; j < child.size(); j++) {
						ShowExperienceOrderDetailDTO childitem = child.get(j);

						if (childitem != null) {
							List<ShowDishTagDTO> childtag = childitem.getDishTags();
							if(childtag == null || childtag.size() == 0){//如果套餐标签为空的推断
								childitem.setItemtype(6);
							}else{
								childitem.setItemtype(5);
							}
							datalist.add(childitem);
						}
					}
				}
			} else {
				List<ShowDishTagDTO> tag = item.getDishTags();
				if(tag == null || tag.size() == 0){//如果套餐标签为空的推断
					item.setItemtype(2);
				}else{
					item.setItemtype(1);
				}
				datalist.add(item);
			}

		}

		// The input must produce at least one row; with an empty list, get(-1) throws
		// IndexOutOfBoundsException. The last row is retyped to 7–10. For example, an untagged
		// child (type 6, above 4) becomes 10 and a tagged plain dish (type 1) becomes 7. An
		// untagged set meal with no children (type 4) counts as not above 4 and becomes 9.
		ShowExperienceOrderDetailDTO foot = datalist.get(datalist.size() - 1);
		{
			//重新设置上一个数据
			List<ShowDishTagDTO> foottag = foot.getDishTags();
			if(foottag == null || foottag.size() == 0){//如果套餐标签为空的推断
				if(foot.getItemtype()>4){
					foot.setItemtype(10);
				}else {
					foot.setItemtype(9);
				}
			}else{
				if(foot.getItemtype()>4){
					foot.setItemtype(8);
				}else {
					foot.setItemtype(7);
				}
			}
		}

		return datalist;
	}

	/**
	 * The child list stays null when a row has no set-meal children. The dish size ID and the
	 * dishes type ID go in the constructor positions where FoodSuitModel passes size and size
	 * name. The set-meal flag is copied as 1 or 0.
	 */
	public List<D_ExOrderDish> RA_OrderInfoDishSuitModel(List<RA_OrderInfoDish> list) {
		List<D_ExOrderDish> dishOrders = new ArrayList<>();

		for (int i = 0; i < list.size(); i++) {
			RA_OrderInfoDish food = list.get(i);

			List<RA_OrderInfoDish> dtos = food.getExperienceOrderSetMeats();

			List<D_ExOrderDish> setoderDishs = null;

			if (dtos != null && dtos.size() != 0) {

				setoderDishs = new ArrayList<>();

				for (int j = 0; j < dtos.size(); j++) {
					//获得子数据
					RA_OrderInfoDish setMealExperienceDtos = dtos.get(j);

					D_ExOrderDish dish = new D_ExOrderDish(null,
							setMealExperienceDtos.getDishID(),
							setMealExperienceDtos.getID(),
							setMealExperienceDtos.getDishName(),
							setMealExperienceDtos.getPrice(),
							setMealExperienceDtos.getAmount(),
							setMealExperienceDtos.getDishSizeID(),
							setMealExperienceDtos.getDishSizeName(),
							setMealExperienceDtos.getDishTags(),
							setMealExperienceDtos.getMatrue(),"");

					setoderDishs.add(dish);
				}
			}


			if (food.isIsSetMeal()) {

				D_ExOrderDish dishes = new D_ExOrderDish(setoderDishs,
						food.getDishID(),
						food.getID(),
						food.getDishName(),
						food.getPrice(),
						food.getAmount(),
						food.getDishSizeID(),
						food.getDishesTypeID(),
						food.getDishTags(),
						food.getMatrue(),
						"");
				dishes.setIsSetMeal(1);

				dishOrders.add(dishes);
			}

			else {

				D_ExOrderDish dishes = new D_ExOrderDish(setoderDishs,
						food.getDishID(),
						food.getID(),
						food.getDishName(),
						food.getPrice(),
						food.getAmount(),
						food.getDishSizeID(),
						food.getDishesTypeID(),
						food.getDishTags(),
						food.getMatrue(),
						"");


				dishes.setIsSetMeal(0);
				dishOrders.add(dishes);
			}

		}

		return dishOrders;
	}

	/**
	 * 把附加产品改成套餐赠送数据
	 * @param saDishAdditions
	 * @return
	 */
	private List<D_ExOrderDish> AdditiveDishesToD_ExOrderDish(List<SADishAddition> saDishAdditions,String uuid){
		// Additions with an amount of 0 or less are dropped. Each kept addition uses the
		// five-argument constructor and carries the given group id, which is an empty string for
		// type 3 and a UUID for type 4.
		List<D_ExOrderDish> dishes = new ArrayList<>();
		if (saDishAdditions != null) {
			for (int i = 0; i < saDishAdditions.size(); i++) {
				SADishAddition saDishAddition = saDishAdditions.get(i);
				if(saDishAddition.getAmount()>0){
					D_ExOrderDish d_exOrderDish = new D_ExOrderDish(saDishAddition.getID(),
							saDishAddition.getName(),
							saDishAddition.getPrice(),
							saDishAddition.getAmount(),
							uuid);
					dishes.add(d_exOrderDish);

				}
			}
		}
		return dishes;
	}

}
