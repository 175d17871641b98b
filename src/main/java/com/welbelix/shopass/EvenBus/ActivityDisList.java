/*
 * Holds one list of strings, null until set; the getter returns the stored reference, not a copy.
 */
package com.welbelix.shopass.EvenBus;

import java.util.List;

public class ActivityDisList {
    private List<String> appDisCountDetails;

    public List<String> getAppDisCountDetails() {
        return appDisCountDetails;
    }

    public void setAppDisCountDetails(List<String> appDisCountDetails) {
        this.appDisCountDetails = appDisCountDetails;
    }
}
