/*
 * Lets the user pick a place for a game by searching either autocomplete predictions or local
 * courses. onCreate reads the user's position, map bounds and save path from the intent, builds an
 * ApiClient with PlacesApi, and loads the courses near the user in the background. Each edit of
 * the search field runs the autocomplete search when GpsUtils.isGpsEnabled holds and the local
 * course search otherwise. Every result list replaces the shared places list, and refreshList
 * rebuilds the adapter from it. Tapping a row stores that row and opens the game map; when the map
 * returns RESULT_OK, the row's details are passed back as this screen's result.
 */
package com.ixbetia.eagle.ui.activity.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.adapter.PlacesSearchAdapter;
import com.ixbetia.eagle.ui.view_model.game.PlacesData;

import demo.alnelor.com.pulltorefreshlib.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ErrorReporter;
import unnamed.ApiClient;
import unnamed.ApiResultCallback;
import unnamed.BufferUtils;
import unnamed.PlacePrediction;
import unnamed.PredictionBuffer;
import unnamed.PlaceInfo;
import unnamed.PlaceResultBuffer;
import unnamed.PlacesApi;
import unnamed.CourseLoader;
import unnamed.GpsUtils;
import unnamed.ActivityNavigator;
import unnamed.GeoUtils;
import unnamed.Logger2;
import unnamed.LoadingDialog;

/**
 * Fetches nearby places and runs the place search query: autocomplete predictions when
 * {@link GpsUtils#isGpsEnabled} holds, local courses otherwise.
 */
public class PlacesSearchActivity extends BaseActivity implements ApiClient.OnConnectionFailedListener, PlacesSearchAdapter.OnPlaceClickListener {
    /**
     * Tag used by the Log and Logger2 calls.
     */
    private String tag = PlacesSearchActivity.class.getSimpleName();


    /**
     * ButterKnife.bind in onCreate fills these fields and unbind clears them; the first three come
     * from optional lookups and may be null.
     */
    XRecyclerView mRecyclerview;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    EditText search_place_editText;

    ImageView search_clear;

    protected RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private LoadingDialog progressDialog;
    /**
     * Both values default to 0 when the extras are missing, and loadNearbyPlaces treats 0,0 as no
     * position; they are also the origin for the distances shown next to autocomplete rows.
     */
    private double userLat, userLng;
    /**
     * Not used on this screen except to pass it unchanged to the game map.
     */
    private String savePath;
    /**
     * Serves the blocking autocomplete query and the per-prediction getPlaceById lookups.
     */
    ApiClient apiClient;
    /**
     * These map bounds are passed unchanged to openGameMap and default to 0 when the intent lacks
     * them.
     */
    double southLat = 0., southLng = 0., northLat = 0., northLng = 0.;

