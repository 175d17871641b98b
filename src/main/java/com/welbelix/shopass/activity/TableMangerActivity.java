/*
 * Declares an empty public class with no fields or methods.
 */
package com.welbelix.shopass.activity;

public class TableMangerActivity {}
