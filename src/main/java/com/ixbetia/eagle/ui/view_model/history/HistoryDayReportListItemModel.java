/*
 * Reuses every swing row field and adds one flag to tell the day's report row from its swing rows.
 */
package com.ixbetia.eagle.ui.view_model.history;

/**
 * Row of the day report list: a day report, or a swing row of that day.
 */
public class HistoryDayReportListItemModel extends HistorySwingsListItemModel {
    public boolean isDayReport;
}
