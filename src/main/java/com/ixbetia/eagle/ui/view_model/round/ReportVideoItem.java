/*
 * Card item marked Serializable that only forwards its view type to BaseCardItem.
 */
package com.ixbetia.eagle.ui.view_model.round;

import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;

import java.io.Serializable;

public class ReportVideoItem extends BaseCardItem implements Serializable {


    public ReportVideoItem(int type) {
        super(type);
    }

}
