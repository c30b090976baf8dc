/*
 * Declares one operation, fetchClubs, whose outcome is reported through the ClubsCallback family.
 * It also declares two enums whose value strings form parts of a club picture name.
 */
package com.ixbetia.eagle.domain.repository;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.net.response.FetchClubsResponse;

/**
 * The user's clubs: fetched from the server into the local database. Also names the size and
 * scale of the club pictures the server offers ("…l@2x.png").
 */
public interface ClubsRepository {

    /**
     * Returns nothing, so the outcome does not come back through this call.
     */
    void fetchClubs(User currentUser);

    /** Told how fetching the clubs from the server ended. */
    interface ClubsCallback {
        void onSuccess(FetchClubsResponse response);

        void onError();
    }

    /** The clubs callback under the name the repositories use. */
    interface FetchClubsCallback extends ClubsCallback {
    }

    /** The clubs callback under the name the club list screen uses, which calls the error onFailure. */
    interface Callback extends ClubsCallback {
        void onFailure();

        /**
         * Maps the shared onError to onFailure. An implementer of Callback then writes only
         * onSuccess and onFailure, and code holding it as a ClubsCallback still reaches onFailure.
         */
        @Override
        default void onError() {
            onFailure();
        }
    }

    /** The picture's resolution, the "@Nx" of its name. */
    enum CLUB_IMAGE_RES_LEVEL {
        /**
         * value holds only the digit, so X2 gives "2" and the caller adds the "@" before it and
         * the "x" after it.
         */
        X1("1"), X2("2"), X3("3");

        public final String value;

        CLUB_IMAGE_RES_LEVEL(String value) {
            this.value = value;
        }
    }

    /** The picture's scale, the letter before "@": small or large. */
    enum CLUB_IMAGE_SCALE_LEVEL {
        SMALL("s"), LARGE("l");

        public final String value;

        CLUB_IMAGE_SCALE_LEVEL(String value) {
            this.value = value;
        }
    }
}
