/*
 * Plain view model for a list row, holding a title, content, id, local creation time and a row
 * kind; toInt gives each kind a number.
 */
package com.ixbetia.eagle.ui.view_model.base;

/**
 * a common list item view model
 */
public class CommonListItemModel {
    public enum ItemType {
        TOP_HEADER_PROGRESS,
        TOP_HEADER_COMPLETE,
        COMMON_ITEM,
        SECTION_HEADER,
        COMMON_ITEM_BAT,
        TOP_HEADER_BAT,
        TOP_DAY_REPORT,
        INSIGHT_COMMON_ITEM,
        BOTTOM_LOADING,
        DAY_REPORT_SWING_ITEM;

        /**
         * SECTION_HEADER has no case, so it falls to the default and returns 10. The other nine
         * kinds map to 1 through 9, so all ten results are different.
         */
        public int toInt() {
            switch (this) {
                case TOP_HEADER_PROGRESS:
                    return 1;
                case TOP_HEADER_COMPLETE:
                    return 2;
                case COMMON_ITEM:
                    return 3;
                case COMMON_ITEM_BAT:
                    return 4;
                case TOP_HEADER_BAT:
                    return 5;
                case TOP_DAY_REPORT:
                    return 6;
                case INSIGHT_COMMON_ITEM:
                    return 7;
                case BOTTOM_LOADING:
                    return 8;
                case DAY_REPORT_SWING_ITEM:
                    return 9;
                default:
                    return 10;
            }
        }
    }

    public String title;

    public String content;

    /**
     * A new row is a common item unless its kind is set otherwise.
     */
    public ItemType itemType = ItemType.COMMON_ITEM;

    public long id;

    /**
     * time stamp of local item
     */
    public long clientCreate;
}
