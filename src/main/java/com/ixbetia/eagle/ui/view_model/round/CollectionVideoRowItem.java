/*
 * Row card that groups collection items under the GameReportVideoItem view type; its list starts
 * empty.
 */
package com.ixbetia.eagle.ui.view_model.round;

import java.util.ArrayList;

public class CollectionVideoRowItem extends GameReportVideoItem {

    public ArrayList<CollectionBaseItem> collections = new ArrayList<>();

    public CollectionVideoRowItem(int type) {
        super(type);
    }
}
