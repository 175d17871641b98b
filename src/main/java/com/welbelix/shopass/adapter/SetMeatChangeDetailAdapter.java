/*
 * Binds each SetMealExperienceDtos to a SetMealChangeDetail row, passing it the image options
 * built once in init. init runs after injection because the corner radius is read from the root
 * context's resources. updata only forwards the list, and the options object is shared by all rows
 * rather than created per getView call.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.R;
import com.welbelix.shopass.itemview.SetMealChangeDetail;
import com.welbelix.shopass.itemview.SetMealChangeDetail_;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Items currently in a set meal, with picture, amount and sold-out mark.
 */
@EBean
public class SetMeatChangeDetailAdapter extends ABSAdapter<SetMealExperienceDtos> {
	@RootContext
	Context context;
	private DisplayImageOptions displayImageOptions;

	@AfterInject
	void init() {
		// Only a loading image is configured, with none given for an empty URI or a failed load.
		// Images are cached in memory and on disk, and corners are rounded by the pictureCorner
		// dimension.
		displayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(context.getResources()
						.getDimensionPixelOffset(R.dimen.pictureCorner))).build();
	}

	public void updata(List<SetMealExperienceDtos> list) {
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		SetMealChangeDetail itemView;
		if (view == null) {
			itemView = SetMealChangeDetail_.build(context);
		} else {
			itemView = (SetMealChangeDetail) view;
		}
		itemView.init(listData.get(i), displayImageOptions);
		return itemView;
	}
}
