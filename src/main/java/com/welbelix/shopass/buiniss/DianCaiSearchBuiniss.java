/*
 * Searches table areas by table name, and finds a table by its desk id and marks it as chosen.
 */
package com.welbelix.shopass.buiniss;

import com.welbelix.shopass.modeldiancai.SATableArea;
import com.welbelix.shopass.modeldiancai.SATableDto;

import java.util.ArrayList;
import java.util.List;

public class DianCaiSearchBuiniss {

	/**
	 * 搜索
	 *
	 */
	public  List<SATableArea> search(String key, List<SATableArea> array){
		// Spaces are removed and letters upper-cased on both sides, so " a 1" matches a table
		// named "A1 ".
		key = key.replace(" ", "").toUpperCase();
		if ("".equals(key)) {
			// A blank key returns the caller's own list, not a copy.
			return array;
		}
		// Each area with a match becomes a new area object holding only its name and the matching
		// tables; areas without a match are left out.
		List<SATableArea> resultData = new ArrayList<SATableArea>();
		List<SATableDto> tempSaTableDtos = null;
		for (int i = 0; i < array.size(); i++) {
			SATableArea saTableArea = array.get(i);
			SATableArea tempArea = null;
			List<SATableDto> array2 = saTableArea.getSaTableList();
			for (int j = 0; j < array2.size(); j++) {
				SATableDto dto = array2.get(j);
				String dtoName = dto.getName();
				dtoName = dtoName.replace(" ", "").toUpperCase();
				// 名称匹配
				if (dtoName.contains(key)) {
					if (tempArea == null) {
						tempArea = new SATableArea();
						tempArea.setAreaName(saTableArea.getAreaName());
						tempSaTableDtos = new ArrayList<SATableDto>();
					}
					// 添加匹配项
					tempSaTableDtos.add(dto);
					tempArea.setSaTableList(tempSaTableDtos);
				}
			}
			if (tempArea != null) {
				resultData.add(tempArea);
			}

		}
		return resultData;
	}

	/**
	 * Returns the first table whose desk id equals id and sets its chosen flag on the shared
	 * object; returns null when none match.
	 */
	public SATableDto getTable(String id, List<SATableArea> array){

		for (int i = 0; i < array.size(); i++) {
			SATableArea saTableArea = array.get(i);
			List<SATableDto> array2 = saTableArea.getSaTableList();
			for (int j = 0; j < array2.size(); j++) {
				SATableDto dto = array2.get(j);
				String dtoName = dto.getDeskID();
				if(dtoName.equals(id)){
					dto.setChoosed(true);
					return dto;
				}
			}

		}
		return null;
	}


}
