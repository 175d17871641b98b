/*
 * Groups a list of SATableDto entries under an area name, together with an int AlreadSelect; each
 * field has only a plain getter and setter.
 */
package com.welbelix.shopass.modeldiancai;

import java.util.List;

public class SATableArea {
	private int AlreadSelect;
	private String AreaName;
	private  List<SATableDto>  SaTableList;
	public String getAreaName() {
		return AreaName;
	}
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
	public List<SATableDto> getSaTableList() {
		return SaTableList;
	}
	public void setSaTableList(List<SATableDto> saTableList) {
		SaTableList = saTableList;
	}

	public int getAlreadSelect() {
		return AlreadSelect;
	}

	public void setAlreadSelect(int alreadSelect) {
		AlreadSelect = alreadSelect;
	}
}
