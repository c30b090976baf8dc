/*
 * History row card for round entries that adds nothing beyond the view type.
 */
package com.ixbetia.eagle.ui.view_model.round;

public class HistoryRoundRowItem extends HistoryBaseRowItem {

    public HistoryRoundRowItem(int type) {
        super(type);
    }

}
