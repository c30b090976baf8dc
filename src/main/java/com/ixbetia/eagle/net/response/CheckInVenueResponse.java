/*
 * Adds the checked-in course, null when the answer carries none.
 */
package com.ixbetia.eagle.net.response;

public class CheckInVenueResponse extends BaseResponse {
    private Location venue;

    public Location getVenue() {
        return venue;
    }
}
