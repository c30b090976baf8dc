/*
 * Wraps an AMap satellite map. The nested Builder creates and configures the TextureMapView and
 * its AMap once, and this class then registers itself for that AMap's marker clicks and map-loaded
 * events. addMarkers places video, swing and avatar markers, records the first two kinds in
 * markerPositions and moves the camera to frame them; clearMap resets both the map and that
 * record. Each marker's snippet carries a media id that onMarkerClick parses to choose between
 * opening round video capture and playing a highlight. The host forwards save-state and destroy
 * calls to the map view.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.permission.PermissionManager;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GaoDeMapLayout implements AMap.OnMapLoadedListener, AMap.OnMarkerClickListener {

    /**
     * Holds the map view and its AMap. Builder.build must have run before this class is
     * constructed, because the constructor calls getAMap() right away.
     */
    private final Builder holder;
    private final MapLoadedListener mapLoadedListener;
    /**
     * Round passed to video capture and highlight playback when a marker is clicked; setRoundId
     * can change it after construction.
     */
    private Long roundId;
    private String TAG = "GaoDeMapLayout";

    public GaoDeMapLayout(Builder holder, Long roundId, MapLoadedListener mapLoadedListener) {
        this.holder = holder;
        this.roundId = roundId;
        this.mapLoadedListener = mapLoadedListener;

        // Registering here routes every marker click and map-loaded event of this AMap to this
        // instance.
        holder.getAMap().setOnMarkerClickListener(this);
        holder.getAMap().setOnMapLoadedListener(this);
    }


    /**
     * Keyed by latitude, so two markers at the same latitude keep only the last longitude, and the
     * camera framing counts them once. This map is cleared only by clearMap, so positions from
     * earlier calls stay in the framing until then.
     */
    private Map<Double, Double> markerPositions = new HashMap<>();
    /**
     * Markers are added on top of whatever is already on the map, so call clearMap first to
     * replace them. Items of neither marker type are treated as the center: the last such item
     * becomes centerPosition. Its marker appears only later, once loadPointerImage returns an
     * image path.
     */
    public void addMarkers(List<MediaDataItem> mediaItems) {
        final AMap map = holder.getAMap();
        List<LatLng> allMarkersPostions = new ArrayList<>();
        LatLng centerPosition = null;
        for (int i = 0; i < mediaItems.size(); i++) {
            final MediaDataItem item = mediaItems.get(i);

            if (item.itemType == BaseCardItem.MARKER_VIDEO) {
                // The snippet stores the media id as text, and onMarkerClick parses it back, so it
                // must stay a whole number.
                MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f)
                        .position(new LatLng(item.getLat(), item.getLon()))
                        .snippet(String.valueOf(item.getMediaId()))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_video_dot))
                        .draggable(true)
                        .period(10)
                        .infoWindowEnable(false);


                map.addMarker(options);
                if (!markerPositions.containsKey(item.getLat()) || markerPositions.get(item.getLat()) != item.getLon())
                    markerPositions.put(item.getLat(), item.getLon());
            }
            else if (item.itemType == BaseCardItem.MARKER_SWING) {
                MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f)
                        .position(new LatLng(item.getLat(), item.getLon()))
                        .snippet(String.valueOf(item.getMediaId()))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_swing_dot))
                        .draggable(true)
                        .period(10)
                        .infoWindowEnable(false);

                map.addMarker(options);
                if (!markerPositions.containsKey(item.getLat()) || markerPositions.get(item.getLat()) != item.getLon())
                    markerPositions.put(item.getLat(), item.getLon());
            }
            else {
                // The center is not recorded in markerPositions; it only shapes the bounds in
                // buildBoundsAroundCenter.
                centerPosition = new LatLng(item.getLat(), item.getLon());
                // The icon arrives as a file path in a callback, so this marker may be added after
                // the camera move below has already happened.
                new MapPointerUtil().loadPointerImage(item.getAvatar(), new MapPointerUtil.PointerImageCallback() {
                    @Override public void onResult(String path) {
                        MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f)
                                .position(new LatLng(item.getLat(), item.getLon()))
                                .snippet(String.valueOf(item.getMediaId()))
                                .icon(BitmapDescriptorFactory.fromPath(path))
                                .draggable(true)
                                .period(10)
                                .infoWindowEnable(false);

                        map.addMarker(options);
                        NoopLogger.log(LogTags.impactTag, "googleMap marker lat " + item.getLat() + " lon " + item.getLon());
                    }
                });

            }

        }

        // Framing uses every position recorded since the last clearMap, not only the items in this
        // call.
        for (Map.Entry<Double, Double> entry : markerPositions.entrySet()) {
            allMarkersPostions.add(new LatLng(entry.getKey(), entry.getValue()));
        }
        // One position can't form bounds, so the camera centers on it at zoom 15. With no
        // positions, zoomToFit returns without moving. Example: two video items at different
        // latitudes give two positions and go to zoomToFit.
        if (allMarkersPostions.size() == 1) {
            if (holder.getAMap() != null) {
                holder.getAMap().moveCamera(CameraUpdateFactory.newLatLngZoom(allMarkersPostions.get(0), 15f));
            }
        }
        else {
            zoomToFit(centerPosition, allMarkersPostions);
        }

    }


    /**
     * Makes the bounds symmetric around the center by including each point and its mirror image.
     * Example: center (10, 20) and point (11, 22) add (9, 18), so the bounds span latitude 9 to 11
     * and longitude 18 to 22, with the center in the middle.
     */
    private LatLngBounds buildBoundsAroundCenter(LatLng centerItem, List<LatLng> latLngList) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (centerItem != null) {
            int size = latLngList.size();
            for (int i = 0; i < size; i++) {
                LatLng item = latLngList.get(i);
                // point mirrored through the center, so the center stays in the middle of the bounds
                LatLng symmetryLatLng = new LatLng(centerItem.latitude * 2 - item.latitude, centerItem.longitude * 2 - item.longitude);
                builder.include(item);
                builder.include(symmetryLatLng);
            }
        }

        return builder.build();
    }


    /**
     * Frames two or more positions with 50 pixels of padding; one or zero positions leave the
     * camera where it is. With a center it uses the mirrored bounds, otherwise the plain bounds
     * around the points.
     */
    public void zoomToFit(LatLng aroundCenter, List<LatLng> locationList) {
        if (locationList.size() == 1) {
            return;
        }
        if (locationList == null || locationList.size() <= 0) return;

        if (holder.getAMap() == null) return;

        LatLngBounds bounds = aroundCenter != null ? buildBoundsAroundCenter(aroundCenter, locationList) : buildBounds(locationList);
        holder.getAMap().moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
    }

    /**
     * Each point is included in the builder, so the result covers all of them.
     */
    private LatLngBounds buildBounds(List<LatLng> locationList) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        int size = locationList.size();
        for (int i = 0; i < size; i++) {
            LatLng item = locationList.get(i);
            LatLng latLng = new LatLng(item.latitude, item.longitude);
            builder.include(latLng);
        }
        return builder.build();
    }

    /**
     * Writes the map view's state into the given bundle for the host to keep.
     */
    public void setSavedState(Bundle savedInstanceState) {
        if (holder != null) {
            holder.getMapView().onSaveInstanceState(savedInstanceState);
        }
    }

    /**
     * Passes the host's destroy lifecycle call on to the map view.
     */
    public void onDestroy() {
        if (holder != null) {
            holder.getMapView().onDestroy();
        }
    }

    /**
     * Removes every marker from the AMap and forgets the recorded positions, so the next
     * addMarkers frames only its own items.
     */
    public void clearMap() {
        if (holder != null) {
            holder.getAMap().clear();
        }
        markerPositions.clear();
    }

    /**
     * Relays the map-loaded event to the listener given at construction; with a null listener the
     * event is dropped.
     */
    @Override public void onMapLoaded() {

        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    /**
     * Centers at zoom 15 on the position RoundDataUtil reports, but skips the move when both
     * coordinates are exactly 0.
     */
    public void moveToCurrentLocation() {
        if (holder.getAMap() == null) return;
        if (RoundDataUtil.getLatitude() == 0 && RoundDataUtil.getLongitude() == 0) return;
        holder.getAMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(RoundDataUtil.getLatitude(), RoundDataUtil.getLongitude()), 15f));
    }


    /**
     * Locks panning and hides the compass; rotate and tilt gestures were already turned off in
     * Builder.build.
     */
    public void disableScrollGestures() {
        if (holder != null) {
            holder.getAMap().getUiSettings().setScrollGesturesEnabled(false);
            holder.getAMap().getUiSettings().setCompassEnabled(false);
        }
    }

    /**
     * Dispatches on the media id parsed from the snippet. An id of -2 is ignored. An id of -1
     * opens round video capture once camera, microphone and storage permissions are held. Any
     * other id plays that highlight for the current round. Every path that returns gives false.
     */
    @Override public boolean onMarkerClick(Marker marker) {

        if (marker != null) {

            // Long.parseLong throws NumberFormatException if the snippet is not a whole number.
            Long mIdx = Long.parseLong(marker.getSnippet());

            if (mIdx == -2) return false;

            if (mIdx == -1) {
                Context context = holder.getContext();
                boolean hasPermission = PermissionManager.getInstance(context)
                        .hasPermissions(context,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Without all three permissions, capture starts only from onAllGranted; confirming
                // or cancelling the dialog does nothing further.
                if (!hasPermission) {
                    PermissionManager.getInstance(context).requestPermissions(
                            context,
                            ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.s_use_video_with_zepp),
                            ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.s_give_the_zepp_app_permission_to),
                            new PermissionManager.PermissionCallback() {
                                @Override
                                public void onAllGranted() {
                                    ActivityNavigator.openRoundVideoNewTask(context, 1, roundId);
                                }
                            }, new AlertDialogHelper.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                }

                                @Override
                                public void onCancel() {
                                }
                            }
                            , Manifest.permission.CAMERA
                            , Manifest.permission.RECORD_AUDIO
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE
                    );
                } else {
                    ActivityNavigator.openRoundVideoNewTask(context, 1, roundId);
                }

            }
            else {
                GameVideoManager.getInstance().playHighlightVideo(holder.getContext(), roundId, mIdx);
            }
        }


        return false;
    }

    public void setRoundId(Long roundId) {
        this.roundId = roundId;
    }

    /**
     * Holds the map view, its AMap and the context. setContext and setSavedState should be called
     * before build, since build reads both.
     */
    public static class Builder {

        Bundle savedState;
        boolean showMyLocationButton;
        com.amap.api.maps.TextureMapView mapView;
        com.amap.api.maps.AMap aMap;
        Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setSavedState(Bundle savedState) {
            this.savedState = savedState;
            return this;
        }

        public com.amap.api.maps.AMap getAMap() {
            return aMap;
        }

        /**
         * Creates and configures the map only when no map view exists yet, so repeated calls
         * return the same view and AMap. Setup uses satellite tiles with no rotate or tilt
         * gestures, puts the camera at zoom 15 on RoundDataUtil's position, and turns off zoom
         * controls, traffic and map text. The my-location button follows showMyLocationButton,
         * which defaults to false.
         */
        public Builder build() {

            if (mapView == null) {

                mapView = new TextureMapView(context);
                // savedState is null unless setSavedState was called first.
                mapView.onCreate(savedState);
                aMap = mapView.getMap();
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                aMap.getUiSettings().setRotateGesturesEnabled(false);
                aMap.getUiSettings().setTiltGesturesEnabled(false);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(RoundDataUtil.getLatitude(), RoundDataUtil.getLongitude()), 15f));
                aMap.getUiSettings().setMyLocationButtonEnabled(showMyLocationButton);
                aMap.getUiSettings().setZoomControlsEnabled(false);
                aMap.setTrafficEnabled(false);
                aMap.showMapText(false);


            }
            return this;
        }

        public TextureMapView getMapView() {
            return mapView;
        }

        public Context getContext() {
            return context;
        }

    }
}
