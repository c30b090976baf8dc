/*
 * Card item that only forwards its view type to BaseCardItem.
 */
package com.ixbetia.eagle.ui.view_model.round;

import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;

public class HistoryBaseItem extends BaseCardItem {

    public HistoryBaseItem(int type) {
        super(type);
    }

}
