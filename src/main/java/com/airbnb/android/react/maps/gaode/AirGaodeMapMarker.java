/*
 * A marker child of the map view. While it is attached it holds one AMap Marker placed at its
 * coordinate. Removing it takes that marker off and drops the handle, so getFeature returns null
 * again.
 */
package com.airbnb.android.react.maps.gaode;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A marker child of {@link AirGaodeMapView}. The clustering fields are kept by the map view:
 * clusterState 0 free, 2 absorbed into another marker; clusterChildren the markers this one
 * absorbed.
 */
public class AirGaodeMapMarker extends AirGaodeMapFeature {

    public LatLng coordinate;
    public boolean prioritized;
    public int clusterState;
    public int neighborCount;
    public final List<AirGaodeMapMarker> clusterChildren = new ArrayList<>();

    private String identifier;
    private Marker marker;

    public AirGaodeMapMarker(Context context) {
        super(context);
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public void addToMap(AMap map) {
        // coordinate must be set before this call. The returned handle is kept so that
        // removeFromMap can take this exact marker off later.
        marker = map.addMarker(new MarkerOptions().position(coordinate));
    }

    @Override
    public void removeFromMap(AMap map) {
        // The null check makes removal do nothing if the marker was never added or was already
        // removed, so calling it twice is harmless.
        if (marker != null) {
            marker.remove();
            // Clearing the handle lets getFeature report that the marker is off the map.
            marker = null;
        }
    }

    @Override
    public Object getFeature() {
        return marker;
    }
}
