/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.welbelix.shopass.model;

public class RangeReward {
}
