/*
 * List cell for a picture picker. bind uses the model's isAdd flag to choose between two looks: a
 * local image with a visible delete icon, or the addimage drawable with the delete icon hidden.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.SelectImageModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_flowpic)
public class ImageItem extends LinearLayout {

	public ImageItem(Context context) {
		super(context);
	}

	@ViewById
	ImageView ivdelete, ivlogo;

	public void bind(SelectImageModel bean, int index, ImageLoader imageLoader) {
		if (bean.isAdd()) {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.imageScaleType(
							ImageScaleType.NONE)// 比例类型
					.build();
			imageLoader.displayImage("file://" + bean.getImageUrl(), ivlogo,
					options);
			ivdelete.setVisibility(View.VISIBLE);
		} else {

			ivlogo.setImageResource(R.drawable.addimage);
			ivdelete.setVisibility(View.GONE);
		}
	}

}
