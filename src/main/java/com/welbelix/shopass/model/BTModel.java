/*
 * Pairs a name with an address string and an isChoose flag for one entry of a selectable list;
 * neither string is validated.
 */
package com.welbelix.shopass.model;

public class BTModel {
	private String BTName;
	private String BTAdr;
	private boolean isChoose;
	public String getBTName() {
		return BTName;
	}
	public void setBTName(String bTName) {
		BTName = bTName;
	}
	public String getBTAdr() {
		return BTAdr;
	}
	public void setBTAdr(String bTAdr) {
		BTAdr = bTAdr;
	}
	public boolean isChoose() {
		return isChoose;
	}
	public void setIsChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	
	
}
