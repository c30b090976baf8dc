/*
 * Saves per-day swing counts for a user and removes stored days in the requested date range that
 * the response no longer lists. It then posts a SwingCountsByDayEvent whose first argument is true
 * on status 200 and false otherwise.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.SwingCountInfo;

import java.util.HashSet;
import java.util.List;

import unnamed.SwingCountsByDayEvent;
import unnamed.EventBus;

public class FetchSwingCountsByDayResponse extends BaseResponse {
    public List<SwingCountInfo> swing_info;
    /**
     * Scratch set of dates from the current response, cleared at the start of each successful
     * call.
     */
    public HashSet<String> tmpHashSet = new HashSet<>();

    public void handleSwingCountByDayResponse(long user_id, String start_date, String end_date) {
        if (this.getStatus() == 200) {
            tmpHashSet.clear();
            List<SwingCountInfo> sci = swing_info;
            if (sci != null) {
                for (SwingCountInfo si:sci) {
                    si.setUser_id(user_id);
                    tmpHashSet.add(si.getDate());
                }
                DBManager.getInstance().saveSwingCountInfos(swing_info);

                // Each stored date in the range that is missing from the set is deleted by passing
                // it as both start and end; a null list clears the whole range instead.
                List<SwingCountInfo> swls = DBManager.getInstance().listSwingCountInfos(start_date, end_date, user_id);
                for (SwingCountInfo si : swls) {
                    if (!(tmpHashSet.contains(si.getDate()))) {
                        DBManager.getInstance().deleteSwingCountInfos(si.getDate(), si.getDate(), user_id);
                    }
                }
            } else {
                DBManager.getInstance().deleteSwingCountInfos(start_date, end_date, user_id);
            }
            EventBus.getDefault().post(new SwingCountsByDayEvent(true, start_date, end_date, user_id));
        } else {
            EventBus.getDefault().post(new SwingCountsByDayEvent(false, start_date, end_date, user_id));
        }
    }
}
