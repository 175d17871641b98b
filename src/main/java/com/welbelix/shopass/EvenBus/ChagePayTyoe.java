/*
 * Holds one boolean flag, false until setChange is called.
 */
package com.welbelix.shopass.EvenBus;

public class ChagePayTyoe {

	private boolean isChange;

	public boolean isChange() {
		return isChange;
	}

	public void setChange(boolean isChange) {
		this.isChange = isChange;
	}

}
