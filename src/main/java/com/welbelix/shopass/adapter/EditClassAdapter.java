/*
 * Lists dishes for editing. updata stores the dishes, an edit callback and the isCust flag, builds
 * one shared image-display option set, and redraws. getView passes each dish, its index, the
 * callback, the flag and the options to a reused or newly built EditClassItemView.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.EditClassEdittextviewCallBack;
import com.welbelix.shopass.itemview.EditClassItemView;
import com.welbelix.shopass.itemview.EditClassItemView_;
import com.welbelix.shopass.model.EXDish;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class EditClassAdapter extends BaseAdapter {
	@RootContext
	Context context;
	private List<EXDish> dishs;
	private EditClassEdittextviewCallBack back;
	/**
	 * Forwarded unchanged to every row's init.
	 */
	boolean isCust;
	private DisplayImageOptions options;

	public void updata(List<EXDish> dishs,
			EditClassEdittextviewCallBack back, boolean isCust) {
		this.isCust = isCust;
		this.dishs = dishs;
		this.back = back;
		// The options are rebuilt on each updata. The loading_image drawable shows while loading,
		// for an empty URI and on failure. Images are cached in memory and on disk, EXIF
		// orientation is honoured, and corners are rounded by the pictureCorner dimension in
		// pixels.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.loading_image)
				.showImageOnFail(R.drawable.loading_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelOffset(R.dimen.pictureCorner))).build();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dishs == null ? 0 : dishs.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		EditClassItemView classItemView = null;
		if (view == null) {
			classItemView = EditClassItemView_.build(context);
		} else {
			classItemView = (EditClassItemView) view;
		}
		// All rows share one options object instead of building their own.
		classItemView.init(dishs.get(i), i, back, isCust,options);
		return classItemView;
	}
}
