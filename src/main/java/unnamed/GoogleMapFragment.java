/*
 * Hosts a Google MapView inside a fragment, forwards each lifecycle callback to it, and saves its
 * state under a nested bundle. Setup is asynchronous: onViewCreated creates the view and requests
 * the map, and only onMapReady stores googleMap. addMarkers, fitCamera, clearMap and
 * hideMapControls therefore act only after that callback. addMarkers places video and swing
 * markers, plus an avatar marker whose icon arrives through a callback, and then fits the camera
 * around them. Each marker's snippet carries a media id that onMarkerClick parses to choose
 * between default handling, opening round video recording after a permission check, and playing a
 * highlight video for gameId.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.permission.PermissionManager;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapFragment extends DefaultFragment implements GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback, OnMapReadyCallback {

    /**
     * Key for the MapView's own state bundle, nested inside the fragment's saved state; setupMap
     * reads it and onSaveInstanceState writes it.
     */
    private static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";

    private MapView mapView;
    private GoogleMap googleMap;
    private MapLoadedListener listener;
    /**
     * Taken from the "game_id" argument in onViewCreated, or set by setGameId; marker clicks pass
     * it on to the video screens.
     */
    private Long gameId;
    /**
     * Only ever set to true in onMapReady and never reset, so a permission revoked later is not
     * reflected here.
     */
    private boolean hasLocationPermission;
    private ImageView testImage;
    private Button testButton;
    /**
     * Mirrors testImage's visibility so that testButton can toggle it.
     */
    private boolean imageVisible;

    /**
     * putLong unboxes gameId, so passing null throws NullPointerException here.
     */
    public static GoogleMapFragment newInstance(Long gameId) {
        GoogleMapFragment fragment = new GoogleMapFragment();
        Bundle args = new Bundle();
        args.putLong("game_id", gameId);
        fragment.setArguments(args);
        return fragment;
    }

    public GoogleMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_google_map, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapView = view.findViewById(R.id.google_map);
        testImage = view.findViewById(R.id.iv_testImage);
        testButton = view.findViewById(R.id.btn_test);
        imageVisible = false;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is missing, gameId becomes 0, not null; without arguments it stays
            // whatever setGameId last set.
            gameId = bundle.getLong("game_id", 0);
        }

        setupMap(savedInstanceState);
    }

    private void setupMap(Bundle savedInstanceState) {
        mapView.setVisibility(View.VISIBLE);

        // On first creation the nested bundle is null; after a restore it holds what
        // onSaveInstanceState stored. mapView.onCreate must run before getMapAsync.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY);
        }
        mapView.onCreate(mapViewBundle);
        // onMapReady is called back later; until then googleMap is null and the public map methods
        // return early or fail.
        mapView.getMapAsync(this);

        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imageVisible){
                    testImage.setVisibility(View.GONE);
                    imageVisible = false;
                }else{
                    testImage.setVisibility(View.VISIBLE);
                    imageVisible = true;
                }
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // Either fine or coarse location permission is enough to enable the my-location layer and
        // its button.
        if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                || PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            hasLocationPermission = true;
        }

        googleMap.setMapType(2);

        if (hasLocationPermission) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        } else {
            googleMap.setMyLocationEnabled(false);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
        // Starts centred on RoundDataUtil's default coordinates at zoom 15, before any markers
        // exist.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(RoundDataUtil.getDefaultLatitude(), RoundDataUtil.getDefaultLongitude()), 15.0f));
        googleMap.setOnMapLoadedCallback(this);
        googleMap.setOnMarkerClickListener(this);
    }

    /**
     * Assumes onMapReady has already run, because video and swing branches call googleMap
     * directly. Only video and swing positions are added to latLngs. Any other item type becomes
     * center, with the last such item winning, and its marker is added only after MapPointerUtil
     * returns an avatar path.
     */
    public void addMarkers(List<MediaDataItem> items) {
        List<LatLng> latLngs = new ArrayList<>();
        LatLng center = null;
        for (int i = 0; i < items.size(); i++)  {
            MediaDataItem item = items.get(i);
            // Each marker's snippet holds the media id as a string, and onMarkerClick
            // reads it back with Long.parseLong.
            if (item.itemType == BaseCardItem.MARKER_VIDEO) {
                MarkerOptions options = new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(new LatLng(item.getLat(), item.getLon()))
                        .snippet(String.valueOf(item.getMediaId()))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_video_dot))
                        .draggable(true);
                googleMap.addMarker(options);
                latLngs.add(new LatLng(item.getLat(), item.getLon()));
            } else if (item.itemType == BaseCardItem.MARKER_SWING) {
                MarkerOptions options = new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(new LatLng(item.getLat(), item.getLon()))
                        .snippet(String.valueOf(item.getMediaId()))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_swing_dot))
                        .draggable(true);
                googleMap.addMarker(options);
                latLngs.add(new LatLng(item.getLat(), item.getLon()));
            } else {
                // With several non-video, non-swing items, each gets its own avatar marker, but
                // only the last one's position is used as the camera center.
                center = new LatLng(item.getLat(),
                        item.getLon());
                new MapPointerUtil().loadPointerImage(item.getAvatar(), new MapPointerUtil.PointerImageCallback() {
                    @Override
                    public void onResult(String avatarPath) {
                        // An IllegalArgumentException while building or adding the avatar marker
                        // is printed, and that one marker is skipped.
                        try {
                            MarkerOptions options = new MarkerOptions()
                                    .anchor(0.5f, 0.5f)
                                    .position(new LatLng(item.getLat(), item.getLon()))
                                    .snippet(String.valueOf(item.getMediaId()))
                                    .icon(BitmapDescriptorFactory.fromPath(avatarPath))
                                    .draggable(true);
                                googleMap.addMarker(options);

                                NoopLogger.log(LogTags.impactTag, "googleMap marker lat " + item.getLat() + " lon " + item.getLon());
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        // Runs right away and may run before the avatar marker appears, yet center already shapes
        // the bounds.
        fitCamera(center, latLngs);
    }

    /**
     * Reflects every point through center so the box is symmetric around it. Example: center (10,
     * 20) and point (11, 22) give the mirror (9, 18), so the bounds span latitude 9 to 11 and
     * longitude 18 to 22, with (10, 20) in the middle.
     */
    private LatLngBounds buildBoundsAroundCenter(LatLng center, List<LatLng> latLngs) {
        LatLngBounds.Builder builder = LatLngBounds.builder();

        if (center == null) {
            return builder.build();
        }

        // Mirror each point through the center so the center stays in the middle of the bounds.
        for(int i = 0; i < latLngs.size(); i++) {
            LatLng point = latLngs.get(i);
            LatLng newPoint = new LatLng(center.latitude * 2 - point.latitude, center.longitude * 2 - point.longitude);
            builder.include(point);
            builder.include(newPoint);
        }

        return builder.build();
    }

    /**
     * With a center, the bounds are symmetric around it; without one, they are the plain bounding
     * box of the points. 50 is the padding in pixels around the bounds.
     */
    public void fitCamera(@Nullable LatLng center, List<LatLng> latLngs) {
        // A single point leaves the camera where it was, since bounds around one point would zoom
        // in as far as the map allows.
        if (latLngs.size() == 1) {
            return;
        }
        if (latLngs != null && latLngs.size() > 0) {
            if (googleMap == null) {
                return;
            }


            LatLngBounds bounds;
            if (center != null) {
                bounds = buildBoundsAroundCenter(center, latLngs);
            } else {
                bounds = buildBounds(latLngs);
            }
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        }
    }

    /**
     * Builds the smallest box covering every point. The caller only gets here with a non-empty
     * list, because the builder needs at least one point.
     */
    private LatLngBounds buildBounds(List<LatLng> latlngList) {
        LatLngBounds.Builder builder = LatLngBounds.builder();

        for (int i=0;i<latlngList.size();i++) {
            LatLng coord = latlngList.get(i);
            LatLng latLng = new LatLng(coord.latitude, coord.longitude);
            builder.include(latLng);
        }

        return builder.build();
    }

    public void hideMapControls() {
        if (googleMap != null) {
            googleMap.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    /**
     * MapView requires its host to forward every lifecycle event. The null checks cover callbacks
     * that arrive before onViewCreated has set mapView.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            try {
                mapView.onDestroy();
            } catch (OutOfMemoryError e) {
                System.gc();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            try {
                mapView.onLowMemory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state is saved only while the map is visible. An existing nested bundle under the
        // key is reused; otherwise a new one is registered first so that the MapView writes into
        // the stored bundle.
        if (mapView.getVisibility() == View.VISIBLE) {
            Bundle mapViewBundle = outState.getBundle(MAP_VIEW_BUNDLE_KEY);
            if (mapViewBundle == null) {
                mapViewBundle = new Bundle();
                outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle);
            }
            mapView.onSaveInstanceState(mapViewBundle);
        }
    }

    /**
     * Every marker from addMarkers has a numeric snippet. -2 returns false, so the map's default
     * marker handling runs. -1 opens round video recording for gameId, asking for camera, audio
     * and storage permissions first if needed. Any other id plays that highlight video. Returning
     * true consumes the click.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker != null) {
            Long mediaId = Long.parseLong(marker.getSnippet());
            // mediaId is a boxed Long; comparing it with a long literal unboxes it, so the test is
            // by value.
            if (mediaId == -2L) {
                return false;
            }
            if (mediaId == -1L) {
                Context context = getActivity();
                if (!PermissionManager.getInstance(context).hasPermissions(context, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionManager.getInstance(context).requestPermissions(context,
                            ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.s_use_video_with_zepp),
                            ZeppApplication.getAppContext().getString(com.ixbetia.ble.R.string.s_give_the_zepp_app_permission_to),
                            new PermissionManager.PermissionCallback() {
                                @Override
                                public void onAllGranted() {
                                    // Recording opens only once all three permissions are granted;
                                    // the dialog's confirm and cancel callbacks do nothing.
                                    ActivityNavigator.openRoundVideo(context, 1, gameId);
                                }
                            }, new AlertDialogHelper.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                }

                                @Override
                                public void onCancel() {
                                }
                            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    ActivityNavigator.openRoundVideo(context, 1, gameId);
                }
                return true;
            }
            GameVideoManager.getInstance().playHighlightVideo(getActivity(), gameId, mediaId);
        }
        return true;
    }

    public void clearMap() {
        if (googleMap != null) {
            // Removes every marker; the camera stays where it is.
            googleMap.clear();
        }
    }

    @Override
    public void onMapLoaded() {
        // Called once the map has rendered; a missing listener simply drops the event.
        if (listener != null) {
            listener.onMapLoaded();
        }
    }

    public void setListener(MapLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing before onMapReady or when both default coordinates are exactly 0, whereas
     * onMapReady moves to them unconditionally.
     */
    public void moveToDefaultLocation() {
        if (googleMap != null &&
                (RoundDataUtil.getDefaultLatitude() != 0 || RoundDataUtil.getDefaultLongitude() != 0)) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(RoundDataUtil.getDefaultLatitude(), RoundDataUtil.getDefaultLongitude()), 15.0f));
        }
    }

    /**
     * Overrides the id read from arguments for all later marker clicks.
     */
    public void setGameId(Long gameId) {
        this.gameId = gameId;
    }

}
