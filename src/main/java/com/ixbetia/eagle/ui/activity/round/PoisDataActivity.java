/*
 * Lets the user pick or create a location for a round, starting from the course map data passed in
 * the intent. onCreate shows loading and asks CourseSearchPresenter to search around the course
 * coordinates; results arrive in onLocationsReady, which fills a dialog listing the locations.
 * Picking a location with check-ins returns it to the caller with result code 3. Picking one
 * without check-ins first offers to create it through a checkInVenue request, and the returned id
 * and cover image are added before it is returned. The dialog can also return "no location" or
 * start a new location from the current position, and dismissing it finishes the activity.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.entity.CourseMapData;
import com.ixbetia.eagle.net.request.CheckInVenueRequest;
import com.ixbetia.eagle.net.response.CheckInVenueResponse;
import com.ixbetia.eagle.net.response.Location;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.zplcommon.CommonEventEmitter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.ServerRequestManager;
import unnamed.SearchCourseDialog;
import unnamed.CourseSearchPresenter;
import unnamed.SearchContract;
import unnamed.ErrorMessages;
import unnamed.RoundDataUtil;
import unnamed.SnackbarUtils;
import unnamed.ToastUtils;
import unnamed.CommonDialog;

public class PoisDataActivity extends BaseActivity implements SearchCourseDialog.SearchCourseListener, SearchContract.SearchCallback{

    /**
     * Created on the first results and reused for later pages; its dismiss listener ends the
     * activity.
     */
    private SearchCourseDialog poiDialog;
    private CourseSearchPresenter locationPresenter;
    /**
     * The last picked or reported location. onImageUrl reads its address when building the
     * createLocation payload.
     */
    private Location selectedLocation;



    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        locationPresenter = new CourseSearchPresenter(this);
        showLoading();
        // When the intent carries no courseMapData, no search is started.
        loadCourseLocation();
    }

    private void loadCourseLocation() {
        CourseMapData courseMapData = (CourseMapData) getIntent().getSerializableExtra("courseMapData");
        if(courseMapData != null){
            double lat = courseMapData.getLatitude();
            double lng = courseMapData.getLonitude();
            String venueName = courseMapData.getVenueName();
            locationPresenter.search(lat,lng,venueName);
        }
    }

    @Override
    public void onLocationsReady(final List<Location> locations, final Long locationId, final String locationName, final String locationAddress, final String mapImageUrl, final double[] coordinate) {
        // Runs on the UI thread so the loading and dialog changes happen on the main thread,
        // whichever thread delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();

                // The presenter's location is adopted when nothing is selected yet or when it
                // reports a non-null id. A later callback with a null id keeps the current
                // selection.
                if(selectedLocation == null || locationId!=null) {
                    selectedLocation = new Location();
                    selectedLocation.setId(locationId);
                    selectedLocation.setName(locationName);
                    selectedLocation.setMap_image(mapImageUrl);
                    selectedLocation.setCoordinates(coordinate);
                    selectedLocation.setAddress(locationAddress);
                }
                showPoiDialog(locations, locationName);
            }
        });
    }

    /**
     * The first call builds, shows and sizes the dialog; later calls, such as after load more,
     * only replace its list. The location text falls back to the no_location string when
     * filterString is null.
     */
    public void showPoiDialog(List<Location> locations, String filterString) {
        if(poiDialog == null) {
            poiDialog = new SearchCourseDialog(this, this);
            poiDialog.setLocations(locations);
            poiDialog.setCancelable(true);
            poiDialog.setCanceledOnTouchOutside(false);
            // The window is resized after show. For example, a 1080x1920 display gives a dialog
            // 1026 wide (1080 × 0.95) and 1728 high (1920 × 0.9).
            poiDialog.show();

            Display display = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = poiDialog.getWindow().getAttributes();
            layoutParams.height = (int) (display.getHeight() * 0.9f);
            layoutParams.width = (int) (display.getWidth() * 0.95f);

            poiDialog.getWindow().setAttributes(layoutParams);

            poiDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                    poiDialog.dismiss();
                    PoisDataActivity.this.finish();
                }
            });

        } else {
            poiDialog.setLocations(locations);
        }

        if(filterString == null) {
            poiDialog.setLocationText(getString(R.string.no_location));
        } else {
            poiDialog.setLocationText(filterString);
        }


    }

    @Override
    public void onLoadMoreClicked() {
        showLoading();
        locationPresenter.loadNextPage();
    }

    @Override
    public void onNoLocationClicked() {
        final Intent intent = new Intent();
        intent.putExtra("id", 0);
        intent.putExtra("name", getString(R.string.no_location));
        intent.putExtra("coordinates", new double[]{RoundDataUtil.getLatitude(), RoundDataUtil.getLongitude()});
        Observable
                .timer(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        setResult(3,intent);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onAddLocationClicked() {

        // Both coordinates being exactly 0 is treated as having no position, so only a warning
        // toast is shown.
        if(RoundDataUtil.getLatitude() == 0 && RoundDataUtil.getLongitude() == 0) {
            ToastUtils.showAnimatedToast(this, R.drawable.toast_warning,
                    getString(R.string.str_location_not_available));
        } else {
            showLoading();

            double[] coordinate = new double[]{RoundDataUtil.getLatitude(), RoundDataUtil.getLongitude()};
            // The resulting map image URL comes back through onImageUrl.
            locationPresenter.loadMapImage(coordinate);
        }
    }
    @Override
    public void onImageUrl(String url) {
        Log.d(logTag, "createNewFromLocation: ");
        dismissLoading();

        WritableMap writableMap = new WritableNativeMap();
        WritableMap location = new WritableNativeMap();
        WritableArray writableArray = new WritableNativeArray();
        float lacatitude = (float) RoundDataUtil.getLatitude();
        float longitude = (float) RoundDataUtil.getLongitude();
        if(lacatitude!=0 || longitude!=0){
            writableArray.pushDouble(lacatitude);
            writableArray.pushDouble(longitude);
        }

        if(selectedLocation != null) {
            location.putArray("coordinates", writableArray);
            location.putString("description", selectedLocation.getAddress());
            writableMap.putMap("location", location);
            writableMap.putString("mapSnapShot", url);
        }
        CommonEventEmitter.getInstance().openScene("createLocation",writableMap);
        finish();

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLocationSelected(Location location) {
        if(location == null) {
            return;
        }
        selectedLocation = location;

        if(location.getCheckins() <= 0) {
            showCreateCourseDialog(location);
        } else {
            returnExistingLocation(location);
        }

    }

    private void showCreateCourseDialog(final Location location) {
        if(location == null) {
            return;
        }

        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTopButtonTextRes(R.string.zt_create_and_continue);
        dialog.setBottomButtonTextRes(R.string.s_cancel);
        dialog.setTitle(R.string.s_create_new_course);
        // The location name is wrapped in single quotes inside the poi_create_course text.
        dialog.setContentText(getString(R.string.poi_create_course, "'" + location.getName() + "'"));
        dialog.setDarkTopButtonStyle();
        dialog.setTopButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                checkInVenue(location);
            }
        });

        dialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Fills the result intent with the name, address and coverImage. The id is added as an int
     * only when present, and coordinates only when there are exactly two values. The intent is
     * returned with result code 3 after 600 ms on the main thread.
     */
    private void returnExistingLocation(Location location) {
        final Intent intent = new Intent();
        if(location.getId() != null) {
            intent.putExtra("id", location.getId().intValue());
        }
        intent.putExtra("name", location.getName());
        intent.putExtra("address", location.getAddress());
        if(location.getCoordinates()!=null&&location.getCoordinates().length ==2 ){
            intent.putExtra("coordinates", location.getCoordinates());
        }
        intent.putExtra("coverImage",location.getMap_image());

        Observable
                .timer(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        setResult(3,intent);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Registers the venue on the server on an IO thread and handles the reply on the main thread.
     * On success, the server's venue id and cover image replace those on the location before it is
     * returned. A response without a venue leaves the screen open, and errors dismiss loading and
     * show a snackbar message.
     */
    private void checkInVenue(final Location location) {
        showLoading();

        CheckInVenueRequest request = new CheckInVenueRequest();
        request.setVenue_name(location.getName());
        request.setVenue_address(location.getAddress());
        request.setCoordinates(location.getCoordinates());

        ServerRequestManager.getInstance().checkInVenue(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckInVenueResponse>() {
                    @Override
                    public void onCompleted() {
                        // no-op
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        String errorMsg = ErrorMessages.getErrorMessage(e);
                        SnackbarUtils.showSnackbar(PoisDataActivity.this, errorMsg, null);
                    }

                    @Override
                    public void onNext(CheckInVenueResponse checkInVenueResponse) {
                        dismissLoading();

                        if (checkInVenueResponse != null && checkInVenueResponse.getVenue() != null) {
                            location.setId(checkInVenueResponse.getVenue().getId());
                            location.setMap_image(checkInVenueResponse.getVenue().getCover_image());
                            returnExistingLocation(location);
                        }
                    }
                });
    }
}
