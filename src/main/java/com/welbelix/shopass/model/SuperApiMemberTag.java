/*
 * A member tag with a read-only id and name, plus a choose flag that starts false and can be set.
 */
package com.welbelix.shopass.model;

public class SuperApiMemberTag {
    private String Id;
    private String Name;
    private boolean choose;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
