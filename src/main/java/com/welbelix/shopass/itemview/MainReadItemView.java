/*
 * Binds a TableModel to the list row for read messages: the desk name and the content text fill
 * two labels. The birthday and VIP icons follow the model's flags, unless the account's scene mode
 * is 3, which hides both.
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

@EViewGroup(R.layout.mainreaditem)
public class MainReadItemView extends LinearLayout {
	@ViewById
	TextView           tvName;
	@ViewById
	TextView           tvTime;
	@ViewById
	ImageView imgBri;
	@ViewById
	ImageView imgVip;
	public MainReadItemView(Context context) {
		super(context);
	}
	/**
	 * The tvTime label gets the model's content text here; the unread row instead puts the message
	 * time in tvTime and the content in its own label.
	 */
	public void init(TableModel model) {
		tvName.setText(model.getDeskName());
		tvTime.setText(model.getContent());
		// Scene mode is read from the AppContext singleton on every bind. Mode 3 hides both icons
		// whatever the model's flags say.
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
