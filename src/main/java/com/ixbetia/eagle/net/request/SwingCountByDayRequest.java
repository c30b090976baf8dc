/*
 * Requests daily swing counts between two times under the main user's token. It names a sub-user
 * only when the id passed in is not the main user's.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;

public class SwingCountByDayRequest {
    public String filter = "all";
    public String auth_token;
    public Long start_date;
    public Long end_date;
    public Long subuser_generated_id;

    public SwingCountByDayRequest(Long startDate, Long endDate, long userId) {
        auth_token = UserManager.getInstance().getMainUser().getAuthentication_token();
        start_date = startDate;
        end_date = endDate;
        // For example, when userId equals the main user's id, or when no stored User matches it,
        // subuser_generated_id stays null and no sub-user is named.
        if(userId !=  UserManager.getInstance().getMainUserId() ) {
            User user = DBManager.getInstance().findUserById(userId);
            if(user != null) {
                subuser_generated_id = user.getGenerated_id();
            }
        }

    }

}
