/*
 * Holds a path and an update-content string; both accessors store and return values unchanged,
 * null until set.
 */
package com.welbelix.shopass.model;

public class UpDataModel {
    private String Path;
    private String UpdateContent;

    public String getUpdateContent() {
        return UpdateContent;
    }

    public void setUpdateContent(String updateContent) {
        UpdateContent = updateContent;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }
}
