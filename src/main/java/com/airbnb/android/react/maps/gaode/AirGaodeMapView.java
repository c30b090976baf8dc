/*
 * Wraps the AMap MapView as a React Native view. The React constructor creates the map, hooks up
 * gesture detectors and fetches the UI event dispatcher. When the map reports it has loaded,
 * listeners for marker clicks, camera moves, map presses, location and host lifecycle are
 * installed, and from then on they are forwarded as JS events through the manager. Child marker
 * views enter through addFeature into an ordered features list and a Marker-to-view map, which
 * press handling, fitMarkers and clustering read. While a gesture or an animated move runs, a
 * handler polls the visible bounds every 100 ms and emits region changes until the camera listener
 * stops it. Camera commands do nothing before the map has loaded, and after each camera change
 * finishes, markers closer than clusterDistance pixels are merged with a 500 ms animation.
 */
package com.airbnb.android.react.maps.gaode;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.location.Location;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.MotionEventCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.ixbetia.zplcommon.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LatLngBoundsUtil;
import unnamed.ReadableMapUtils;
import unnamed.RegionChangeEvent;

/**
 * Serves as its own location provider: the map calls activate/deactivate through LocationSource,
 * the one-shot client reports back through AMapLocationListener, and OnMapLoadedListener triggers
 * the setup of every other map listener.
 */
public class AirGaodeMapView extends MapView implements AMapLocationListener, AMap.OnMapLoadedListener, LocationSource {

    /**
     * Assigned only by initMap, which only the React constructor calls; the map != null checks in
     * the setters cover views built by the two layout constructors, where it stays null.
     */
    public AMap map;

    /**
     * Kept so destroy can unregister exactly the listener that onMapLoaded registered.
     */
    private LifecycleEventListener lifecycleListener;
    /**
     * True while the host is paused or after destroy, so destroy knows whether onPause still has
     * to be called.
     */
    private boolean paused = false;
    private boolean destroyed = false;
    /**
     * Positions in this list match the indexes React passes to addFeature/removeFeature;
     * markerViews is updated alongside it so each native Marker can be traced back to its view.
     */
    private final List<AirGaodeMapFeature> features = new ArrayList<>();
    private final Map<Marker, AirGaodeMapMarker> markerViews = new HashMap<>();

    private ScaleGestureDetector scaleDetector;
    private GestureDetectorCompat gestureDetector;

    private final int boundsPadding = 50;
    private boolean moveOnMarkerPress = false;

    private ThemedReactContext reactContext;
    private AirGaodeMapManager manager;
    private EventDispatcher eventDispatcher;

    /**
     * Last bounds sent in a region event; the polling runnable compares against it so identical
     * regions are not reported twice.
     */
    private LatLngBounds lastBounds;
    private boolean showsUserLocation = false;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private OnLocationChangedListener locationListener;
    /**
     * True while updateRunnable is queued, which keeps startRegionUpdates and stopRegionUpdates
     * idempotent and stops the runnable from being queued twice.
     */
    private boolean updatePosted = false;
    /**
     * Offset of the desired center point as a fraction of the view size; (0, 0) is the middle of
     * the view.
     */
    public PointF centerAnchor = new PointF(0, 0);
    private boolean isTouching = false;
    private boolean handlePanDrag = false;
    /**
     * Pixel radius used by clusterMarkers; zero or below turns clustering off.
     */
    private float clusterDistance = 0;

    /**
     * Set once by onMapLoaded; every camera command checks it before acting.
     */
    private Boolean mapLoaded = false;

