/*
 * Request body holding the coordinate array for a map image, stored by reference.
 */
package com.ixbetia.eagle.net.request;

public class MapImageRequest {

    private double[] coordinates;

    public void setCoordinates(double[] coordinates) {
        this.coordinates = coordinates;
    }
}
