/*
 * Declares an empty class with no fields or methods.
 */
package com.welbelix.shopass.contor;

public class PayOrderChangeData {
}
