/*
 * Pairs a name with a list of RAPlatformAdminPermissionDTO objects. The list is held by reference:
 * the getter returns it and the setter stores it as passed, so changes made through either
 * reference are shared.
 */
package com.welbelix.shopass.model;

import java.util.List;

public class RARestAssistant {
    private String Name;
    /**
     * The field shares its name with its element type; the type name inside List<> still resolves
     * to the class.
     */
    private List<RAPlatformAdminPermissionDTO> RAPlatformAdminPermissionDTO;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<RAPlatformAdminPermissionDTO> getRAPlatformAdminPermissionDTO() {
        return RAPlatformAdminPermissionDTO;
    }

    public void setRAPlatformAdminPermissionDTO(List<RAPlatformAdminPermissionDTO> rAPlatformAdminPermissionDTO) {
        RAPlatformAdminPermissionDTO = rAPlatformAdminPermissionDTO;
    }
}
