/*
 * Listener with five hooks, each receiving the affected TableMsg, for select-all, click-select,
 * subtract, add and weight changes.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.TableMsg;

public interface BuffetCallBack {

		public void selectAll(TableMsg model);
	
	    public void clickSelect(TableMsg model);
	    
		public void bufferMin(TableMsg model);
		
		public void bufferAdd(TableMsg model);
		
		public void buffModifyWeight(TableMsg model);
}
