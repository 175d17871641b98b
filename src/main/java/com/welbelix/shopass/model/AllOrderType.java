/*
 * Groups ClassTypeModel entries into custom and system lists; nothing here checks each entry's own
 * IsCustom flag against the list it is in.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class AllOrderType {
	private List<ClassTypeModel> CustomDtos;
	private List<ClassTypeModel> SystemTypeDtos;
	public List<ClassTypeModel> getCustomDtos() {
		return CustomDtos;
	}
	public void setCustomDtos(List<ClassTypeModel> customDtos) {
		CustomDtos = customDtos;
	}
	public List<ClassTypeModel> getSystemTypeDtos() {
		return SystemTypeDtos;
	}
	public void setSystemTypeDtos(List<ClassTypeModel> systemTypeDtos) {
		SystemTypeDtos = systemTypeDtos;
	}
	
	
}
