/*
 * Flattens brands and their restaurants into one list for display. Each brand gets a header item
 * of type 0, followed by its restaurants.
 */
package com.welbelix.shopass.buiniss;

import com.welbelix.shopass.model.Brand;
import com.welbelix.shopass.model.Restaurant;

import java.util.ArrayList;
import java.util.List;

public class ShopChooseSetList {

	/**
	 * A null list gives an empty result. The restaurants passed in are changed in place: each gets
	 * the brand's id, and its name is replaced by the brand name.
	 */
	public  List<Restaurant>  SetData(List<Brand> RARestAssistantList){
		List<Restaurant> shopList = new ArrayList<Restaurant>();
		if(RARestAssistantList!=null){
			for (int j=0;j<RARestAssistantList.size();j++){
				Brand ra = RARestAssistantList.get(j);
				List<Restaurant> shop = ra.getRestaurantList();

				// 品牌标题项
				Restaurant shopT = new Restaurant();
				shopT.setSubName(ra.getName());
				shopT.setName(ra.getName());
				shopT.setItemType(0);
				shopList.add(shopT);

				for(int i=0;i<shop.size();i++){
					Restaurant shopS = shop.get(i);
					shopS.setBrandId(ra.getId());
					shopS.setName(ra.getName());
					// 最后一项为 2，其余为 1
					if(i==shop.size()-1){
						shopS.setItemType(2);
					}else{
						shopS.setItemType(1);
					}
					shopList.add(shopS);
				}
			}
		}
		return shopList;
	}


}
