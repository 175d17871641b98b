/*
 * A brand with an id, a name and its Restaurant list. Only the restaurant list can be replaced.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class Brand {
    private String Id;
    private String Name;
    private List<Restaurant> RestaurantList;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public List<Restaurant> getRestaurantList() {
        return RestaurantList;
    }

    /**
     * Stores the given list itself, so later changes to that list show here.
     */
    public void setRestaurantList(List<Restaurant> restaurantList) {
        RestaurantList = restaurantList;
    }
}
