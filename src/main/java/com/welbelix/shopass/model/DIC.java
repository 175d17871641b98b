/*
 * Plain string key and value pair held in TKey and TValue, with no check for null or repeated
 * keys.
 */
package com.welbelix.shopass.model;

public class DIC {
	private String TKey;
	private String TValue;

	public String getTKey() {
		return TKey;
	}

	public void setTKey(String tKey) {
		TKey = tKey;
	}

	public String getTValue() {
		return TValue;
	}

	public void setTValue(String tValue) {
		TValue = tValue;
	}

	

}
