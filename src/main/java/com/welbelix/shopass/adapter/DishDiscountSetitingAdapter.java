/*
 * Binds each NotDiscountDishDto to a DishDisCountSetingItemView, passing the callback stored by
 * updata and one DishWeekUntil shared by all rows. The callback field is null until updata has
 * been called, so rows drawn before that get no callback.
 */
package com.welbelix.shopass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.shopass.callback.DishDiscountSetintCallBack;
import com.welbelix.shopass.itemview.DishDisCountSetingItemView;
import com.welbelix.shopass.itemview.DishDisCountSetingItemView_;
import com.welbelix.shopass.model.NotDiscountDishDto;
import com.welbelix.shopass.until.DishWeekUntil;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Not-discount settings (days and time span); choose dishes, edit and delete go to the callback.
 */
@EBean
public class DishDiscountSetitingAdapter extends ABSAdapter<NotDiscountDishDto> {
	@RootContext
	Context context;
	private DishDiscountSetintCallBack callBack;
	/**
	 * Created once with the adapter and handed to every row instead of being built per getView
	 * call, so all rows share the same instance.
	 */
	private final DishWeekUntil weekUntil = new DishWeekUntil();

	public void updata(List<NotDiscountDishDto> list, DishDiscountSetintCallBack callBack) {
		this.callBack = callBack;
		upData(list);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		DishDisCountSetingItemView item = view == null ? DishDisCountSetingItemView_.build(context) : (DishDisCountSetingItemView) view;
		item.init(listData.get(i), callBack, weekUntil);
		return item;
	}
}
