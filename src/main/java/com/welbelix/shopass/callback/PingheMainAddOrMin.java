/*
 * Interface with no methods, so implementing it adds no behaviour.
 */
package com.welbelix.shopass.callback;

	public interface PingheMainAddOrMin {    

}
