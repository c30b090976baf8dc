/*
 * Base class for rows in a coach-plan list. It holds an ItemType tag for the row's kind and two
 * separate long identifiers, id and _id, with plain accessors. Subclasses such as EvalDetail
 * inherit the tag and both ids.
 */
package com.ixbetia.eagle.data.entity;

public class CoachPlanItem {
    /**
     * A new item is tagged COMMON_ITEM until a caller changes the field.
     */
    public ItemType itemType = ItemType.COMMON_ITEM;

    public enum ItemType
    {
        COMMON_ITEM,
        SINGLE_PLAN,
        PLAN_LIST,
        NEXT_PLAN,
        TRAININGPLAN,
        RECOMMENDREPORT,
        RECOMMENDPLAN,
        PLAN_DRILL,
        PLAN_VIEW_HISTORY,
        PLAN_HISTORY_DATE,
        PLAN_HISTORYINFO,
        COMMON_TITLE,
        TEST_CONTENT;

        /**
         * Maps each kind to a fixed integer that does not follow declaration order. SINGLE_PLAN,
         * PLAN_LIST and TRAININGPLAN have no case and return -1 through the default branch, so
         * those three share one value.
         */
        public int toInt()
        {
            switch(this)
            {
                case COMMON_ITEM:
                    return 1;
                case NEXT_PLAN:
                    return 2;

                case PLAN_DRILL:
                    return 3;
                case RECOMMENDREPORT:
                    return 4;
                case RECOMMENDPLAN:
                    return 5;
                case PLAN_VIEW_HISTORY:
                    return 6;
                case PLAN_HISTORY_DATE:
                    return 7;
                case PLAN_HISTORYINFO:
                    return 8;
                case COMMON_TITLE:
                    return 9;
                case TEST_CONTENT:
                    return 10;
                default:
                    return -1;
            }
        }
    }

    protected long id;
    /**
     * Separate from id above; the two accessor pairs read and write different fields.
     */
    protected long _id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
