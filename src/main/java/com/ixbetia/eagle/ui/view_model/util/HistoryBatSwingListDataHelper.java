/*
 * Builds the swing list for one club. Swings are grouped into dated sections, newest first, and
 * each section header is followed by swing rows numbered downward. When any row exists, a bat
 * header carrying the average score, names and image is inserted at the top. Row contents come
 * from handleCommonValue in the shared base.
 */
package com.ixbetia.eagle.ui.view_model.util;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.BatSummary;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistoryDayReportListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistoryTopBatHeaderItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistoryTopHeaderItemModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.AverageLabelProvider;
import unnamed.ClubRepository;
import unnamed.DateFormatUtil;
import unnamed.ImpactScoreHelper;
import unnamed.StringUtils;

/**
 * History bat swing list info data helper
 */

public class HistoryBatSwingListDataHelper extends ImpactScoreHelper {

    /**
     * The descending comparator makes iteration start at the largest key, so the newest section
     * comes first.
     */
    public Map<Long, List<Swing>> batListSwingData = new TreeMap<>(new Comparator<Long>() {
        @Override
        public int compare(Long o1, Long o2) {
            if(o1 > o2) {
                return -1;
            } else if(o1 < o2){
                return 1;
            } else {
                return 0;
            }
        }
    });
    
    /**
     * This map is a field and is cleared on each call, so sections hold only this call's swings;
     * swings with the same creation time are skipped.
     */
    public void handleHistoryBatSwingListData(long sId, long clientHour, Club club, List<CommonListItemModel> modelList, long type) {
        // Both the caller's list and the section map are cleared, so a repeated call does not
        // append to earlier results.
        modelList.clear();
        batListSwingData.clear();
        int position = 0;
        long needShowTime = System.currentTimeMillis();
        // The current time is passed as the query's time bound, and the club type is narrowed to
        // int.
        List<Swing> swings = ClubRepository.getInstance().querySwings(sId, needShowTime, club, (int)type);
        for (Swing swing : swings) {
            // The section key is the client hour with its last two digits removed, for example
            // 2015113010 / 100 = 20151130. The key is later formatted as the section title.
            Long key = swing.getClient_hour() / 100L;
            if (!batListSwingData.containsKey(key)) {
                List<Swing> swingList = new ArrayList<>();
                swingList.add(swing);
                batListSwingData.put(key, swingList);
            } else {
                List<Swing> swingList = batListSwingData.get(key);
                boolean isDuplicate = false;
                for (Swing swingItem : swingList) {
                    // Within one section, a swing whose creation time equals that of a swing
                    // already kept is dropped.
                    if (swingItem.getClient_created() == swing.getClient_created()) {
                        isDuplicate = true;
                        break;
                    }
                }
                if (!isDuplicate){
                    swingList.add(swing);
                }
            }
        }

        int itemCount = 0;
        int swingIndex = 0;
        for(Map.Entry<Long, List<Swing>> entry : batListSwingData.entrySet()) {
            Long key = entry.getKey();
            List<Swing> value = entry.getValue();

            // swings and headers added before this section
            int itemPosition = swingIndex + position;
            HistoryTopHeaderItemModel topHeaderItemModel = new HistoryTopHeaderItemModel();
            // The count is taken after duplicates are dropped, so it matches the number of rows
            // that follow this header.
            topHeaderItemModel.count = value.size();
            if(value.size() > 0) {
                Swing swing = value.get(0);
                // The header id is the creation time of the section's first kept swing.
                topHeaderItemModel.id = swing.getClient_created();
            }
            topHeaderItemModel.title = DateFormatUtil.formatDateWithYear(key);
            topHeaderItemModel.itemType = CommonListItemModel.ItemType.SECTION_HEADER;
            modelList.add(topHeaderItemModel);
            position ++;

            // Numbering restarts in each section and counts down, so a section of 3 swings gives
            // rows #3, #2 and #1.
            itemCount = value.size();
            for (Swing swing : value) {
                HistoryDayReportListItemModel historyDayReportListItemModel = new HistoryDayReportListItemModel();
                // The prefix is set before handleCommonValue, which appends the club name to it.
                historyDayReportListItemModel.title = "#" + itemCount + "|" + topHeaderItemModel.title + " ";
                handleCommonValue(historyDayReportListItemModel, swing, itemPosition, sId);

                modelList.add(historyDayReportListItemModel);
                swingIndex ++;
                itemCount --;
            }
        }

        HistoryTopBatHeaderItemModel topBatHeaderItemModel = new HistoryTopBatHeaderItemModel();
        // The header is added only when at least one section was built. The club must be non-null
        // here because its fields are read.
        if (modelList.size() > 0) {
            topBatHeaderItemModel.score = ClubRepository.getInstance().getAverageScore(sId, club.getMaker_id(),
                    club.getModel_id(), club.getType1(), club.getType2());
            topBatHeaderItemModel.valueUnit = AverageLabelProvider.getInstance().getAverageLabel();
            topBatHeaderItemModel.id = 0L;
            topBatHeaderItemModel.itemType = CommonListItemModel.ItemType.TOP_HEADER_BAT;
            if(club.getMaker_id() == 0 && club.getModel_id() == 0 && club.getType1() == 0 && club.getType2() == 0) {
                topBatHeaderItemModel.title = StringUtils.toTitleCase(ZeppApplication.getAppContext().getString(R.string.s_course_club));
            } else {
                topBatHeaderItemModel.title = DBManager.getInstance().formatClubType(club.getType1());
            }
            topBatHeaderItemModel.content = club.getMaker_name();
            topBatHeaderItemModel.content02 = club.getModel_name();

            List<BatSummary> batSummaries = ClubRepository.getInstance().queryBatSummariesByType(club.getMaker_id(),club.getModel_id(),club.getType1(),club.getType2());
            // A bat summary's large thumbnail is preferred, with the club's own thumbnail URL as
            // the fallback.
            if(batSummaries != null && batSummaries.size() > 0 ) {
                BatSummary batSummary = batSummaries.get(0);
                topBatHeaderItemModel.imageUrl = batSummary.getLarge_thumbnail();
            } else {
                topBatHeaderItemModel.imageUrl = club.getThumbnail_url();
            }
            // Inserted at index 0 after the sections are built, so every section item moves down
            // by one position.
            modelList.add(0,topBatHeaderItemModel);
        }
    }
}
