/*
 * Read-only answer whose three getters return the parsed user, settings and club array as they
 * are.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.GolfSettings;

/**
 * Answer to a sign-in: the user with their golf settings and clubs.
 */
public class UserInfoResponse extends BaseResponse {
    private User user;
    private GolfSettings golf_settings;
    /**
     * Entries use the Clubs type nested in FetchClubsResponse; the array is null when absent.
     */
    private FetchClubsResponse.Clubs[] golf_clubs;

    public User getUser() {
        return user;
    }

    public GolfSettings getGolf_settings() {
        return golf_settings;
    }

    public FetchClubsResponse.Clubs[] getGolf_clubs() {
        return golf_clubs;
    }
}
