/*
 * Request for day summaries dated before a given date, which adds a sub-user generated ID only
 * when the requested user is not the main user.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;

public class DaySummariesRequest {
    public String before_date;
    public int summary_count;
    public String subuser_generated_id;

    public DaySummariesRequest(final long userId, final String before_date, final int summaryCount) {
        User user = DBManager.getInstance().findUserById(userId);
        // The ids are compared with equals, so they match by value rather than by reference; for
        // the main user subuser_generated_id stays null.
        if (!user.getId().equals(UserManager.getInstance().getMainUser().getId())){
            this.subuser_generated_id = String.valueOf(user.getGenerated_id());
        }
        this.before_date = before_date;
        this.summary_count = summaryCount;
    }
}
