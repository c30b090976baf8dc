/*
 * History row card for driving entries that adds nothing beyond the view type.
 */
package com.ixbetia.eagle.ui.view_model.round;

public class HistoryDrivingRowItem extends HistoryBaseRowItem {

    public HistoryDrivingRowItem(int type) {
        super(type);
    }
}
