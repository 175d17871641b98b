/*
 * Feeds a list of EXDish entries into SystemEditView rows for an Android list. The caller hands
 * over the dishes and an edit callback through updata, which also builds the shared image display
 * options. getView then passes each row's dish, its position, that callback and those options to
 * the row's init, and reuses recycled rows.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.EditClassEdittextviewCallBack;
import com.welbelix.shopass.itemview.SystemEditView;
import com.welbelix.shopass.itemview.SystemEditView_;
import com.welbelix.shopass.model.EXDish;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SystemEditAdapter extends BaseAdapter {

	@RootContext
	Context context;
	private List<EXDish> dishs;
	private EditClassEdittextviewCallBack back;
	private DisplayImageOptions options;
	/**
	 * Replaces the dishes and callback, rebuilds the options on every call, then refreshes the
	 * list. loading_image is shown while loading, for an empty URI and on failure; images are
	 * cached in memory and on disk, and corners are rounded by R.dimen.pictureCorner.
	 */
	public void updata(List<EXDish> dishs ,EditClassEdittextviewCallBack back){
		this.dishs=dishs;
		this.back=back;
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading_image)
		.showImageForEmptyUri(R.drawable.loading_image)
		.showImageOnFail(R.drawable.loading_image)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(context.getResources()  			.getDimensionPixelOffset(R.dimen.pictureCorner)))
		.build();
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return dishs==null?0:dishs.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SystemEditView classItemView;
		if(convertView==null){
			classItemView=SystemEditView_.build(context);
			
		}else{
			classItemView=(SystemEditView) convertView;
		}
		classItemView.init(dishs.get(position),position,back,options);
		return classItemView;
	}

}
