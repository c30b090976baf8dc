/*
 * Groups the favorite swings returned by the interactor into club sections. Each section gets a
 * header carrying the first swing's maker, model and club type, followed by one favorite row per
 * swing, numbered downward. Swings whose maker, model and both club types are all zero are pooled
 * under a title-cased course-club label; all others are keyed by the formatted club_type_1.
 * Section order follows HashMap iteration, not the order the swings arrived in.
 */
package com.ixbetia.eagle.ui.view_model.util;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistoryTopBatHeaderItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistorySwingsListItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DateFormatUtil;
import unnamed.HistorySwingInteractor;
import unnamed.ImpactScoreHelper;
import unnamed.StringUtils;

public class HistoryFavoriteSwingDataHelper extends ImpactScoreHelper {
    public void handleFavoriteSwingData(HistorySwingInteractor interactor, long user_id, long not_used, List<CommonListItemModel> itemModels, long filterClubType) {
        itemModels.clear();
        long receiveTime = System.currentTimeMillis();
        // filterClubType is forwarded to the interactor; the not_used parameter is never read.
        List<Swing> swings = interactor.getSwings(user_id,receiveTime, filterClubType);

        Map<String, List<Swing>> swingsMap = new HashMap<String, List<Swing>>();
        for (int i = 0; i < swings.size(); i++) {
            Swing swing = swings.get(i);
            String typeString = "";
            if (swing.getMaker_id()==0&&swing.getModel_id()==0&&swing.getClub_type_1()==0&&swing.getClub_type_2()==0) {
                typeString = StringUtils.toTitleCase(ZeppApplication.getAppContext().getString(R.string.s_course_club));
            }else {
                typeString = DBManager.getInstance().formatClubType(swing.getClub_type_1());
            }
            List<Swing> swingList= null;
            // The first swing with a label creates its list; later swings are appended, so order
            // within a section follows the interactor's order.
            if (swingsMap.containsKey(typeString)) {
                swingList = swingsMap.get(typeString);
            }else {
                swingList = new ArrayList<>();
                swingsMap.put(typeString, swingList);
            }
            swingList.add(swing);
        }

        int swing_count = 0;
        int header_count = 0;
        // HashMap iteration order is unspecified, so section order can vary between builds of the
        // same data.
        for (Map.Entry<String, List<Swing>> entry : swingsMap.entrySet()) {
            // Position of this section's header in the list
            int session_position = swing_count + header_count;

            String key = entry.getKey();

            HistoryTopBatHeaderItemModel headerItem = new HistoryTopBatHeaderItemModel();
            headerItem.title = key;
            List<Swing> swingListValue = entry.getValue();
            if(swingListValue!=null&&swingListValue.size()>0){
                Swing singleSwing = swingListValue.get(0);
                headerItem.maker_id = singleSwing.getMaker_id();
                headerItem.model_id = singleSwing.getModel_id();
                headerItem.type1 = singleSwing.getClub_type_1();
            }

            headerItem.itemType = CommonListItemModel.ItemType.SECTION_HEADER;
            itemModels.add(headerItem);
            header_count++;
            // Swing List
            if(entry.getValue().size()>0) {
                List<Swing> swings4List = entry.getValue();
                // count starts at the section size, so three swings are titled "#3|", "#2|" and
                // "#1|" in list order.
                int count = swings4List.size();
                for(Swing swing : swings4List){
                    HistorySwingsListItemModel itemModel = new HistorySwingsListItemModel();
                    itemModel.isFavorite = true;
                    itemModel.title = "#" + count + "|";
                    // session_position equals the header's index because itemModels was cleared
                    // first. For example, with a first section of two swings, the headers sit at 0
                    // and 3 (two swings plus one header).
                    handleCommonValue(itemModel, swing, session_position, user_id);
                    itemModel.content = DateFormatUtil.formatSessionDateTime(swing.getClient_created(), swing.getClient_hour());
                    itemModels.add(itemModel);

                    // swing_count and header_count together track how many items this method has
                    // added, which yields the next section's header position.
                    swing_count++;
                    count--;
                }
            }
        }
    }
}
