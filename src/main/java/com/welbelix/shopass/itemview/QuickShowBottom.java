/*
 * Row of a quick-menu list that shows a QuickMenu's name and price and forwards edit and delete
 * taps to a QuickShowEditCallBack, together with the item and its position. init supplies menu,
 * pos and the callback, so taps do nothing until it has run.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.QuickShowEditCallBack;
import com.welbelix.shopass.model.QuickMenu;
import com.welbelix.shopass.until.DoubleAdd;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.quickshow_itembottom)
public class QuickShowBottom  extends RelativeLayout{

	private QuickMenu menu;
	private QuickShowEditCallBack back;
	@ViewById 
	TextView tvPrice,tvModify;
	@ViewById 
	TextView tvName;
	@StringRes
	String RMB;
	private int pos;
	public QuickShowBottom(Context context) {
		super(context);
	}
    
	@Click
	void tvModify(){
		// When no callback was given the tap is simply ignored.
		if (back!=null) {
			back.QuickEditCallBack(menu, pos);
		}
	}
    
	@Click
	void tvDelect(){
		if (back!=null) {
			back.QuickDelectCallBack(menu, pos);
		}
	}
	
	public void init(QuickMenu menu, int pos,
			QuickShowEditCallBack QuickEditCallBack) {
		this.menu = menu;
		this.back = QuickEditCallBack;
		this.pos = pos;
		tvName.setText(menu.getName());
		// RMB is a string resource placed directly before the formatted price.
		tvPrice.setText(RMB+DoubleAdd.getmun(menu.getPrice()));
	}
	
}