    Handler handler = new Handler();
    /**
     * Polls the visible region while the camera may be moving; because it reposts itself, it runs
     * until stopRegionUpdates removes it.
     */
    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
            // Emits only when the bounds changed since the last event, or when none has been sent
            // yet.
            if (lastBounds == null || LatLngBoundsUtil.boundsDiffer(bounds, lastBounds)) {
                LatLng centerPoint = map.getCameraPosition().target;
                lastBounds = bounds;
                eventDispatcher.dispatchEvent(
                        new RegionChangeEvent(getId(), bounds, centerPoint, true));
            }
            // Reschedules itself for the next 100 ms tick.
            handler.postDelayed(this, 100);
        }
    };

    /**
     * Layout-inflation constructor: does not create the map or the gesture detectors, so map
     * remains null.
     */
    public AirGaodeMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AirGaodeMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Constructor used by the React view manager; it is the only path that sets reactContext,
     * manager, the detectors and the dispatcher.
     */
    public AirGaodeMapView(ThemedReactContext reactContext, AirGaodeMapManager manager) {
        super(reactContext);

        // Forwards the MapView onCreate with no saved state so the map exists before initMap asks
        // for it.
        super.onCreate(null);

        this.reactContext = reactContext;
        this.manager = manager;

        initMap();

        // Captured because inside the anonymous listeners below, this refers to the listener, not
        // the view.
        AirGaodeMapView mapView = this;

        // The start of a pinch begins region polling so zoom changes are reported while they
        // happen.
        scaleDetector = new ScaleGestureDetector(reactContext, new ScaleGestureDetector.SimpleOnScaleGestureListener() {

            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                mapView.startRegionUpdates();
                return true;
            }

        });

        // Double taps and scrolls also start polling; returning false leaves the gesture itself to
        // the map.
        gestureDetector = new GestureDetectorCompat(reactContext, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                mapView.startRegionUpdates();
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {

                // Pan-drag events are sent only when enabled through setHandlePanDrag.
                if (handlePanDrag) sendPanDrag(event2);

                mapView.startRegionUpdates();
                return false;
            }
        });

        // Region events are sent straight to this dispatcher, unlike the other events, which go
        // through manager.pushEvent.
        eventDispatcher = reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();

    }

    /**
     * Idempotent: the map is fetched and configured only the first time.
     */
    private void initMap() {
        if(map == null) {
            map = super.getMap();

            setupMap();
        }
    }

    /**
     * Makes this view the map's location source and the listener for map load, then styles the
     * my-location marker with the bundled icon.
     */
    private void setupMap() {

        map.setLocationSource(this);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.setMyLocationEnabled(true);

        map.setOnMapLoadedListener(this);

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.my_location_icon));

        myLocationStyle.strokeColor(Color.argb(180, 3, 145, 255));//设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(10, 0, 0, 180));//设置圆形的填充颜色
        map.setMyLocationStyle(myLocationStyle);

    }

    /**
     * Creates the location client only if none exists; a repeated call only swaps the listener.
     * The fix is requested once in high-accuracy mode and comes back through onLocationChanged.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(reactContext);
            locationOption = new AMapLocationClientOption();

            locationClient.setLocationListener(this);

            // 设置为只定位一次
            locationOption.setOnceLocation(true);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            locationClient.setLocationOption(locationOption);

            locationClient.startLocation();
        }
    }

    /**
     * Stops and destroys the client and drops the reference, so the next activate builds a fresh
     * one.
     */
    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Runs once the map has loaded. It is skipped after destroy. Otherwise it unblocks the camera
     * commands, tells JS the map is ready, and only now installs the listeners, so no taps or
     * camera events are reported before load.
     */
    @Override
    public void onMapLoaded() {

        if (destroyed) {
            return;
        }

        mapLoaded = true;

        manager.pushEvent(reactContext, this, "onMapReady", new WritableNativeMap());

        AirGaodeMapView mapView = this;

        // Set up marker click handler
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // Markers added to the map in other ways have no view here; they send no events,
                // but the return value below still applies to them.
                AirGaodeMapMarker airGaodeMapMarker = markerViews.get(marker);

                // Emit marker press event on the map view
                if (airGaodeMapMarker != null) {

                    // The first event goes to the map view as onMarkerPress.
                    WritableMap event = coordinateToMap(marker.getPosition());
                    event.putString("action", "marker-press");
                    event.putString("id", airGaodeMapMarker.getIdentifier());

                    manager.pushEvent(reactContext, mapView, "onMarkerPress", event);

                    // Emit marker click on individual child view respectively
                    WritableArray children = new WritableNativeArray();
                    for (AirGaodeMapMarker child : airGaodeMapMarker.clusterChildren) {
                        children.pushString(child.getIdentifier());
                    }

                    WritableMap event1 = coordinateToMap(marker.getPosition());
                    event1.putString("action", "marker-press");
                    event1.putString("id", airGaodeMapMarker.getIdentifier());
                    event1.putArray("children", children);

                    manager.pushEvent(reactContext, markerViews.get(marker), "onPress", event1);

                }

                // Returning false leaves the click to the map's default handling; returning true
                // marks it handled after only the info window is shown.
                if (mapView.moveOnMarkerPress) {

                    return false;

                } else {

                    marker.showInfoWindow();
                    return true;

                }

            }
        });

        // Every camera step is reported directly with true as the last argument, so the polling
        // runnable is stopped to avoid duplicate reports.
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;

                LatLng centerPoint = cameraPosition.target;


                lastBounds = bounds;
                eventDispatcher.dispatchEvent(new RegionChangeEvent(getId(), bounds, centerPoint, true));

                mapView.stopRegionUpdates();
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;

                LatLng centerPoint = cameraPosition.target;

                lastBounds = bounds;
                eventDispatcher.dispatchEvent(new RegionChangeEvent(getId(), bounds, centerPoint, false));

                mapView.stopRegionUpdates();
                mapView.clusterMarkers();
            }
        });

        // Set up general event handlers
        map.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                WritableMap event = coordinateToMap(latLng);
                event.putString("action", "press");
                manager.pushEvent(reactContext, mapView, "onPress", event);

            }
        });

        // Fixes from the map's location layer are sent to JS as onMyLocationChange with a coord
        // object.
        map.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                WritableMap event = new WritableNativeMap();

                WritableMap coord = new WritableNativeMap();
                coord.putDouble("latitude", location.getLatitude());
                coord.putDouble("longitude", location.getLongitude());

                event.putMap("coord", coord);

                manager.pushEvent(reactContext, mapView, "onMyLocationChange", event);
            }
        });

        map.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                WritableMap event = coordinateToMap(latLng);
                event.putString("action", "long-press");
                manager.pushEvent(reactContext, mapView, "onLongPress", event);
            }
        });

        // Pauses and resumes the map with the React host. It locks the same view monitor as the
        // synchronized destroy, so a pause or resume cannot interleave with teardown.
        this.lifecycleListener = new LifecycleEventListener() {
            @Override
            public void onHostResume() {
                // Restores the location layer to the prop value, because onHostPause switched it
                // off unconditionally.
                map.setMyLocationEnabled(showsUserLocation);
                synchronized (mapView) {
                    try {
                        mapView.onResume();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    paused = false;
                }
            }

            @Override
            public void onHostPause() {
                // Switches the location layer off while the host is in the background.
                map.setMyLocationEnabled(false);

                synchronized (mapView) {
                    try {
                        mapView.onPause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    paused = true;
                }
            }

            @Override
            public void onHostDestroy() {
                // onDestroy() is called from destroy()
            }
        };

        reactContext.addLifecycleEventListener(this.lifecycleListener);
    }

    /**
     * Forwards only successful fixes (error code 0) to the map's location layer; failed or null
     * results are dropped with no event.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // 显示系统小蓝点
                locationListener.onLocationChanged(aMapLocation);
            }
        }
    }

    /**
     * A marker is added to the map and recorded at the given index. Any other view is treated as a
     * container, and each of its children is inserted at the same index. As a result, children [a,
     * b] end up in the list as [b, a].
     */
    public void addFeature(View child, int index) {
        // Our desired API is to pass up annotations/overlays as children to the mapview component.
        // This is where we intercept them and do the appropriate underlying mapview action.
        if (child instanceof AirGaodeMapMarker) {
            AirGaodeMapMarker annotation = (AirGaodeMapMarker) child;
            annotation.addToMap(map);
            features.add(index, annotation);
            Marker marker = (Marker) annotation.getFeature();
            markerViews.put(marker, annotation);
        } else {
            ViewGroup children = (ViewGroup) child;
            for (int i = 0; i < children.getChildCount(); i++) {
                addFeature(children.getChildAt(i), index);
            }
        }
    }

    public int getFeatureCount() {
        return features.size();
    }

    public View getFeatureView(int index) {
        return features.get(index);
    }

    /**
     * Removes the list entry and its marker lookup before detaching the feature from the map, so
     * no click or cluster pass can reach a removed view through markerViews.
     */
    public void removeFeature(int index) {
        AirGaodeMapFeature feature = features.remove(index);
        if (feature instanceof AirGaodeMapMarker) {
            markerViews.remove(feature.getFeature());
        }
        feature.removeFromMap(map);
    }

    /**
     * Builds the payload shared by press, long-press, marker and pan events: {coordinate:
     * {latitude, longitude}, position: {x, y}}, where position is the on-screen pixel obtained
     * from the current projection.
     */
    public WritableMap coordinateToMap(LatLng coordinate) {
        WritableMap event = new WritableNativeMap();

        WritableMap coordinateEvent = new WritableNativeMap();
        coordinateEvent.putDouble("latitude", coordinate.latitude);
        coordinateEvent.putDouble("longitude", coordinate.longitude);
        event.putMap("coordinate", coordinateEvent);

        Point point = this.map.getProjection().toScreenLocation(coordinate);
        WritableMap position = new WritableNativeMap();
        position.putDouble("x", point.x);
        position.putDouble("y", point.y);
        event.putMap("position", position);

        return event;
    }

    /**
     * Shifts the center by the anchor times the span so the requested point lands on the anchored
     * spot. For example, anchor y 0.25 with latDelta 0.2 moves the latitude up by 0.05. The center
     * is then clamped to ±90/±180 and turned into bounds one delta wide.
     */
    private void moveToRegion(double lat, double lng, double latDelta, double lngDelta) {

        lat += centerAnchor.y * latDelta;
        lng -= centerAnchor.x * lngDelta;

        if (lat < -90) {
            lat = -90;
        } else if (lat > 90) {
            lat = 90;
        }
        if (lng < -180) {
            lng = -180;
        } else if (lng > 180) {
            lng = 180;
        }

        LatLngBounds bounds = new LatLngBounds(
                new LatLng(lat - latDelta / 2, lng - lngDelta / 2),
                new LatLng(lat + latDelta / 2, lng + lngDelta / 2));


        // Fitting bounds needs a laid-out size; before layout, it falls back to zoom 10 on the
        // center, and the deltas are ignored.
        if (super.getHeight() > 0 && super.getWidth() > 0) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 10));
        }
    }

    /**
     * Synchronized and idempotent. It stops polling, unregisters the lifecycle listener and pauses
     * the map if the host had not, so onPause always precedes onDestroy. The destroyed flag also
     * makes a late onMapLoaded return early.
     */
    public synchronized void destroy() {

        if (destroyed) {
            return;
        }

        destroyed = true;

        stopRegionUpdates();

        if (lifecycleListener != null && reactContext != null) {
            reactContext.removeLifecycleEventListener(lifecycleListener);
            lifecycleListener = null;
        }

        // Pause first if still running, then destroy
        if (!paused) {
            onPause();
            paused = true;
        }

        onDestroy();
    }

    /**
     * Ignored when the region is null or the map has not loaded; the value is not stored for
     * later, so a region set before load has no effect.
     */
    public void setRegion(ReadableMap region) {

        if (region == null || !mapLoaded) return;

        Double lng = region.getDouble("longitude");
        Double lat = region.getDouble("latitude");
        Double lngDelta = region.getDouble("longitudeDelta");
        Double latDelta = region.getDouble("latitudeDelta");

        moveToRegion(lat, lng, latDelta, lngDelta);
    }

    public void setMapType(int mapType) {
        map.setMapType(mapType);
    }

    /**
     * Remembered so onHostResume can restore the location layer after a pause turned it off.
     */
    public void setShowsUserLocation(boolean showUserLocation) {
        showsUserLocation = showUserLocation;
        if (map != null) {
            map.setMyLocationEnabled(showUserLocation);
        }
    }

    public void setShowsMyLocationButton(boolean showMyLocationButton) {
        if (map != null) {
            map.getUiSettings().setMyLocationButtonEnabled(showMyLocationButton);
        }
    }

    public void setHandlePanDrag(boolean b) {
        handlePanDrag = b;
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        if (map != null) {
            map.setTrafficEnabled(trafficEnabled);
        }
    }

    /**
     * Accepted and discarded; the building, indoor, toolbar and cache setters here change nothing.
     */
    public void setBuildingsEnabled(boolean buildingsEnabled) {
    }

    public void setIndoorEnabled(boolean indoorEnabled) {
    }

    public void setToolbarEnabled(boolean toolbarEnabled) {
    }

    public void setCompassEnabled(boolean compassEnabled) {
        if (map != null) {
            map.getUiSettings().setCompassEnabled(compassEnabled);
        }
    }

    public void setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
        if (map != null) {
            map.getUiSettings().setScrollGesturesEnabled(scrollGesturesEnabled);
        }
    }

    public void setZoomGesturesEnabled(boolean zoomGesturesEnabled) {
        if (map != null) {
            map.getUiSettings().setZoomGesturesEnabled(zoomGesturesEnabled);
        }
    }

    public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        if (map != null) {
            map.getUiSettings().setRotateGesturesEnabled(rotateGesturesEnabled);
        }
    }

    public void setMoveOnMarkerPress(boolean moveOnPress) {
        this.moveOnMarkerPress = moveOnPress;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
    }

    public void setTiltGesturesEnabled(boolean tiltGesturesEnabled) {
        if (map != null) {
            map.getUiSettings().setTiltGesturesEnabled(tiltGesturesEnabled);
        }
    }

    /**
     * Anchor x and y are offsets from the center as fractions of the view size; the map's screen
     * center becomes size times (offset + 0.5). For example, width 400 and x 0.25 give pixel 300.
     * It uses the current size, so with no layout yet, the point is (0, 0).
     */
    public void setCenterAnchor(ReadableMap anchor) {
        float x = (float) anchor.getDouble("x");
        float y = (float) anchor.getDouble("y");
        this.centerAnchor = new PointF(x, y);

        int w = getWidth();
        int h = getHeight();

        map.setPointToCenter((int) (w * (x + 0.5)), (int) (h * (y + 0.5)));
    }

    public void setClusterDistance(float clusterDistance) {
        this.clusterDistance = clusterDistance;
    }

    /**
     * The first poll runs 100 ms later; later calls do nothing until stopRegionUpdates clears the
     * flag.
     */
    public void startRegionUpdates() {

        if (updatePosted) {
            return;
        }

        this.handler.postDelayed(updateRunnable, 100);
        updatePosted = true;
    }

    public void stopRegionUpdates() {

        if (!updatePosted) {
            return;
        }

        this.handler.removeCallbacks(updateRunnable);
        updatePosted = false;
    }

    /**
     * Expects [region, durationMs]; each region key is read through the helper with 0.0 passed as
     * the fallback value.
     */
    public void animateToRegionFromArray(ReadableArray arr) {

        if(map == null || !mapLoaded) return;

        ReadableMap region = arr.getMap(0);
        Integer duration = arr.getInt(1);

        Double lng = ReadableMapUtils.getDouble(region, "longitude", 0.0);
        Double lat = ReadableMapUtils.getDouble(region, "latitude", 0.0);
        Double lngDelta = ReadableMapUtils.getDouble(region, "longitudeDelta", 0.0);
        Double latDelta = ReadableMapUtils.getDouble(region, "latitudeDelta", 0.0);

        animateToRegion(lat, lng, latDelta, lngDelta, duration);
    }

    /**
     * Applies the same anchor shift and clamping as moveToRegion, but without the layout-size
     * fallback. Polling starts first so intermediate regions are reported during the animation; a
     * duration of zero or less jumps instead.
     */
    public void animateToRegion(double lat, double lng, double latDelta, double lngDelta, int duration) {
        if(map == null || !mapLoaded) return;

        lat += centerAnchor.y * latDelta;
        lng -= centerAnchor.x * lngDelta;

        if (lat < -90) {
            lat = -90;
        } else if (lat > 90) {
            lat = 90;
        }

        if (lng < -180) {
            lng = -180;
        } else if (lng > 180) {
            lng = 180;
        }

        LatLngBounds bounds = new LatLngBounds(
                new LatLng(lat - latDelta / 2, lng - lngDelta / 2),
                new LatLng(lat + latDelta / 2, lng + lngDelta / 2)
        );

        startRegionUpdates();

        if (duration <= 0 ) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));

        } else {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0), duration, null);
        }
    }

    /**
     * Moves only the camera target, keeping the current zoom; polling starts beforehand as in
     * animateToRegion.
     */
    public void animateToCenter(LatLng center, int duration) {
        if(map == null || !mapLoaded) return;

        startRegionUpdates();
        if (duration <= 0) {
            map.moveCamera(CameraUpdateFactory.newLatLng(center));
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLng(center), duration, null);
        }
    }

    /**
     * Collects the current positions of all marker features, which may be mid-animation from
     * clustering. Nothing happens when there are no markers or the map has not loaded. The camera
     * fits with 50 px padding, and only the animated path starts polling.
     */
    public void fitMarkers(boolean animated) {

        LatLngBounds.Builder b = new LatLngBounds.Builder();
        boolean anyAdded = false;

        for (AirGaodeMapFeature f : features) {
            if (f instanceof AirGaodeMapMarker) {
                Marker marker = (Marker) f.getFeature();
                b.include(marker.getPosition());
                anyAdded = true;
            }
        }

        if (!anyAdded || !mapLoaded) return;

        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(b.build(), 50);

        if (animated) {
            startRegionUpdates();
            map.animateCamera(cu);
        } else {
            map.moveCamera(cu);
        }
    }

    /**
     * Same as fitMarkers, restricted to markers whose identifier appears in ids; unknown ids are
     * ignored, and if none match, the camera stays put.
     */
    public void fitMarkersById(ReadableArray ids, boolean animated) {

        LatLngBounds.Builder b = new LatLngBounds.Builder();
        boolean anyAdded = false;

        // Copied into a list so each marker can be checked with contains.
        String[] identifierSet = new String[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            identifierSet[i] = ids.getString(i);
        }
        List<String> asList = Arrays.asList(identifierSet);

        for (AirGaodeMapFeature f : features) {
            if (f instanceof AirGaodeMapMarker) {
                String identifier = ((AirGaodeMapMarker) f).getIdentifier();
                Marker marker = (Marker) f.getFeature();
                if (asList.contains(identifier)) {
                    b.include(marker.getPosition());
                    anyAdded = true;
                }
            }
        }

        if (!anyAdded || !mapLoaded) return;

        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(b.build(), 50);

        if (animated) {
            startRegionUpdates();
            map.animateCamera(cu);
        } else {
            map.moveCamera(cu);
        }
    }

    /**
     * Fits the camera to the given latitude/longitude maps with 50 px padding. The bounds are
     * built before the load check, so the coordinates are read even when the call then does
     * nothing.
     */
    public void fitCoordinates(ReadableArray coordinates, ReadableMap edgePadding, boolean animated) {

        LatLngBounds.Builder b = new LatLngBounds.Builder();

        for (int i = 0; i < coordinates.size(); i++) {
            ReadableMap coordinate = coordinates.getMap(i);
            Double lat = coordinate.getDouble("latitude");
            Double lng = coordinate.getDouble("longitude");
            b.include(new LatLng(lat, lng));
        }

        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(b.build(), 50);

        if (!mapLoaded) {
            return;

        } else if (animated) {
            startRegionUpdates();
            map.animateCamera(cu);

        } else {
            map.moveCamera(cu);
        }
    }

    public void setIgnoredFlag(boolean flag) {
    }

    public void clearState() {
    }

    public void onViewRecycled() {
    }


    public void releaseResources() {
    }

    /**
     * Feeds both gesture detectors before the map sees the event so gestures start region polling.
     * It always returns true, so this view claims the whole touch sequence.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);

        int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                // While scroll gestures are enabled, asks the parent not to intercept so a
                // scrolling container does not take over map pans; the request is lifted on
                // ACTION_UP.
                getParent().requestDisallowInterceptTouchEvent(map != null && map.getUiSettings().isScrollGesturesEnabled());
                isTouching = true;

                break;

            case MotionEvent.ACTION_MOVE:
                this.startRegionUpdates();

                break;

            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                isTouching = false;

                break;

        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    /**
     * Converts the touch pixel to a coordinate; coordinateToMap then projects it back to fill the
     * position field.
     */
    public void sendPanDrag(MotionEvent ev) {

        Point point = new Point();
        point.x = (int) ev.getX();
        point.y = (int) ev.getY();

        LatLng coords = map.getProjection().fromScreenLocation(point);

        WritableMap event = coordinateToMap(coords);

        manager.pushEvent(reactContext, this, "onPanDrag", event);
    }

    /**
     * Greedy screen-space clustering over the markers currently on screen. Markers are sorted so
     * prioritized ones and those with the most neighbours come first. Each marker not yet absorbed
     * takes in every other free marker within clusterDistance pixels. For example, with a distance
     * of 50, markers A and B 30 px apart and C 200 px away: A absorbs B, and C stays alone.
     */
    private void clusterMarkers() {

        if (clusterDistance <= 0) return;

        List<Marker> markers = map.getMapScreenMarkers();

        if (markers.size() == 0) return;

        Projection projection = map.getProjection();

        //remove markers that have no marker view
        for (int i = markers.size() - 1; i >= 0; i--) {
            AirGaodeMapMarker marker = markerViews.get(markers.get(i));
            if (marker == null) markers.remove(i);
        }

        if (markers.size() == 0) return;

        //count neighbours within the cluster distance
        for (Marker marker : markers) {
            AirGaodeMapMarker gmMarker = markerViews.get(marker);
            gmMarker.clusterState = 0;
            gmMarker.neighborCount = 0;
            if (gmMarker.clusterChildren != null) gmMarker.clusterChildren.clear();
            Point origin = projection.toScreenLocation(gmMarker.coordinate);

            for (Marker other : markers) {
                if (marker == other) continue;
                AirGaodeMapMarker gmOther = markerViews.get(other);

                double d = distance(origin, projection.toScreenLocation(gmOther.coordinate));
                if (d <= clusterDistance) gmMarker.neighborCount++;
            }
        }

        // Collections.sort is stable, so markers that compare equal keep the order in which the
        // map returned them.
        Collections.sort(markers, new Comparator<Object>() {
            public int compare(Object o1, Object o2) {

                Marker m1 = (Marker) o1;
                Marker m2 = (Marker) o2;

                AirGaodeMapMarker gm1 = markerViews.get(m1);
                AirGaodeMapMarker gm2 = markerViews.get(m2);

                if (gm1.prioritized && !gm2.prioritized) return -1;
                if (gm2.prioritized && !gm1.prioritized) return 1;

                if (gm1.neighborCount > gm2.neighborCount)
                    return -1; // highest-to-lowest
                else if (gm1.neighborCount < gm2.neighborCount) {
                    return 1;
                }

                return 0;
            }
        });

        for (final Marker marker : markers) {

            AirGaodeMapMarker gmMarker = markerViews.get(marker);

            // State 2 means the marker has already been absorbed by an earlier, higher-ranked
            // marker.
            if (gmMarker.clusterState == 2) continue;

            Point marker1p = projection.toScreenLocation(gmMarker.coordinate);

            if (gmMarker.clusterState == 0) {
                for (final Marker other : markers) {
                    if (marker == other) continue;

                    AirGaodeMapMarker gmOther = markerViews.get(other);

                    // Only free markers can be absorbed, so no marker ends up with two parents.
                    if (gmOther.clusterState != 0) continue;

                    Point marker2p = projection.toScreenLocation(gmOther.coordinate);

                    double d = distance(marker1p, marker2p);
                    if (d <= clusterDistance) {
                        gmOther.clusterState = 2;
                        gmMarker.clusterChildren.add(gmOther);

                        // Slides the absorbed marker from where it is now to the parent's
                        // coordinate over 500 ms. At the end, it snaps exactly onto the parent and
                        // hides.
                        final LatLng lf = other.getPosition();
                        final LatLng lt = gmMarker.coordinate;

                        final double ln = lt.latitude - lf.latitude;
                        final double lg = lt.longitude - lf.longitude;


                        final ValueAnimator markerAnimator = ValueAnimator.ofFloat(0, 1);

                        markerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float v = (float) animation.getAnimatedValue();
                                other.setPosition(new LatLng(lf.latitude + ln * v, lf.longitude + lg * v));

                                if (v == 1) {
                                    other.setPosition(lt);
                                    other.setVisible(false);
                                }
                            }
                        });
                        markerAnimator.setDuration(500);
                        markerAnimator.start();
                    }
                }
            }
        }

        // Every marker that was not absorbed, including each cluster parent, is shown again and
        // slid from its current position back to its own coordinate. This undoes earlier merges
        // after a zoom-in.
        for (final Marker other : markers) {
            AirGaodeMapMarker gmOther = markerViews.get(other);

            if (gmOther.clusterState != 2) {
                other.setVisible(true);

                final LatLng lf = other.getPosition();
                final LatLng lt = gmOther.coordinate;

                final double ln = gmOther.coordinate.latitude - other.getPosition().latitude;
                final double lg = gmOther.coordinate.longitude - other.getPosition().longitude;


                final ValueAnimator markerAnimator = ValueAnimator.ofFloat(0, 1);

                markerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float v = (float) animation.getAnimatedValue();
                        other.setPosition(new LatLng(lf.latitude + ln * v, lf.longitude + lg * v));

                        if (v == 1) {
                            other.setPosition(lt);

                        }
                    }
                });
                markerAnimator.setDuration(500);
                markerAnimator.start();
            }
        }
    }

    /**
     * Euclidean distance in screen pixels; for example, (0, 0) and (30, 40) give 50.
     */
    private double distance(Point a, Point b) {

        double dx = a.x - b.x;
        double dy = a.y - b.y;

        return Math.sqrt(dx * dx + dy * dy);
    }

}
