/*
 * Base class for map-child views: a subclass puts its own map object on an AMap in addToMap, takes
 * it off in removeFromMap, and returns it from getFeature between the two calls.
 */
package com.airbnb.android.react.maps.gaode;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.facebook.react.views.view.ReactViewGroup;

/**
 * A child view of {@link AirGaodeMapView} that puts one map object (a marker, a line...) on the
 * map while it is attached and takes it off again when removed.
 */
public abstract class AirGaodeMapFeature extends ReactViewGroup {

    public AirGaodeMapFeature(Context context) {
        super(context);
    }

    /**
     * Called with the live map once the view joins it; the subclass keeps the handle it gets back
     * so that removeFromMap can find it.
     */
    public abstract void addToMap(AMap map);

    public abstract void removeFromMap(AMap map);

    /** The map object this view stands for, null while it is not on a map. */
    public abstract Object getFeature();
}
