package com.welbelix.shopass.mqtt;

/**
 * Exception indicating a persistence fault.
 */
public class PersistenceException extends Exception {
	/**
	 * A fixed value keeps serialized instances readable after recompiling.
	 */
	private static final long serialVersionUID = 5326458803268855071L;
	
	/**
	 * @param message The failure message for this exception
	 */
	public PersistenceException(String message) {
		super(message);
	}
}
