/*
 * Carries one success flag fixed at construction, though setSuess can still change it later.
 */
package com.welbelix.shopass.EvenBus;

/**
 * 
 * 无单后的接口返回结果
 * 
 *
 */
public class EventNoBill {
	private boolean isSuess;

	public EventNoBill(boolean isSuess) {
		super();
		this.isSuess = isSuess;
	}

	public boolean isSuess() {
		return isSuess;
	}

	public void setSuess(boolean isSuess) {
		this.isSuess = isSuess;
	}
}
