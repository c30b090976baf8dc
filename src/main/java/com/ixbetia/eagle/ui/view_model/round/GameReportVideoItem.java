/*
 * Card item that only forwards its view type to BaseCardItem; CollectionVideoRowItem and
 * HighlightVideoRowItem extend it.
 */
package com.ixbetia.eagle.ui.view_model.round;

import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;

public class GameReportVideoItem extends BaseCardItem {

    public GameReportVideoItem(int type) {
        super(type);
    }

}
