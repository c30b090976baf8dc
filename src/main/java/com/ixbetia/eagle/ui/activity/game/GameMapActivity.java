/*
 * Shows a map centered on a course location passed in the intent, and saves a cropped snapshot of
 * it as the course picture. onCreate reads the save directory, the center and the corner
 * coordinates, sets up the top bar and adds a MapFragment. onMapReady stores the map and moves the
 * camera to the center at zoom 15. Saving takes a snapshot, crops a square on an I/O thread and
 * replaces any previous map picture in savePath; back on the main thread it closes the screen with
 * RESULT_OK, or shows a toast on failure. Back also returns RESULT_OK, so the caller cannot tell a
 * save from a cancel by result code.
 */
package com.ixbetia.eagle.ui.activity.game;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLng;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.z3a.common.view.AutofitTextView;
import com.ixbetia.z3a.common.view.FontTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.CameraUtils;
import unnamed.DimenUtils;
import unnamed.FileUtils;
import unnamed.GeoUtils;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.MapFragment;
import unnamed.MapReadyListener;
import unnamed.MapWrapper;
import unnamed.PermissionUtils;
import unnamed.PhotoPicker;
import unnamed.StringUtils;

/**
 * Display Google Map View
 *
 */
public class GameMapActivity extends BaseActivity implements MapReadyListener{

    /**
     * Corner coordinates of the course area, 0 when the extras are absent; onMapReady derives
     * deltas from them for logging only.
     */
    double southLat=0,southLng=0,northLat=0,northLng=0;

    ImageView ivTopBarLeft;

    FontTextView tvTopBarTitle;

    AutofitTextView ivTopBarRightTv;

    GoogleMapOptions mapOptions = new GoogleMapOptions();
    /**
     * Used as a plain filename prefix, so it must end with a separator for the picture to land
     * inside that directory.
     */
    private String savePath;
    private MapFragment mapFragment;
    /**
     * Stays null until onMapReady runs; onClickRight returns early while it is null.
     */
    private MapWrapper map;

