/*
 * Heading row of the quick-menu list that only shows a QuickMenu's name; init must run after
 * tvName is bound.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.QuickMenu;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.quickshow_itemtop)
public class QuickShowItemTop extends LinearLayout {

	public QuickShowItemTop(Context context) {
		super(context);
	}

	@ViewById
	TextView tvName;
	

	public void init(QuickMenu menu) {
		tvName.setText(menu.getName());
	}

}
