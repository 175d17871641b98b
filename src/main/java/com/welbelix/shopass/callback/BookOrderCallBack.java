/*
 * Listener for actions on one reservation entry. Each method gets the RestReservationAppListDTO
 * and its list position, and IsEat also carries a boolean flag.
 */
package com.welbelix.shopass.callback;

import com.welbelix.shopass.model.RestReservationAppListDTO;

public interface BookOrderCallBack {

	public void Refuse(RestReservationAppListDTO model,int pos);
	public void Accept(RestReservationAppListDTO model,int pos);
	public void IsEat(RestReservationAppListDTO model,int pos,boolean iseat);
	public void TimeOut(RestReservationAppListDTO model,int pos);
	public void EditMarkFromShop(RestReservationAppListDTO model,int pos);
}