    private double lat;
    private double lng;
    private LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_map);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        savePath = intent.getStringExtra("save_file_path");
        lat = intent.getDoubleExtra("lat", 0);
        lng = intent.getDoubleExtra("lng", 0);

        southLat = intent.getDoubleExtra("south_lat", 0);
        southLng = intent.getDoubleExtra("south_lng", 0);
        northLat = intent.getDoubleExtra("north_lat", 0);
        northLng = intent.getDoubleExtra("north_lng", 0);
        ivTopBarLeft.setImageResource(R.drawable.common_topnav_back);
        tvTopBarTitle.setText(R.string.s_course_location);
        ivTopBarRightTv.setVisibility(View.VISIBLE);
        ivTopBarRightTv.setText(StringUtils.toTitleCase(getString(R.string.s_save)));

        initMap();
    }

    public void initMap() {
        mapOptions.mapType(4)
                .d(false)
                .h(false)
                .g(false)
                .f(true)
                .e(true);

        mapFragment = MapFragment.newInstance(mapOptions);
        // The listener is set before the fragment is attached, so onMapReady can reach this
        // activity as soon as the map loads.
        mapFragment.setMapReadyListener(this);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.map_container, mapFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override public void onMapReady(MapWrapper googleMap) {
        map = googleMap;
        map.setMapType(4);
        // The my-location layer is turned on only if fine location permission is already granted;
        // nothing here requests it.
        if (PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            googleMap.setMyLocationEnabled(true);
        }
        double lat_delta = southLat - northLat;
        double lng_delta = southLng - northLng;
        Logger2.log(logTag, "lat_delta= "+lat_delta + " =lng_delta= "+lng_delta);
        Logger2.log(logTag, "lat= "+lat + " =lng= "+lng + " =south_lat= "+southLat + " =south_lng= "+southLng
                + " =north_lat= "+northLat + " =north_lng= "+northLng);
        GeoUtils.distanceMeters(new LatLng(southLat, southLng), new LatLng(northLat, northLng));

        DimenUtils.getInstance().addListener(this);
        DimenUtils.getInstance().addScreenListener(this);
        DimenUtils.getInstance().addCallback(this);

        // The zoom level is fixed; the corner coordinates do not affect it.
        double zoom =15 ;

        LatLng latLng = new LatLng(lat, lng);

        if (map != null) {
            map.moveCamera(CameraUtils.newLatLngZoom(latLng, (float)zoom));
        }
    }

    public void onClickLeft() {
        finishWithResult();
    }

    public void onClickRight() {
        if (map == null) {
            return;
        }

        map.takeSnapshot(new MapWrapper.SnapshotCallback() {
            @Override public void onSnapshotReady(Bitmap bmp) {
                showProgress();
                Observable.just(bmp)
                        .map(new Func1<Bitmap, Object>() {
                            @Override public Object call(Bitmap bitmap) {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();

                                // Crop the square course area out of the snapshot
                                int cWidth = (int) ((float) width * 0.72f);
                                // Example for a 1000 x 1000 snapshot: cWidth 720, x 140 and y 208,
                                // giving a 720 square centered horizontally. createBitmap needs y
                                // + cWidth to fit in the height, so the height must be at least
                                // about 0.91 times the width; otherwise it throws inside map and
                                // the stream ends in onError.
                                Bitmap bmpClip = Bitmap.createBitmap(bitmap, (int) (0.14f * width),
                                        (int) (0.20819671f * height), cWidth, cWidth);
                                try {
                                    // mkdir creates only the last path element, so the parent of
                                    // each directory must already exist.
                                    File saveUspDir = new File(PhotoPicker.roundDir);

                                    if (!saveUspDir.exists()) {
                                        saveUspDir.mkdir();
                                    }

                                    File saveAppDir = new File(savePath);
                                    if (!saveAppDir.exists()) {
                                        saveAppDir.mkdir();
                                    }

                                    // Delete existing map picture
                                    File fMap = FileUtils.findMapFile(savePath);
                                    if (fMap != null) {
                                        fMap.delete();
                                    }

                                    //Save new map
                                    File mapFile = new File(savePath + System.currentTimeMillis() + "_map" + ".png");
                                    if (!mapFile.exists()) {
                                        mapFile.createNewFile();
                                    }

                                    FileOutputStream out = new FileOutputStream(mapFile);
                                    // PNG is lossless, so the quality argument of 100 has no
                                    // effect.
                                    bmpClip.compress(Bitmap.CompressFormat.PNG, 100, out);
                                    out.close();

                                    // Clear memory
                                    bmpClip.recycle();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    // I/O failures are rethrown so the stream ends in onError
                                    // and the screen stays open instead of finishing.
                                    throw new RuntimeException(e);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    throw new RuntimeException(e);
                                }

                                // The value is never used: onNext is empty, and only completion or
                                // error matters.
                                return true;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Object>() {
                            @Override public void onCompleted() {
                                hideProgress();
                                finishWithResult();
                            }

                            @Override public void onError(Throwable e) {
                                hideProgress();
                                Toast.makeText(GameMapActivity.this, "Save failed", Toast.LENGTH_SHORT).show();
                            }

                            @Override public void onNext(Object o) {

                            }
                        });
            }
        });
    }

    public void finishWithResult() {
        // RESULT_OK is set on both the save and the back path.
        setResult(RESULT_OK);
        goBack();
    }

    public void showProgress() {
        // The dialog is created once and reused; it cannot be cancelled, so the user waits until
        // the save ends.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(GameMapActivity.this);
            progressDialog.setMessage("Saving");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        progressDialog.show();
    }

    public void hideProgress() {
        // Checking isShowing keeps dismiss from being called on a dialog that was never shown or
        // is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
