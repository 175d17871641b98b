/*
 * Shows the dishes of one menu category, each as a dazheItemView with a rounded picture. upData
 * stores the category index and the callback, and getView hands both to every item, with the row
 * index and the shared image options, so a row can be reported as a category and row pair.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.AddOrderSelectCallBack;
import com.welbelix.shopass.itemview.dazheItemView;
import com.welbelix.shopass.itemview.dazheItemView_;
import com.welbelix.shopass.model.EXDish;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Dishes of one menu category with their not-discount mark; a tap toggles it and tells the
 * callback the category (menuPos) and row.
 */
@EBean
public class dazheAdapter extends ABSAdapter<EXDish> {
	@RootContext
	Context context;
	private int menuPos;
	private AddOrderSelectCallBack callBack;
	private DisplayImageOptions options;

	@AfterInject
	void init() {
		// Built once after injection because the corner radius needs context, and loading, empty
		// and failed images all use loading_image.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.loading_image)
				.showImageOnFail(R.drawable.loading_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelOffset(R.dimen.pictureCorner))).build();
	}

	/**
	 * menuPos and callBack are replaced on every call and hold for all rows of the given list.
	 */
	public void upData(List<EXDish> list, int menuPos, AddOrderSelectCallBack callBack) {
		this.menuPos = menuPos;
		this.callBack = callBack;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		dazheItemView item = view == null ? dazheItemView_.build(context) : (dazheItemView) view;
		// The row index i comes before menuPos in this call.
		item.init(listData.get(i), i, menuPos, options, callBack);
		return item;
	}
}
