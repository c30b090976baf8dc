/*
 * Connects the React Native view tree to AirGaodeMapView. Children are not added as ordinary
 * Android children; they are kept in the map view's feature list. pushEvent sends the map's events
 * to JavaScript, addressed by the view's React id.
 */
package com.airbnb.android.react.maps.gaode;

import android.view.View;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * React Native view manager of {@link AirGaodeMapView}: creates the map view, hands its children
 * on as map features and sends the map's events to JavaScript.
 */
public class AirGaodeMapManager extends ViewGroupManager<AirGaodeMapView> {

    @Override
    public String getName() {
        // The name under which React Native registers this view manager.
        return "AirGaodeMap";
    }

    @Override
    protected AirGaodeMapView createViewInstance(ThemedReactContext context) {
        // Passes itself in so that the map view can call pushEvent later.
        return new AirGaodeMapView(context, this);
    }

    /**
     * addView, getChildCount, getChildAt and removeViewAt all go through the feature list. If only
     * some of them did, React's indexes would stop matching the features.
     */
    @Override
    public void addView(AirGaodeMapView parent, View child, int index) {
        parent.addFeature(child, index);
    }

    @Override
    public int getChildCount(AirGaodeMapView view) {
        return view.getFeatureCount();
    }

    @Override
    public View getChildAt(AirGaodeMapView view, int index) {
        return view.getFeatureView(index);
    }

    @Override
    public void removeViewAt(AirGaodeMapView parent, int index) {
        parent.removeFeature(index);
    }

    void pushEvent(ThemedReactContext context, View view, String name, WritableMap data) {
        // The view's id is the React tag, so the event only arrives once React has set that id.
        context.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), name, data);
    }
}
