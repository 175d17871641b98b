/*
 * Carries one boolean print-success flag, given to the constructor and changeable through
 * setPrintSuess.
 */
package com.welbelix.shopass.EvenBus;

public class PrinterState {
	private boolean isPrintSuess;

	public boolean isPrintSuess() {
		return isPrintSuess;
	}

	public void setPrintSuess(boolean isPrintSuess) {
		this.isPrintSuess = isPrintSuess;
	}

	public PrinterState(boolean isPrintSuess) {
		super();
		this.isPrintSuess = isPrintSuess;
	}
}
