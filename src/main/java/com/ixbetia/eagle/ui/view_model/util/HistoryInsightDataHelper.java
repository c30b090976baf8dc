/*
 * Builds the insights history list. Index 0 is a top header showing this week's swing count
 * against a threshold of 30. After it come past weekly insights grouped under month headers.
 * Insights are keyed by the first six digits of their Monday value, and a reverse-ordered TreeMap
 * puts the largest key first.
 */
package com.ixbetia.eagle.ui.view_model.util;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Insight;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistoryInisghtsListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistoryTopHeaderItemModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.DateFormatUtil;
import unnamed.ImpactScoreHelper;

public class HistoryInsightDataHelper extends ImpactScoreHelper {
    public void handleHistoryInsightData(long user_id, List<CommonListItemModel> itemModels, long maker_id) {
        itemModels.clear();
        // itemModels was just cleared, so this always adds a new top header at index 0 rather than
        // reusing one.
        handleInsightThisWeekData(itemModels, user_id);

        Map<String, List<Insight>> insightMaps;
        Calendar calendar = Calendar.getInstance();
        // The week start is computed from today's date, with month + 1 because Calendar.MONTH is
        // zero-based; maker_id is narrowed to int.
        List<Insight> insights = DBManager.getInstance().listInsights(user_id,DateFormatUtil.getWeekStartInt(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DAY_OF_MONTH)), (int) maker_id);
        // Reversed string comparison makes a larger six-digit key sort first, which matches
        // numeric order only while all keys have the same length.
        insightMaps = new TreeMap<String, List<Insight>>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o2.compareTo(o1);
            }
        });

        for (int i = 0; i < insights.size(); i++) {
            Insight insight = insights.get(i);
            // The Monday value must have at least six digits, or substring throws. Insights keep
            // the database order within each group.
            String key = String.valueOf(insight.getMonday()).substring(0, 6);

            List<Insight> insightList = null;
            if (insightMaps.containsKey(key)) {
                insightList = insightMaps.get(key);
            }else {
                insightList = new ArrayList<>();
                insightMaps.put(key, insightList);
            }
            insightList.add(insight);
        }

        for (Map.Entry<String, List<Insight>> entry : insightMaps.entrySet()) {
            // The six-digit key is turned into a month-year label for the section header.
            String key = DateFormatUtil.formatMonthYear(entry.getKey());
            HistoryTopHeaderItemModel itemModel = new HistoryTopHeaderItemModel();
            itemModel.title = key;
            itemModel.itemType = CommonListItemModel.ItemType.SECTION_HEADER;
            itemModels.add(itemModel);

            for (Insight insigh : entry.getValue()) {
                HistoryInisghtsListItemModel insigthItem = new HistoryInisghtsListItemModel();
                insigthItem.title = ZeppApplication.getAppContext().getString(R.string.str_common_zepp_insights);
                insigthItem.content = DateFormatUtil.formatWeekRange(insigh.getMonday());
                insigthItem.itemType = CommonListItemModel.ItemType.INSIGHT_COMMON_ITEM;
                // The row id is the insight's Monday value, the same value shown as a week range
                // in content.
                insigthItem.id=insigh.getMonday();
                itemModels.add(insigthItem);
            }



        }


    }

    /**
     * When the list is non-empty, index 0 is reused and cast to HistoryTopHeaderItemModel, so it
     * must hold that type or the cast throws.
     */
    public void handleInsightThisWeekData(List<CommonListItemModel> itemModels, long user_id) {
        HistoryTopHeaderItemModel itemModel;
        if (itemModels.size() > 0) {
            itemModel = (HistoryTopHeaderItemModel) itemModels.get(0);
        } else {
            itemModel = new HistoryTopHeaderItemModel();
            itemModels.add(itemModel);
        }

        // A count taken with true decides between complete and progress. For example, 32 with true
        // and 25 with false gives the complete type with the unsynced message.
        int currentSwingCount = DBManager.getInstance().countSwingsInWeek(user_id,true);
        if (currentSwingCount >= 30) {
            itemModel.itemType = CommonListItemModel.ItemType.TOP_HEADER_COMPLETE;
            int realCurrentSwingCount = DBManager.getInstance().countSwingsInWeek(user_id,false);
            if(realCurrentSwingCount>=30){
                itemModel.content = ZeppApplication.getAppContext().getString(R.string.str_common_insights_arriving_des);
            }else{
                itemModel.content = ZeppApplication.getAppContext().getString(R.string.s_this_report_currently_has_unsynced);
            }
        } else {
            itemModel.itemType = CommonListItemModel.ItemType.TOP_HEADER_PROGRESS;
        }
        // In the progress branch content is not touched, so a reused header keeps its previous
        // text; count is set in both branches.
        itemModel.count = currentSwingCount;
    }
}
