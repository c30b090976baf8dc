/*
 * Adds the list of courses, each parsed as a Location.
 */
package com.ixbetia.eagle.net.response;

import java.util.List;

public class VenuesResponse extends BaseResponse {
    private List<Location> venues;

    public List<Location> getVenues() {
        return venues;
    }
}
