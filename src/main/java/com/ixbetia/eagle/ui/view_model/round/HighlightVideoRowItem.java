/*
 * Row card holding a list of MediaDataItem videos, starting empty, under the GameReportVideoItem
 * view type.
 */
package com.ixbetia.eagle.ui.view_model.round;

import java.util.ArrayList;
import java.util.List;

public class HighlightVideoRowItem extends GameReportVideoItem {

    public List<MediaDataItem> videos = new ArrayList<>();

    public HighlightVideoRowItem(int type) {
        super(type);
    }
}
