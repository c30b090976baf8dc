/*
 * Builds the list of one day's swings for a user and club type. Swings are numbered downward from
 * a total, and handleHistoryDayReportData then puts a day-report header at the top. The clientHour
 * and totalSize fields carry state from the swing pass to the header pass, so the header must be
 * built after the swing items, on the same instance.
 */
package com.ixbetia.eagle.ui.view_model.util;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.DaySummary;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingCountInfo;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistoryDayReportListItemModel;
import com.ixbetia.eagle.util.HistorySortType;

import java.util.List;

import unnamed.DateFormatUtil;
import unnamed.DayReportFragment;
import unnamed.ImpactScoreHelper;
import unnamed.ViewDefaults;

/**
 * History day report data data helper
 */

public class HistoryDayReportDataHelper extends ImpactScoreHelper {

    /**
     * Set to the compact date of the chosen day, then overwritten with each processed swing's
     * client hour. After a non-empty pass it holds the last processed swing's hour, which the
     * header uses as its id.
     */
    long clientHour = 0;
    /**
     * The total shown in the header and the starting number for the swing rows.
     */
    long totalSize = 0;

    /**
     * Numbering starts at the day summary's swing count and drops by one for each swing. It starts
     * at 0 when no summary exists for that day.
     */
    public void queryLoaclSwingByDay(List<CommonListItemModel> commonListItemModels, long sId, long clientCreated, long clubType) {
        commonListItemModels.clear();
        List<Swing> swings = DBManager.getInstance().listSwingsOnDay(sId, clientCreated, (int)clubType, true);
        // The creation time is formatted as a compact date and parsed back into millis, and that
        // value is the key for the day summary lookup.
        Long datehourConvert = Long.valueOf(DateFormatUtil.formatCompactDate(clientCreated));
        long dayReportDateCreate = DateFormatUtil.parseCompactDateMillis(String.valueOf(Long.valueOf(datehourConvert)));
        DaySummary daySummary = DBManager.getInstance().findDaySummary(sId, dayReportDateCreate);
        long count = 0;
        if (null != daySummary) {
            count = daySummary.getSwing_count();
        }
        for (int i = 0; i < swings.size(); i++) {
            Swing swing = swings.get(i);
            HistoryDayReportListItemModel historyDayReportListItemModel = new HistoryDayReportListItemModel();
            // A zero client hour is replaced with a fixed value on the swing object itself before
            // it is formatted.
            if(Long.valueOf(swing.getClient_hour()) == 0) {
                swing.setClient_hour(2015113010L);
            }
            historyDayReportListItemModel.title = "#" + count + " | ";

            handleCommonValue(historyDayReportListItemModel, swing, 0, sId);
            commonListItemModels.add(historyDayReportListItemModel);
            count --;
        }

    }

