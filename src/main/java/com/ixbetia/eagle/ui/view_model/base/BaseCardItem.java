/*
 * Serializable base for card list entries, carrying an id and an itemType chosen from the numbered
 * constants below; the type is set through the constructor.
 */
package com.ixbetia.eagle.ui.view_model.base;

import java.io.Serializable;

/**
 * define public card item class
 */
public class BaseCardItem implements Serializable {
    public long id;

    /**
     * Meant to hold one of the constants 1 to 14, which adapters can compare against; the
     * constructor does not check the value.
     */
    public int itemType;

    /**
     * text item in collections
     */
    public static final int EMPTY_DATA = 1;

    /**
     * title item in collections
     */
    public static final int TITLE_VIEW = 2;

    /**
     * video collection view
     */
    public static int VIDEO_COLLECTIONS = 3;

    /**
     * album view
     */
    public static final int ALBUM = 4;
    /**
     * round view
     */
    public static final int ROUND = 5;
    public static final int DRIVIN_RANGE = 6;

    public static int HITHLITHT_VIDEO = 7;

    public static int NONE_COLLECTION = 8;

    public static final int TITLE_COLLECTION = 9;

    public static final int TITLE_HIGHLIGHT = 10;

    public static int MARKER_VIDEO = 11;

    public static int MARKER_CAPTURE = 12;

    public static int MARKER_SWING = 13;

    public static int VIDEO_EDITING = 14;

    /**
     * Takes only the type; id keeps its default of 0 until the caller assigns it.
     */
    public BaseCardItem(int itemType) {
        this.itemType = itemType;
    }
}
