/*
 * Row view for one EXDish in a two-level list. init shows the name, price with unit, and image,
 * and keeps the dish, its parent and child positions and the callback. A click on layoutBack flips
 * the dish's notDiscount flag, shows or hides imgSelect to match, and reports the change through
 * AddOrderSelectCallBack. init must run before any click, since layoutBack reads food and
 * callBack.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.AddOrderSelectCallBack;
import com.welbelix.shopass.model.EXDish;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.dazhe_itemview)
public class dazheItemView extends RelativeLayout{

	@ViewById ImageView imgPic;
	@ViewById TextView tvName, tvNum,tvPrice;
	@ViewById ImageView imgSelect;
	
	private EXDish food;
	private AddOrderSelectCallBack callBack;
	private int fartherPos, childPos;
	
	public dazheItemView(Context context) {
		super(context);
	}

	public void init(EXDish food, int ChildPos, int FartherPos, DisplayImageOptions options, AddOrderSelectCallBack CallBack){
		callBack =  CallBack;
		fartherPos = FartherPos;
		childPos = ChildPos;
		this.food = food;
		tvName.setText(food.getDishName());
		// Example: price 12.5 with a null unit gives "￥12.5/份"; a set unit replaces the fallback
		// after the slash.
		tvPrice.setText("￥" + food.getPrice() + "/" + (food.getUnit() == null ? "份" : food.getUnit()));
		// imgSelect mirrors the notDiscount flag: visible when true, gone when false.
		if (food.isNotDiscount()){
			imgSelect.setVisibility(View.VISIBLE);
		}else{
			imgSelect.setVisibility(View.GONE);
		}
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Uses the shared ImageLoader singleton with the caller's display options; the image loads
		// asynchronously.
		imageLoader.displayImage(food.getImageUrl(), imgPic, options);
	}
	
	@Click
	void layoutBack() {
		// The order differs per branch: on unselect the flag is cleared before the callback runs,
		// but on select the callback runs while the flag is still false.
		if (food.isNotDiscount()){
			food.setNotDiscount(false);
			imgSelect.setVisibility(View.GONE);
			callBack.UnSelecet(fartherPos, childPos, food);
		}else{
			callBack.Selecet(fartherPos, childPos, food);
			food.setNotDiscount(true);
			imgSelect.setVisibility(View.VISIBLE);
		}
	}
}
