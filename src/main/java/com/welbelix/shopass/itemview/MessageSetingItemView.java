/*
 * Shows one message type's name and its bell setting in a messagestateitem_layout row.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.model.MessageState;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.messagestateitem_layout)
public class MessageSetingItemView extends RelativeLayout{
	
	@ViewById(R.id.tvName)
	TextView tvName;
	
	@ViewById(R.id.tvState)
	TextView tvState;

	public MessageSetingItemView(Context context) {
		super(context);
	}
	
	public void init(MessageState messageState){
		tvName.setText(messageState.getMessagTypeName());
		// Only bellType 1 maps to "无限响铃" (unlimited ringing). Every other value, including 0 or an
		// unknown code, shows "一次响铃" (ring once).
		tvState.setText(messageState.getBellType()==1?"无限响铃":"一次响铃");
	}
}
