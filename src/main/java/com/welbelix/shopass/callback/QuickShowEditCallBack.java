/*
 * QuickEditCallBack and QuickDelectCallBack hooks, each given a QuickMenu and its position.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.QuickMenu;

public interface QuickShowEditCallBack {

	public void QuickEditCallBack(QuickMenu model,int Position);
	public void QuickDelectCallBack(QuickMenu model,int Position);
}
