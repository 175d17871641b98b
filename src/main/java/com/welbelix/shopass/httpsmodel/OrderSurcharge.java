/*
 * Declares an order surcharge type that holds no fields or methods.
 */
package com.welbelix.shopass.httpsmodel;

public class OrderSurcharge {
}
