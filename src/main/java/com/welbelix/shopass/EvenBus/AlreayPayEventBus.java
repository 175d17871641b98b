/*
 * Pairs two string identifiers, OID and AID, set by the constructor and replaceable through
 * setters; neither is null-checked.
 */
package com.welbelix.shopass.EvenBus;

public class AlreayPayEventBus {

	private String OID;
	private String AID;

	public AlreayPayEventBus(String oID, String aID) {
		super();
		OID = oID;
		AID = aID;
	}

	public String getOID() {
		return OID;
	}

	public void setOID(String oID) {
		OID = oID;
	}

	public String getAID() {
		return AID;
	}

	public void setAID(String aID) {
		AID = aID;
	}

}
