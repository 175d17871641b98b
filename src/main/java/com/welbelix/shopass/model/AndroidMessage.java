/*
 * Carries a message with an id, a business type code and a string-to-string map of extras. Only
 * the message text has a setter.
 */
package com.welbelix.shopass.model;

import java.util.HashMap;

public class AndroidMessage {
    private String iD;
    private String Message;
    private int BusinessType;
    private HashMap<String, String> ExtraDictionary;

    public String getiD() {
        return iD;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getBusinessType() {
        return BusinessType;
    }

    /**
     * Returns the stored map itself, not a copy, so changes a caller makes alter this message.
     */
    public HashMap<String, String> getExtraDictionary() {
        return ExtraDictionary;
    }
}
