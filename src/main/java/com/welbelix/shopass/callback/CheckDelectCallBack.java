/*
 * Single-method listener that receives a TableMsg through QuickEditCallBack.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.TableMsg;

public interface CheckDelectCallBack {

	public void QuickEditCallBack(TableMsg model);
}
