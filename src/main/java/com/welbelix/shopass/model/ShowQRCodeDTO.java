package com.welbelix.shopass.model;

import java.util.List;

/**
 * A scanned code as GetCodeState reads it: State tells whether it is bound; a bound code carries
 * what the bound-code screens show (CodeType, ShowContent, Phone), and a hot-sale code (7) its
 * Dishes.
 */
public class ShowQRCodeDTO {
    private boolean State;
    private int CodeType;
    private String ShowContent;
    private String Phone;
    private List<EXDish> Dishes;

    public boolean isState() {
        return State;
    }

    public int getCodeType() {
        return CodeType;
    }

    public String getShowContent() {
        return ShowContent;
    }

    public String getPhone() {
        return Phone;
    }

    public List<EXDish> getDishes() {
        return Dishes;
    }
}
