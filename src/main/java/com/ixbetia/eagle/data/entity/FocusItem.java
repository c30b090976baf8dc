/*
 * Holds one focus list row in public fields, filled by the four-argument constructor for a focus
 * row or left empty for the header.
 */
package com.ixbetia.eagle.data.entity;

/**
 * One row of the focus list: 1 the header, 2 a focus with its key, name, title and icon.
 */
public class FocusItem {
    /**
     * Neither constructor sets itemType, so it stays 0 until the caller assigns 1 or 2.
     */
    public int itemType;
    public String key;
    public String name;
    public String title;
    public int imageId;

    public FocusItem() {
    }

    public FocusItem(String key, String name, String title, int imageId) {
        this.key = key;
        this.name = name;
        this.title = title;
        this.imageId = imageId;
    }
}
