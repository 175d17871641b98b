/*
 * Shows one dish name in a row inflated from goodcodedish_item. The constructors only pass their
 * arguments on, and init copies the dish name into tvName, which the annotation binds by id.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.EXDish;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.goodcodedish_item)
public class GoodsCodeDishItemView extends LinearLayout{
	/**
	 * This field stays null until the annotation's binding has run after inflation; init depends
	 * on it.
	 */
	@ViewById
	TextView tvName;
	public GoodsCodeDishItemView(Context context) {
		super(context);
	}

	public GoodsCodeDishItemView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public GoodsCodeDishItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The dish name is shown as given, and a null name clears the text.
	 */
	public void init(EXDish d){
		tvName.setText(d.getDishName());
	}
}
