/*
 * Select and unselect hooks for a group, given one position, or for one item, given two positions.
 */
package com.welbelix.shopass.callback;

public interface RewardMangerCallBack {

	public void selectAll(int position);
	public void  unSelectAll(int position);
	public void selectOneTable(int position,int p);
	public void  unSelectOneTable(int position,int p);
	
}
