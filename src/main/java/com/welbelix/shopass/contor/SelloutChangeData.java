/*
 * Builds the display rows for an order's dish list. setData(DeliveryOrderForAppDTO) walks the
 * dishes and emits TableMsg rows whose item type marks the row's role, then adds a separator row
 * and a totals row. Both helpers create rows through setRA_OrderInfoDish, and setOrderWithTag adds
 * the tag text on top. The two OrderDish overloads flatten a list by inserting each set meal's
 * dishes directly after the set meal.
 */
package com.welbelix.shopass.contor;

import com.welbelix.shopass.httpsmodel.Order;
import com.welbelix.shopass.httpsmodel.OrderDish;
import com.welbelix.shopass.model.DeliveryOrderForAppDTO;
import com.welbelix.shopass.model.RA_OrderInfoDish;
import com.welbelix.shopass.model.ShowDishTagDTO;
import com.welbelix.shopass.model.TableMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 自助结账改成显示数据
 * 
 */
public class SelloutChangeData {


	public SelloutChangeData(){}

	public List<TableMsg> setData(DeliveryOrderForAppDTO deliveryOrderForAppDTO) {

		List<TableMsg> list = new ArrayList<>();

		List<RA_OrderInfoDish> Dishes = deliveryOrderForAppDTO.getExOrderDishes();

		// Pos records the index of the top-level dish; child rows are not given a pos.
		for (int i = 0; i < Dishes.size(); i++) {

			RA_OrderInfoDish dish = Dishes.get(i);

			if (dish.isIsSetMeal()) {//对套餐完成数据
				TableMsg dishModle = setRA_OrderInfoDish(dish, 1, deliveryOrderForAppDTO);
				dishModle.setPos(i);
				list.add(dishModle);
				List<RA_OrderInfoDish> setmeatOrder = dish.getExperienceOrderSetMeats();//得到子菜品

				// For a set meal, getExperienceOrderSetMeats must not be null, because size() is
				// called without a check.
				for (int j = 0; j < setmeatOrder.size(); j++) {
					RA_OrderInfoDish setmeat = setmeatOrder.get(j);

					// A child counts as tagged when it has tags or a maturity above 0. Tagged
					// children get type 2 and untagged children get type 3.
					if((setmeat.getDishTags() != null && setmeat.getDishTags().size()>0) || setmeat.getMatrue() > 0){
						TableMsg setmeatTag = setOrderWithTag(setmeat, 2, deliveryOrderForAppDTO);
						list.add(setmeatTag);
					}else{ //子菜品没有标签处理
						list.add(setRA_OrderInfoDish(setmeat, 3, deliveryOrderForAppDTO));
					}
				}
			}else{//对正餐完成

				// A plain dish is type 4 when tagged and type 1 when not, the same type 1 that a
				// set-meal parent uses.
				if((dish.getDishTags() != null && dish.getDishTags().size()>0) || dish.getMatrue() > 0){
					TableMsg orderTableMsgTag = setOrderWithTag(dish, 4, deliveryOrderForAppDTO);
					orderTableMsgTag.setPos(i);
					list.add(orderTableMsgTag);
				}else {//正餐没有标签处理

					list.add(setRA_OrderInfoDish(dish, 1, deliveryOrderForAppDTO));
					list.get(list.size()-1).setPos(i);
				}
			}
		}

		//最后全部合计处理
		TableMsg SeclastData = new TableMsg();
		// Type 0 is a separator row. The type 5 row after it holds the order total and dish count.
		SeclastData.setItemType(0);
		list.add(SeclastData);


		TableMsg lastData = new TableMsg();
		lastData.setPrice(deliveryOrderForAppDTO.getTatalAmount());
		lastData.setAmount(deliveryOrderForAppDTO.getDishNumber());
		lastData.setItemType(5);
		list.add(lastData);

		return list;
	}

	/**
	 * 对菜品没有标签处理
	 *
	 * @param dish
	 * @return
	 */
	private TableMsg setRA_OrderInfoDish(RA_OrderInfoDish dish, int type, DeliveryOrderForAppDTO order) {
		TableMsg msg = new TableMsg();

		msg.setDishID(dish.getDishID());

		if (dish.isIsSetMeal()) {
			// The "[套]" prefix is written into the passed DTO's name itself, not just into the
			// row.
			dish.setDishName("[套]" + dish.getDishName());
		}

		// A non-empty dish code is placed before the name with a space, so code "A1" and name
		// "Rice" give "A1 Rice".
		if (dish.getDishCode()!=null && !dish.getDishCode().equals("")){
			msg.setDishName(dish.getDishCode()+" "+dish.getDishName());
		}else{
			msg.setDishName(dish.getDishName());
		}
		msg.setPrice(dish.getPrice());
		msg.setUnit(dish.getUnit());
		msg.setAmount(dish.getAmount());
		msg.setItemType(type);
		msg.setAlread(dish.isAlready());
		msg.setMatrue(dish.getMatrue());

		return msg;
	}

	/**
	 * 对带有标签的菜品处理
	 */
	private TableMsg setOrderWithTag(RA_OrderInfoDish dish, int type, DeliveryOrderForAppDTO order) {
		TableMsg msg = setRA_OrderInfoDish(dish, type, order);

		String string = "";//标签

		// The tag text starts with the maturity, so maturity 5 with tags Spicy and Large gives
		// "5成熟 Spicy Large ". The text is stored only when the tag list is non-empty, so maturity
		// alone sets no tag.
		if(dish.getMatrue() >0){
			string = dish.getMatrue() +"成熟 ";
		}

		if (dish.getDishTags() != null && dish.getDishTags().size()>0) {
			for (int i = 0; i < dish.getDishTags().size(); i++) {
				string = string + dish.getDishTags().get(i).getTagName()+" ";
			}
			msg.setTag(string);
		}
		return msg;
	}


	public List<OrderDish> setData(Order deliveryOrderForAppDTO) {
		List<OrderDish> list = deliveryOrderForAppDTO.getOrderDishList();
		List<OrderDish> resultList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			OrderDish o = list.get(i);
			resultList.add(o);

			// For type 20, the set meal's dishes follow it directly. getSetMealDishes must not be
			// null for such rows.
			if(o.getOrderDishType() == 20)//如果为套餐
			{
				resultList.addAll(o.getSetMealDishes());
			}
		}
		return resultList;
	}

	public List<OrderDish> setData(List<OrderDish> list){
		List<OrderDish> resultList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			OrderDish o = list.get(i);
			resultList.add(o);
			if(o.getOrderDishType() == 20)//如果为套餐
			{
				resultList.addAll(o.getSetMealDishes());
			}
		}
		return resultList;
	}

}
