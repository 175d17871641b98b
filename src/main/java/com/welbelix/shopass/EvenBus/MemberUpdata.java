/*
 * Declares an empty class with no fields or methods.
 */
package com.welbelix.shopass.EvenBus;

public class MemberUpdata {

}
