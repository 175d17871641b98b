/*
 * Holds one read-only dish name.
 */
package com.welbelix.shopass.modeldiancai;

public class FailureDish {
    private String DishName;

    public String getDishName() {
        return DishName;
    }
}
