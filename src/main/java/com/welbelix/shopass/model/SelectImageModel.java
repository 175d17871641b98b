/*
 * Pairs an image URL with an add flag, both read and written through accessors.
 */
package com.welbelix.shopass.model;

/**
 * 选菜页面的列表数据类型
 */

public class SelectImageModel {

    // 图片Url
    private String ImageUrl;
    /**
     * Explicit false matches Java's default.
     */
    private boolean add = false;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
