/*
 * Shows dishes in an edit-state list. One image-display option set is built once after injection.
 * Every EditFoodItemView row shares that set and receives its dish along with it.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.R;
import com.welbelix.shopass.itemview.EditFoodItemView;
import com.welbelix.shopass.itemview.EditFoodItemView_;
import com.welbelix.shopass.model.EXDish;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 *  不找菜的编辑状态列表
 * @ClassName: EditFoodsAdapter 
 *
 */
@EBean
public class EditFoodsAdapter extends ABSAdapter<EXDish> {
	@RootContext
	Context context;
	private DisplayImageOptions options;

	/**
	 * Runs after AndroidAnnotations injects the root context, which the builder needs in order to
	 * read the pictureCorner radius. A field initialiser would run before injection and see a null
	 * context.
	 */
	@AfterInject
	void init() {
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.loading_image)
				.showImageOnFail(R.drawable.loading_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelOffset(R.dimen.pictureCorner))).build();
	}

	/**
	 * Only passes the list on to the parent's upData. The raw List parameter drops the element
	 * type check at this call.
	 */
	@Override
	public void upData(List listData) {
		super.upData(listData);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		EditFoodItemView itemView = null;
		if (view == null) {
			itemView = EditFoodItemView_.build(context);
		} else {
			itemView = (EditFoodItemView) view;
		}
		itemView.init(listData.get(i),options);
		return itemView;
	}
}
