/*
 * Wraps a list of DishItems set once in the constructor; no method reads it back.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class KebPremealSetSAKoubeiDishInput {

    private List<DishItems> DishList;

    public KebPremealSetSAKoubeiDishInput(List<DishItems> dishList) {
        DishList = dishList;
    }
}
