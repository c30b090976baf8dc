package com.ixbetia.eagle.ui.view_model.history;

import android.graphics.drawable.Drawable;

import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;

/**
 * Row of the day report list: a day report or a single session of that day.
 */
public class HistoryDayReportListItemModel extends CommonListItemModel {
    public Drawable bitmap;
    public boolean isDayReport;
    public boolean isChecked;
}
