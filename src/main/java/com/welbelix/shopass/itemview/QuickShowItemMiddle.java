/*
 * Middle row of the quick-menu list that shows a QuickMenu's name and RMB-prefixed price. Edit and
 * delete taps are passed to a QuickShowEditCallBack with the menu and position that init stored.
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

@EViewGroup(R.layout.quickshow_itemmiddle)
public class QuickShowItemMiddle  extends RelativeLayout{

	private QuickMenu menu;
	private QuickShowEditCallBack back;
	@ViewById 
	TextView tvPrice,tvModify;
	@ViewById 
	TextView tvName;
	@StringRes
	String RMB;
	private int pos;
	public QuickShowItemMiddle(Context context) {
		super(context);
	}
    
	@Click
	void tvModify(){
		// Taps that arrive before init, or after init was given a null callback, are dropped.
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
		// pos is only stored and handed back in the callbacks; nothing here checks it against a
		// list.
		tvName.setText(menu.getName());
		tvPrice.setText(RMB+DoubleAdd.getmun(menu.getPrice()));
	}
	
}
