/*
 * Wraps a string map of request data with an app key, version, user ID and city ID filled in from
 * the shared AppContext at construction; the method name stays null until setMethod is called.
 */
package com.welbelix.shopass.model;

import com.welbelix.shopass.core.AppContext;

import java.util.HashMap;

public class RequestModel {

    private String AppKey;
    private String Version;
    private String UserID;
    private String Method;
    private HashMap<String,String> Data;
    private String CityID;

    /**
     * Stores the caller's map itself, not a copy, so later changes to it show in getData; context
     * values are read once here and do not follow later context changes.
     */
    public RequestModel(HashMap<String,String> map){
        this.Data = map;
        AppKey = AppContext.getInstance().getAppId();
        Version = AppContext.getInstance().getCurrentVersion();
        // With no member user the ID becomes an empty string rather than null.
        UserID = AppContext.getInstance().getMemberUser()== null ?"":
                    AppContext.getInstance().getMemberUser().getId();
        CityID = "";
    }
    public String getAppKey() {
        return AppKey;
    }

    public void setAppKey(String appKey) {
        AppKey = appKey;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public HashMap<String, String> getData() {
        return Data;
    }

    public void setData(HashMap<String, String> data) {
        Data = data;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }
}
