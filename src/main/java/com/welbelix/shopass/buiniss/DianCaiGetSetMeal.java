/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.welbelix.shopass.buiniss;

public class DianCaiGetSetMeal {
}