    /**
     * The clientCreated argument is first tried as a swing sid. When a swing is found, its
     * creation time picks the day instead.
     */
    public void handleHistoryDayreportDataWithCommonItem(List<CommonListItemModel> commonListItemModels, long sId, long clientCreated, long clubType) {
        commonListItemModels.clear();
        Swing swingSelected = DBManager.getInstance().findSwingBySid(clientCreated);
        if(swingSelected != null) {
            clientCreated = swingSelected.getClient_created();
        }
        List<Swing> swings = DBManager.getInstance().listSwingsOnDay(sId, clientCreated, (int)clubType, true);
        clientHour = Long.valueOf(DateFormatUtil.formatCompactDate(clientCreated));
        long dayReportDateCreate = DateFormatUtil.parseCompactDateMillis(String.valueOf(clientHour));
        // A cached total per user is reused; a miss caches the day's swing count.
        Integer totalSwingSizeResult = DayReportFragment.dayTotals.get(sId);
        // A cached total of zero or more is used as is. A cached zero still goes on to the
        // sort-type fallbacks below.
        if (totalSwingSizeResult != null && totalSwingSizeResult >=0){
            totalSize = totalSwingSizeResult;
        } else{
            totalSize = swings.size();
            DayReportFragment.dayTotals.put(sId, (int) totalSize);
        }

        // A zero total falls back, depending on the sort type, to the day summary's swing count or
        // to the swing count stored under the compact date string. Any other sort type keeps zero.
        if(ViewDefaults.defaultSortType == HistorySortType.BY_DAY) {
            if(totalSize ==0){
                DaySummary daySummary = DBManager.getInstance().findDaySummary(sId, dayReportDateCreate);
                totalSize = daySummary != null ? daySummary.getSwing_count() : 0;
            }
        } else if(ViewDefaults.defaultSortType == HistorySortType.BY_CALENDAR) {
            if(totalSize ==0){
                SwingCountInfo swingCountInfo = DBManager.getInstance().findSwingCountInfo(String.valueOf(clientHour), sId);
                totalSize = swingCountInfo != null ? swingCountInfo.getSwing_count() : 0;
            }
        }

        // Rows are numbered down from the total, and the loop stops once the count reaches zero.
        // For example, a total of 2 with 5 swings yields only #2 and #1.
        long count = totalSize;

        for (int i = 0; i < swings.size(); i++) {
            Swing swing = swings.get(i);
            HistoryDayReportListItemModel historyDayReportListItemModel = new HistoryDayReportListItemModel();
            // The hour is tracked on each iteration so the header id matches the last row built.
            if(Long.valueOf(swing.getClient_hour()) == 0) {
                swing.setClient_hour(2015113010L);
                clientHour = swing.getClient_hour();
            } else {
                clientHour = swing.getClient_hour();
            }
            historyDayReportListItemModel.title = "#" + count + " | ";

            handleCommonValue(historyDayReportListItemModel, swing, 0, sId);
            historyDayReportListItemModel.itemType = CommonListItemModel.ItemType.DAY_REPORT_SWING_ITEM;
            commonListItemModels.add(historyDayReportListItemModel);
            count --;
            if(count <= 0) {
                break;
            }
        }
    }

    /**
     * The order is required: the item pass sets clientHour and totalSize, and the header pass
     * reads them.
     */
    public void handleHistoryDayReportData(long sId, long clientCreated, List<CommonListItemModel> commonListItemModels, long clubType) {
        handleHistoryDayreportDataWithCommonItem(commonListItemModels, sId, clientCreated, clubType);
        handleHistoryDayReportWithTopHeader(sId, commonListItemModels);
    }

    /**
     * A header is added only when at least one row exists. A day-report item already at index 0 is
     * removed first, so repeated calls do not stack headers.
     */
    private void handleHistoryDayReportWithTopHeader(long sId, List<CommonListItemModel> commonListItemModels) {
        HistoryDayReportListItemModel itemModel = new HistoryDayReportListItemModel();
        if (commonListItemModels.size() > 0) {
            CommonListItemModel firstItem = commonListItemModels.get(0);
            if (firstItem instanceof HistoryDayReportListItemModel) {
                if(((HistoryDayReportListItemModel) firstItem).isDayReport) {
                    commonListItemModels.remove(0);
                }
            }
            itemModel.id = clientHour;
            itemModel.itemType = CommonListItemModel.ItemType.TOP_DAY_REPORT;
            itemModel.isDayReport = true;

            itemModel.title = ZeppApplication.getAppContext().getString(R.string.str_common_day_report).toUpperCase();
            // The content joins the month and day formatted from clientHour, the total-swings
            // label and totalSize.
            itemModel.content = DateFormatUtil.formatMonthDayFromCompact(itemModel.id)
                    + "|" + ZeppApplication.getAppContext().getString(R.string.str_common_totalswings)
                    + ": " + totalSize;
            itemModel.bitmap = ZeppApplication.getAppContext().getResources().getDrawable(R.drawable.training_history_swinglist_dayreport);
            commonListItemModels.add(0, itemModel);
        }

    }
}
