/*
 * Shows EXDish rows with pictures loaded by Universal Image Loader. init builds one
 * DisplayImageOptions after injection, and getView passes it to each UpLoadFoodItemView together
 * with the dish, its position and the callback stored by upData.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.UpLoadFoodPictureCallBack;
import com.welbelix.shopass.itemview.UpLoadFoodItemView;
import com.welbelix.shopass.itemview.UpLoadFoodItemView_;
import com.welbelix.shopass.model.EXDish;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Dishes of one category with their pictures; a tapped picture goes to the callback.
 */
@EBean
public class UpLoadFoodAdapter extends ABSAdapter<EXDish> {
	@RootContext
	Context context;
	private UpLoadFoodPictureCallBack callBack;
	private DisplayImageOptions options;

	@AfterInject
	void init() {
		// Runs after injection because the corner radius is read from context resources.
		// loading_image stands for loading, an empty URI and a failure, and images are cached in
		// memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.loading_image)
				.showImageOnFail(R.drawable.loading_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelOffset(R.dimen.pictureCorner))).build();
	}

	/**
	 * The callback is stored before upData so rows drawn for the new list get it.
	 */
	public void upData(List<EXDish> list, UpLoadFoodPictureCallBack callBack) {
		this.callBack = callBack;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		UpLoadFoodItemView itemView;
		if (view == null) {
			itemView = UpLoadFoodItemView_.build(context);
		} else {
			itemView = (UpLoadFoodItemView) view;
		}
		// Every row gets the same options and callback, along with its own index i.
		itemView.init(listData.get(i), options, callBack, i);
		return itemView;
	}
}
