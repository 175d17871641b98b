/*
 * Binds each SelectImageModel to an ImageItem, along with its position and the ImageLoader passed
 * to updata. The loader is stored before the list is handed to the inherited upData, so rows drawn
 * after that call share it; until updata runs the field is null.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.ImageItem;
import com.welbelix.shopass.itemview.ImageItem_;
import com.welbelix.shopass.model.SelectImageModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Feedback pictures; an entry that is not an added picture shows the add button.
 */
@EBean
public class FlowAdapter extends ABSAdapter<SelectImageModel> {
	@RootContext
	Context context;
	private ImageLoader imageLoader;

	public void updata(List<SelectImageModel> list, ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ImageItem item;
		if (view == null) {
			item = ImageItem_.build(context);
		} else {
			item = (ImageItem) view;
		}
		item.bind(listData.get(i), i, imageLoader);
		return item;
	}
}
