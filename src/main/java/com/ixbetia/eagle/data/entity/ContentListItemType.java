/*
 * Tags the three row kinds of a content list and converts them to and from the integers 0, 1 and
 * 2.
 */
package com.ixbetia.eagle.data.entity;

public enum ContentListItemType
{
    HEADER,
    ITEM_HEADER,
    ITEM;

    public int toInt()
    {
        switch(this)
        {
            case HEADER:
                return 0;
            case ITEM_HEADER:
                return 1;
            case ITEM:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Inverse of toInt for 0 to 2. Any other number, including -1, returns ITEM instead of
     * failing.
     */
    public static ContentListItemType toEnum(int nIndex)
    {
        switch(nIndex)
        {
            case 0:
                return HEADER;
            case 1:
                return ITEM_HEADER;
            case 2:
                return ITEM;
            default:
                return ITEM;
        }
    }
}
