/*
 * Lists set meal options with one row highlighted, showing each with a shared price and a shared
 * set of image options. updata sets the list, the price and the highlighted index, then redraws
 * once. setIsSelect moves the highlight alone. The image options are built after injection, so
 * they are ready before any row is drawn.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.R;
import com.welbelix.shopass.itemview.SetMetChangeItemView;
import com.welbelix.shopass.itemview.SetMetChangeItemView_;
import com.welbelix.shopass.model.SetMealExperienceDtos;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SetMeatChangeAdapter extends BaseAdapter {

	@RootContext
	Context context;
	private List<SetMealExperienceDtos> list;
	/**
	 * Index of the highlighted row. As an int it starts at 0, so the first row is highlighted
	 * until updata or setIsSelect says otherwise.
	 */
	private int isSetect;
	/**
	 * The same price is passed to every row.
	 */
	private Double price;
	/**
	 * Shows loading_image only while an image loads, caches in memory and on disk, and rounds
	 * corners by pictureCorner.
	 */
	private DisplayImageOptions displayImageOptions;

	/**
	 * Runs after injection, so context is available for getResources.
	 */
	@AfterInject
	void init() {
		displayImageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.loading_image)
			.cacheInMemory(true).cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(context.getResources()
					.getDimensionPixelOffset(R.dimen.pictureCorner))).build();
	}

	public void setIsSelect(int position) {
		this.isSetect = position;
		notifyDataSetChanged();
	}

	/**
	 * All three fields change before one redraw, so no row is drawn with a new list but an old
	 * selection or price.
	 */
	public void updata(List<SetMealExperienceDtos> list, int position,Double money) {
		this.price = money;
		this.list = list;
		this.isSetect = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows before the first updata.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SetMetChangeItemView changeItemView;
		if (convertView == null) {
			changeItemView = SetMetChangeItemView_.build(context);
		} else {
			changeItemView = (SetMetChangeItemView) convertView;
		}
		// Only the row whose position equals isSetect is bound as selected; it is recomputed on
		// each bind, so recycled rows lose a stale highlight.
		if (position == isSetect) {
			changeItemView.init(list.get(position), price,displayImageOptions,true);
		} else {
			changeItemView.init(list.get(position), price,displayImageOptions,false);
		}
		return changeItemView;
	}

}
