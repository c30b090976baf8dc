/*
 * Base for history row cards that passes the view type to BaseCardItem; the round and driving rows
 * extend it.
 */
package com.ixbetia.eagle.ui.view_model.round;

import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;

public class HistoryBaseRowItem extends BaseCardItem {

    public HistoryBaseRowItem(int type) {
        super(type);
    }
}
