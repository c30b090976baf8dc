/*
 * Sends analytics identities on a user switch. When the sub user's id differs from the main
 * user's, both users are identified with the sub user first, so the main user is always the last
 * one passed to AnalyticsTracker.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;

public class UserSwitchTracker {

    private static final String TAG = UserSwitchTracker.class.getCanonicalName();

    public static void switchUser(User mainUser, User subUser) {

        if (!subUser.getId().equals(mainUser.getId())) {
            Logger2.log(TAG, "track sub user Event need to change mixpanel user");
            AnalyticsTracker.identifyUser(subUser);
            AnalyticsTracker.identifyUser(mainUser);
        }else {
            AnalyticsTracker.identifyUser(mainUser);
        }
    }
}
