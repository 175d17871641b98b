/*
 * Mutable data holder for a code ID, desk ID, desk name and a boolean state, read and written only
 * through plain getters and setters with no validation. A new instance has null strings and a
 * false state until the setters run.
 */
package com.welbelix.shopass.model;

public class CheckTwoCodeModel {
    private String CodeID;
    private String DeskID;
    private String DeskName;
    private boolean State;

    public CheckTwoCodeModel() {
    }

    public String getCodeID() {
        return CodeID;
    }

    /**
     * The parameter differs from the field only in case, so this assigns the field; renaming the
     * parameter to CodeID would turn it into a self-assignment.
     */
    public void setCodeID(String codeID) {
        CodeID = codeID;
    }

    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }

    public String getDeskID() {
        return DeskID;
    }

    public void setDeskID(String deskID) {
        DeskID = deskID;
    }

    public String getDeskName() {
        return DeskName;
    }

    public void setDeskName(String deskName) {
        DeskName = deskName;
    }


}
