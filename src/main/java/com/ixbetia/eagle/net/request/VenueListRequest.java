/*
 * Holds the venue search parameters: a center given as a list of doubles, an integer radius, and a
 * sport type that is 1 unless set.
 */
package com.ixbetia.eagle.net.request;

import java.util.List;

public class VenueListRequest {
    private List<Double> center;
    private int radius;
    private int sport_type = 1;

    public void setCenter(List<Double> center) {
        this.center = center;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setSport_type(int sport_type) {
        this.sport_type = sport_type;
    }
}
