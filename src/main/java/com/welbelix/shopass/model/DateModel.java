/*
 * A named item with a choose flag. Both can be read and written, and the flag starts false.
 */
package com.welbelix.shopass.model;

public class DateModel {
    private String dataName;
    private boolean choose;

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
