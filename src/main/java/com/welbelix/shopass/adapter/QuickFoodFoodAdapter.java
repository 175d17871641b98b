/*
 * Feeds a list of Food items to an Android list, drawing each row with one of five item views
 * chosen by the item's own type value. The image options are built once after injection and shared
 * by every row, so they must exist before the first getView. upData swaps in the data and the
 * callback and asks the list to redraw. Rows are recycled through convertView, and the list only
 * hands back a view of the same type, which is what keeps each branch's cast valid.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.FoodMenuCallBack;
import com.welbelix.shopass.itemview.FoodMenuItemViewFive;
import com.welbelix.shopass.itemview.FoodMenuItemViewFive_;
import com.welbelix.shopass.itemview.FoodMenuItemViewFour;
import com.welbelix.shopass.itemview.FoodMenuItemViewFour_;
import com.welbelix.shopass.itemview.FoodMenuItemViewOne;
import com.welbelix.shopass.itemview.FoodMenuItemViewOne_;
import com.welbelix.shopass.itemview.FoodMenuItemViewThree;
import com.welbelix.shopass.itemview.FoodMenuItemViewThree_;
import com.welbelix.shopass.itemview.FoodMenuItemViewTwo;
import com.welbelix.shopass.itemview.FoodMenuItemViewTwo_;
import com.welbelix.shopass.model.Food;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class QuickFoodFoodAdapter extends BaseAdapter{

	/**
	 * Injected by AndroidAnnotations with the bean's root context; used both for resources in init
	 * and to build new row views.
	 */
	@RootContext
	Context context;
	private List<Food> list;
	private FoodMenuCallBack listener;
	/**
	 * One options object shared by all rows. It shows loading_image while loading, for an empty
	 * URI and on failure, caches in memory and on disk, and rounds corners by the pictureCorner
	 * dimension.
	 */
	private DisplayImageOptions options;
	
	/**
	 * Runs after injection, so context is already set when getResources is called here.
	 */
	@AfterInject
	void init(){
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.loading_image)
				.showImageOnFail(R.drawable.loading_image)
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(
						new RoundedBitmapDisplayer(context.getResources()
								.getDimensionPixelOffset(R.dimen.pictureCorner)))
				.build();
	}
	
	/**
	 * 更新适配器
	 * @param list
	 * @param back
	 */
	public void upData(List<Food> list,FoodMenuCallBack back){
		this.list = list;
		this.listener = back;
		// The new list and callback take effect only on the redraw this triggers.
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows, so the adapter can be attached before upData is first
		// called.
		return list == null ? 0 : list.size() ; 
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Food; code that needs the item has to read it from
		// the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The row layout comes from the Food's own type. The framework requires this value to lie
		// in 0 to getViewTypeCount() - 1, here 0 to 4.
		return list.get(position).getItemType();
	}
	
	@Override
	public int getViewTypeCount() {
		// Must stay in step with the largest item type plus one.
		return 5;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Types map to views out of name order: 0 to Three, 1 to Four, 2 to One, 3 to Two and 4 to
		// Five.
		int type = getItemViewType(position);
		ViewGroup group = parent;
		switch (type) {
		case 0:
			FoodMenuItemViewThree itemViewThree;
			if(convertView == null){
				itemViewThree = FoodMenuItemViewThree_.build(context);
				group = itemViewThree;
			}else{
				itemViewThree = (FoodMenuItemViewThree) convertView;
				group = itemViewThree;
			}
			// Every branch binds the item whether the view is new or reused, so a recycled row
			// never keeps the previous item's content.
			itemViewThree.init(list.get(position),options);
			break;
		case 1:
			FoodMenuItemViewFour itemViewFour;
			if(convertView == null){
				itemViewFour = FoodMenuItemViewFour_.build(context);
				group = itemViewFour;
			}else{
				itemViewFour = (FoodMenuItemViewFour) convertView;
				group = itemViewFour;
			}
			itemViewFour.init(list.get(position),options);
			break;
		case 2:
			FoodMenuItemViewOne itemViewOne;
			if(convertView == null){
				itemViewOne = FoodMenuItemViewOne_.build(context);
				group = itemViewOne;
			}else{
				itemViewOne = (FoodMenuItemViewOne) convertView;
				group = itemViewOne;
			}
				// This is the only row type that is handed the FoodMenuCallBack.
				itemViewOne.init(list.get(position),listener,options);
			break;
		case 3:
			FoodMenuItemViewTwo itemViewTwo;
			if(convertView == null){
				itemViewTwo = FoodMenuItemViewTwo_.build(context);
				group = itemViewTwo;
			}else{
				itemViewTwo = (FoodMenuItemViewTwo) convertView;
				group = itemViewTwo;
			}
			itemViewTwo.init(list.get(position),options);
			break;
		case 4:
			FoodMenuItemViewFive itemViewFive;
			if(convertView == null){
				itemViewFive = FoodMenuItemViewFive_.build(context);
				group = itemViewFive;
			}else{
				itemViewFive = (FoodMenuItemViewFive) convertView;
				group = itemViewFive;
			}
			itemViewFive.init(list.get(position),options);
			break;
		}
		return group;
	}

	
}
