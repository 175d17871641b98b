/*
 * Holds AID, OID and PayUrl, the same three values AlipayOrder and its base class also declare,
 * with plain accessors.
 */
package com.welbelix.shopass.model;

public class AlipayScan {
	private String AID;
	private String OID;
	private String PayUrl;
	public String getPayUrl() {
		return PayUrl;
	}
	public void setPayUrl(String payUrl) {
		PayUrl = payUrl;
	}
	public String getAID() {
		return AID;
	}
	public void setAID(String aID) {
		AID = aID;
	}
	public String getOID() {
		return OID;
	}
	public void setOID(String oID) {
		OID = oID;
	}

	
}
