/*
 * Binds a TableModel to the list row for unread messages: desk name, message time and content each
 * fill their own label. The birthday and VIP icons are shown or hidden from the model's flags,
 * except in scene mode 3, where both are hidden.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.TableModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.mainunreaditem)
public class MainUnReadItemView extends LinearLayout {

	@ViewById
	TextView           tvName;
	@ViewById
	TextView  tvTime;
	@ViewById
	TextView tvContent;
	@ViewById
	ImageView imgBri;
	@ViewById
	ImageView imgVip;
	public MainUnReadItemView(Context context) {
		super(context);
	}
	/**
	 * The views must already be bound by the layout inflation before this runs, or the field
	 * accesses fail.
	 */
	public void init(TableModel model) {
		tvName.setText(model.getDeskName());
		tvTime.setText(model.getMessageTime());
		tvContent.setText(model.getContent());
		// Both branches set every icon's visibility, so a recycled row never keeps the icon state
		// of the model it showed before.
		if(AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getSceneMode() == 3){
			imgBri.setVisibility(View.GONE);
			imgVip.setVisibility(View.GONE);
		}else{
			if(model.isBrithday()){
				imgBri.setVisibility(View.VISIBLE);
			}else {
				imgBri.setVisibility(View.GONE);
			}
			if(model.isVip()){
				imgVip.setVisibility(View.VISIBLE);
			}else {
				imgVip.setVisibility(View.GONE);
			}
		}
	}

}
