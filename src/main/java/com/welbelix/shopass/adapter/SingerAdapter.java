/*
 * Draws SingerModel entries as SingerItemView rows. ABSAdapter holds the list and count; getView
 * creates a row or reuses the recycled one and binds the model at that position.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.itemview.SingerItemView;
import com.welbelix.shopass.itemview.SingerItemView_;
import com.welbelix.shopass.model.SingerModel;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SingerAdapter extends ABSAdapter<SingerModel>{
	
	@RootContext
	Context context;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingerItemView singerItemView;
		if(convertView == null){
			singerItemView = SingerItemView_.build(context);
		}else{
			singerItemView = (SingerItemView) convertView;
		}
		// Rebound on every call, so a reused row shows the model at this position and not the one
		// it last held.
		singerItemView.init(listData.get(position));
		return singerItemView;
	}
	
}
