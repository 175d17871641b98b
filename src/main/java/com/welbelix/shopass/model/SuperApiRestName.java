/*
 * Holds a single read-only name.
 */
package com.welbelix.shopass.model;

public class SuperApiRestName {
    private String Name;

    public String getName() {
        return Name;
    }
}
