/*
 * Passes a DeskModel together with a TextView to the listener's select method.
 */
package com.welbelix.shopass.callback;

import android.widget.TextView;

import com.welbelix.shopass.model.DeskModel;

public interface ChangeTableCallBack {
	
	public void select(TextView tv_change_table,DeskModel model);

}