    /**
     * Replaced on the main thread by the search methods and from a background thread by
     * loadNearbyPlaces; read on the main thread by refreshList and onPlaceClick; no
     * synchronization guards it.
     */
    private List<PlacesData> places;
    /**
     * The last tapped row; onActivityResult reads it to build the result intent.
     */
    private PlacesData selectedPlace;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places_search);
        // Runs after setContentView, so the bound view ids already exist in the layout.
        ButterKnife.bind(this);

        Intent intent = getIntent();

        userLat = intent.getDoubleExtra("lat", 0.);
        userLng = intent.getDoubleExtra("lng", 0.);

        southLat = intent.getDoubleExtra("south_lat", 0.);
        southLng = intent.getDoubleExtra("south_lng", 0.);
        northLat = intent.getDoubleExtra("north_lat", 0.);
        northLng = intent.getDoubleExtra("north_lng", 0.);
        savePath = intent.getStringExtra("save_file_path");

        // Passes this activity as the connection-failure listener, so failures reach
        // onConnectionFailed.
        apiClient = new ApiClient.Builder(this).autoManage(
                this, 0, this).addApi(PlacesApi.API).build();

        // search places text
        search_place_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The GPS check runs on every text change, so the search source can switch while
                // the user is typing.
                if (GpsUtils.isGpsEnabled(PlacesSearchActivity.this)) {
                    searchGooglePlaces(s);
                } else {
                    searchLocalPlaces(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The search action is consumed after the keyboard is hidden; returning false for other
        // actions leaves them to the default handling.
        search_place_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //auto hide keyboard
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        search_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Setting the text fires onTextChanged with an empty string, so a search for ""
                // runs as well.
                search_place_editText.setText("");
            }
        });

        // Started last, after the listeners are attached; it returns at once when no position was
        // passed.
        loadNearbyPlaces();
    }

    /**
     * Runs CourseLoader.searchCourses on the io scheduler and always puts a custom row holding the
     * typed text first. For example, two matching courses give three rows, while no match gives
     * only the custom row. The list is delivered on the main thread.
     */
    public void searchLocalPlaces(final CharSequence cs) {
        final String query = cs.toString();
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                List<PlacesData> found = CourseLoader.searchCourses(query);

                // for custom user put into list
                PlacesData data = new PlacesData();
                data.place_name = query;
                data.placeType = PlacesData.PlaceType.IS_USER_CUSTOM;
                if (found != null && found.size() > 0) {
                    // Inserts into the list that CourseLoader returned instead of copying it.
                    found.add(0, data);
                } else {
                    found = new ArrayList<>();
                    found.add(data);
                }

                subscriber.onNext(found);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    e.printStackTrace();
                    ErrorReporter.report(e);
                }
            }

            @Override
            public void onNext(Object s) {
                // Drops stale replies: if the results for "pi" arrive after the field already
                // reads "pin", they are ignored.
                if (!query.equals(search_place_editText.getText().toString())) {
                    return;
                }
                // Clears the old list in place before replacing it; this runs on the main thread
                // right before the new adapter is set.
                if (PlacesSearchActivity.this.places != null) {
                    // Empties the previous list in place before the field points to the new one;
                    // this runs on the main thread just before refreshList sets the new adapter.
                    PlacesSearchActivity.this.places.clear();
                }
                PlacesSearchActivity.this.places = (List<PlacesData>) s;
                refreshList();
            }
        });
    }

    /**
     * Runs the blocking autocomplete query on the io scheduler, then one getPlaceById lookup per
     * prediction. Each reply appends a row after the custom first row and emits a copy of the
     * list, so the shown list grows as replies arrive. Rows follow the order of the replies, not
     * the order of the predictions.
     */
    public void searchGooglePlaces(final CharSequence cs) {
        final String query = cs.toString();
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                ArrayList<PlacePrediction> list = fetchAutocompletePredictions(query);
                final List<PlacesData> found = new ArrayList<>();
                //first item
                PlacesData dataNew = new PlacesData();
                dataNew.place_name = query;
                dataNew.placeType = PlacesData.PlaceType.IS_USER_CUSTOM;
                found.add(dataNew);
                if (list != null && list.size() != 0) {
                    // Counts the outstanding replies: three predictions give three emissions, and
                    // completion follows the third.
                    final AtomicInteger pending = new AtomicInteger(list.size());
                    for (final PlacePrediction autocompletePrediction : list) {
                        PlacesApi.GEO_DATA.getPlaceById(apiClient, autocompletePrediction.getPlaceId())
                                .setResultCallback(new ApiResultCallback<PlaceResultBuffer>() {
                            @Override
                            public void onResult(PlaceResultBuffer result) {
                                // A distance of -1 marks a failed lookup; the row then gets no
                                // distance text, and its coordinates keep the PlacesData defaults.
                                double dis = -1;
                                LatLng latLng = null;
                                if (result.getStatus().isSuccess() && result.getCount() > 0) {
                                    PlaceInfo place = result.get(0);
                                    Log.i(tag, "Place found: " + place.getName());
                                    LatLng userLatLng = new LatLng(userLat, userLng);
                                    latLng = place.getLatLng();
                                    dis = GeoUtils.distanceMeters(userLatLng, latLng);
                                } else {
                                    Log.e(tag, "Place not found");
                                }
                                // Released on both the success path and the failure path.
                                result.release();

                                PlacesData data = new PlacesData();
                                if (latLng != null) {
                                    data.latitude = latLng.latitude;
                                    data.longitude = latLng.longitude;
                                }
                                data.placeType = PlacesData.PlaceType.IS_GOOGLE_API;
                                // toString drops the bold spans, so only plain text is stored in
                                // the row.
                                data.place_name = autocompletePrediction.getPrimaryText(PlacesSearchActivity.boldStyle).toString();
                                String distance = "";
                                // Example: 1530 m gives "1.5km, " and 740.4 m gives "740m, ".
                                if (dis >= 1000) {
                                    distance = String.format("%.1f", dis / 1000.) + "km, ";
                                } else if (dis >= 0.) {
                                    distance = String.format("%.0f", dis) + "m, ";
                                }
                                data.place_distance = distance;
                                data.place_info = autocompletePrediction.getSecondaryText(PlacesSearchActivity.boldStyle).toString();
                                // Every callback emits a snapshot of the rows so far; the
                                // subscriber completes once the last reply has arrived.
                                synchronized (found) {
                                    found.add(data);
                                    // Sends a copy, so later callbacks appending to found do not
                                    // change a list the main thread already holds.
                                    subscriber.onNext(new ArrayList<>(found));
                                    if (pending.decrementAndGet() == 0) {
                                        subscriber.onCompleted();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // A failed or empty autocomplete query still emits the single custom row.
                    subscriber.onNext(found);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    e.printStackTrace();
                    ErrorReporter.report(e);
                }
            }

            @Override
            public void onNext(Object s) {
                if (s != null && (ArrayList<?>) s != null) {
                    // The same stale-query check as in the local search, applied to every
                    // snapshot.
                    if (!query.equals(search_place_editText.getText().toString())) {
                        return;
                    }
                    PlacesSearchActivity.this.places = (List<PlacesData>) s;
                    refreshList();
                }
            }
        });
    }

    /**
     * Shows the progress dialog, then loads the courses near the user on the io scheduler. The
     * loader writes places directly, so onNext carries null and only signals the main thread to
     * hide the dialog and refresh the list.
     */
    public void loadNearbyPlaces() {
        if (userLat == 0. && userLng == 0.) {
            return;
        }
        showProgress();
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                    // Assigns the shared field from the background thread; see the note on places.
                    PlacesSearchActivity.this.places = CourseLoader.loadCourses(userLat, userLng);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    e.printStackTrace();
                    ErrorReporter.report(e);
                }
            }

            @Override
            public void onNext(Object s) {
                hideProgress();
                refreshList();
            }
        });
    }

    /**
     * A null or empty list leaves the current adapter in place; otherwise a new adapter is built
     * over the current list and the recycler view is set up again.
     */
    public void refreshList() {
        if (places != null && places.size() > 0) {
            adapter = new PlacesSearchAdapter(PlacesSearchActivity.this, places, this);
            setupRecyclerView();
        }
    }

    public void showProgress() {
        // Created once and then reused; the back key can cancel it, but a touch outside cannot.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setMessage(getString(R.string.str_common_waiting));
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Runs on every refresh, replacing the layout manager, adapter and loading listener each time;
     * pull-to-refresh stays off.
     */
    protected void setupRecyclerView() {
        if (mRecyclerview != null) {
            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerview.setHasFixedSize(true);
            mRecyclerview.setLayoutManager(llm);
            mRecyclerview.setAdapter(adapter);
            mRecyclerview.setPullRefreshEnabled(false);
            mRecyclerview.setLaodingMoreProgressStyle(-1);
            mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                }

                @Override
                public void onLoadMore() {
                    // There is no paging: a load-more request ends at once, because
                    // setLoadMoreState(true) calls loadMoreComplete.
                    setLoadMoreState(true);
                }
            });
        }
    }

    /**
     * Passing false marks that no more data exists, and passing true ends the current loading
     * state; nothing happens before views are bound.
     */
    public void setLoadMoreState(boolean hasMore) {
        if (null != mRecyclerview) {
            Logger2.info(tag, "hasMore= " + hasMore);
            if (!hasMore) {
                mRecyclerview.noMoreLoading();
            } else {
                mRecyclerview.loadMoreComplete();
            }
        }
    }


    /**
     * Fetches autocomplete prediction objects for a query string. Note that this will block, and
     * should not be called on the main thread.
     *
     * @param constraint The autocomplete query string.
     * @return An ArrayList containing autocomplete predictions, or null if the query failed or the
     * API client is not connected.
     */
    private ArrayList<PlacePrediction> fetchAutocompletePredictions(CharSequence constraint) {
        // When the client is not connected, the method returns null, which searchGooglePlaces
        // treats like an empty result.
        if (apiClient.isConnected()) {
            Logger2.info(tag, "Starting autocomplete query for: " + constraint);

            // Wait for predictions, set the timeout.
            PredictionBuffer autocompletePredictions = PlacesApi.GEO_DATA
                    .getAutocompletePredictions(apiClient, constraint.toString(),
                            null, null)
                    .await(60, TimeUnit.SECONDS);

            // await blocks for up to 60 seconds, so this method is only called from the io
            // scheduler in searchGooglePlaces.
            Status status = autocompletePredictions.getStatus();
            if (!status.isSuccess()) {
                Logger2.error(tag, "Error getting autocomplete prediction API call: " + status.toString());
                // Released on failure here; on success the buffer goes to BufferUtils.toList.
                autocompletePredictions.release();
                return null;
            }

            Log.i(tag, "Query completed. Received " + autocompletePredictions.getCount()
                    + " predictions.");
            return BufferUtils.toList(autocompletePredictions);
        }
        Log.e(tag, "Google API client is not connected for autocomplete query.");
        return null;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The error code is both logged and shown in a short toast; nothing retries the
        // connection.
        Logger2.error(tag, "onConnectionFailed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
        Toast.makeText(this, "Could not connect to Google API Client: Error "
                + connectionResult.getErrorCode(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPlaceClick(int position) {
        // The bounds check guards against a position from an adapter built over a list that has
        // since been replaced or shortened.
        if (places != null && position < places.size()) {
            selectedPlace = places.get(position);
            // For an autocomplete row whose detail lookup failed, these coordinates are the
            // PlacesData defaults.
            ActivityNavigator.openGameMap(this, selectedPlace.latitude, selectedPlace.longitude, southLat, southLng, northLat, northLng, savePath);
        }
    }

    /**
     * A single shared span passed to getPrimaryText and getSecondaryText.
     */
    private static final CharacterStyle boldStyle = new StyleSpan(Typeface.BOLD);

      /**
       * Bound to the back view by PlacesSearchActivity$$ViewBinder.
       */
      public void onClick(){
        finish();
    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) search_place_editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while the input method is active for this field's window.
        if(imm.isActive()){
            imm.hideSoftInputFromWindow(search_place_editText.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard whenever the screen stops, for example when the game map opens.
        hideKeyboard();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Intent i = new Intent();
            if (selectedPlace != null) {
                i.putExtra("place_name", selectedPlace.place_name);
                i.putExtra("place_info", selectedPlace.place_info);
                i.putExtra("place_lat", selectedPlace.latitude);
                i.putExtra("place_lng", selectedPlace.longitude);
                if (selectedPlace.gc_id > 0) {
                    i.putExtra("gc_id", selectedPlace.gc_id);
                }
                if (selectedPlace.placeType != null) {
                    if (selectedPlace.placeType == PlacesData.PlaceType.IS_LOCAL_COURSE) {
                        i.putExtra("course_uniqueid", 1);
                        i.putExtra("course_includes_location", 1);
                    } else {
                        if (selectedPlace.placeType == PlacesData.PlaceType.IS_USER_CUSTOM) {
                            i.putExtra("course_uniqueid", 0);
                            i.putExtra("course_includes_location", 0);
                        } else {
                            i.putExtra("course_uniqueid", 0);
                            i.putExtra("course_includes_location", 1);
                        }
                    }
                }
            }
            setResult(Activity.RESULT_OK, i);
            goBack();
        }
    }
}
