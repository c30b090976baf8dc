/*
 * Request for insights older than an optional date, authenticated with the main user's token and
 * the device identifier without any suffix.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;

import unnamed.AppForegroundUtils;

public class FetchInsightRequest extends BaseRequest {

    public Long subuser_generated_id;
    public String sport_type = "golf";
    public String auth_token;

    public Long before_date;
    public Long insight_count;

    public FetchInsightRequest(long user_id, Long before_date/*nullable*/, long count) {
        super();
        auth_token = UserManager.getInstance().getMainUser().getAuthentication_token();
        device_identifier = AppForegroundUtils.DEVICE_IDENTIFIER;
        // The main user's id is compared with equals against the boxed user_id; for anyone else,
        // the stored user's generated id is used.
        if (!UserManager.getInstance().getMainUser().getId().equals(user_id)) {
            User user = DBManager.getInstance().findUserById(user_id);
            subuser_generated_id = user.getGenerated_id();
        }
        this.before_date = before_date;
        // A count of 0 leaves insight_count null instead of setting it to 0.
        if (count != 0)
        {
            insight_count = count;
        }

    }
}
