/*
 * Groups two lists, one of RAManagDTO and one of AllTableManagerModel. Each is stored by reference
 * with no copy or check, returned as is, and null until set.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class WaiterLists {
    private List<RAManagDTO> RAManagList;


    private List<AllTableManagerModel> RADeskList;

    public List<RAManagDTO> getRAManagList() {
        return RAManagList;
    }

    public void setRAManagList(List<RAManagDTO> rAManagList) {
        RAManagList = rAManagList;
    }

    public List<AllTableManagerModel> getRADeskList() {
        return RADeskList;
    }

    public void setRADeskList(List<AllTableManagerModel> rADeskList) {
        RADeskList = rADeskList;
    }
}
