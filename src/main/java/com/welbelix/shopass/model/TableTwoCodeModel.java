/*
 * Holds the same four properties as CheckTwoCodeModel plus a "select" flag, all with plain
 * accessors and no validation. The strings start null and both booleans start false.
 */
package com.welbelix.shopass.model;

public class TableTwoCodeModel {
    private String CodeID;
    private String DeskID;
    private String DeskName;
    private boolean State;

    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        // Here the parameter name matches the field exactly, so "this." is required; the other
        // setters rely on differing case instead.
        this.select = select;
    }

    public String getDeskID() {
        return DeskID;
    }

    public void setDeskID(String deskID) {
        DeskID = deskID;
    }

    public String getCodeID() {
        return CodeID;
    }

    public void setCodeID(String codeID) {
        CodeID = codeID;
    }

    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }

    public String getDeskName() {
        return DeskName;
    }

    public void setDeskName(String deskName) {
        DeskName = deskName;
    }
}
