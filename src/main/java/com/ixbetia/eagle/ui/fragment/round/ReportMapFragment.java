/*
 * Report page that shows a round's media as markers on a map. onViewCreated sizes the map
 * container from the screen dimensions, chooses either a Google map child fragment or a
 * GaoDeMapLayout, and asks the report presenter to load marker media. setVideos and onMapLoaded
 * can arrive in either order; markers are added once both a list and a ready map exist.
 */
package com.ixbetia.eagle.ui.fragment.round;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;

import java.util.List;

import unnamed.DimenUtils;
import unnamed.GaoDeMapLayout;
import unnamed.GooglePlayServicesChecker;
import unnamed.GoogleMapFragment;
import unnamed.MapLoadedListener;
import unnamed.RoundReportFragment;
import unnamed.TimeZoneUtils;

public class ReportMapFragment extends RoundReportFragment implements MapLoadedListener {


    FrameLayout mLayoutMap;

    /**
     * Set by the first onMapLoaded call and never reset.
     */
    private boolean ready;
    private List<MediaDataItem> videos;

    private GaoDeMapLayout mapView;
    private GoogleMapFragment googleMapFragment = null;
    private boolean useGoogleMap = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes from XML are not applied by
        // inflation.
        View root = inflater.inflate(R.layout.fragment_reportmap, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateMapSize();
        setupMap(savedInstanceState);
        // onItemIdSelected ignores the id it is given and loads markers for the report's game, so
        // null is enough here.
        onItemIdSelected((Long)null);
    }

    private void updateMapSize() {
        int w = DimenUtils.getInstance().getScreenWidth(getActivity());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLayoutMap.getLayoutParams();
        int h = DimenUtils.getInstance().getScreenHeight(getActivity());
        int r_h = DimenUtils.getInstance().getRealHeight(getActivity());

        lp.width = w;
        // When the screen height differs from the real height, that difference is also subtracted.
        // For example, with w 1080, 40 dp = 120 px, h 1920 and r_h 2040, the height is 1080 - 120
        // + 120 = 1080; with equal heights it is 960.
        if (h != r_h) {
            lp.height = w - DimenUtils.dpToPx(getActivity(), 40.0F) - (h - r_h);
        } else {
            lp.height = w - DimenUtils.dpToPx(getActivity(), 40.0F);
        }

        mLayoutMap.setLayoutParams(lp);
    }

    private void setupMap(Bundle savedInstanceState) {
        int status = GooglePlayServicesChecker.getInstance().isGooglePlayServicesAvailable(getActivity());
        // The container is emptied first, so rerunning setup does not stack a second map view.
        mLayoutMap.removeAllViews();
        // The Google map is used only when the check returns 0 and isChinaTimeZone is false;
        // otherwise GaoDeMapLayout is used.
        if (status == 0 && !TimeZoneUtils.isChinaTimeZone()) {
            useGoogleMap = true;
            // Reuses a child fragment found under the "Google" tag, such as one restored after
            // recreation, so only one is added.
            googleMapFragment = (GoogleMapFragment) getChildFragmentManager().findFragmentByTag("Google");
            if (googleMapFragment == null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                googleMapFragment = GoogleMapFragment.newInstance(reportActivity.getGameId());
                transaction.add(R.id.layout_map, googleMapFragment, "Google");
                // commitAllowingStateLoss does not throw if the state is already saved, but the
                // add can then be lost.
                transaction.commitAllowingStateLoss();
            }
            // The listener is set on both new and reused fragments, so onMapLoaded reaches this
            // instance.
            googleMapFragment.setListener(ReportMapFragment.this);
        } else {
            useGoogleMap = false;
            GaoDeMapLayout.Builder builder = new GaoDeMapLayout.Builder()
                    .setContext(getActivity())
                    .setSavedState(savedInstanceState)
                    .build();
            mapView  = new GaoDeMapLayout(builder,reportActivity.getGameId(), ReportMapFragment.this);
            mLayoutMap.addView(builder.getMapView());
        }
    }

    @Override
    public void onItemIdSelected(Long itemId) {
        // Nothing is requested until reportActivity is available.
        if(reportActivity == null){
            return;
        }
        reportActivity.getPresenter().loadMarkerMedias(reportActivity.getGameId());
    }


    /**
     * Markers are drawn now only if the map already reported ready; otherwise onMapLoaded draws
     * them when it is called.
     */
    public void setVideos(List<MediaDataItem> videos){
        this.videos = videos;
        if(this.videos != null && ready){
            onMapLoaded();
        }
    }

    @Override
    public void onMapLoaded() {
        ready = true;
        // An empty or missing list still marks the map ready, so a later setVideos adds the
        // markers.
        if(videos == null || videos.size() == 0){
            return;
        }

        if(useGoogleMap){
            // Each call adds the markers again and hides the map controls; the other map path adds
            // them and disables scroll gestures instead.
            googleMapFragment.addMarkers(videos);
            googleMapFragment.hideMapControls();
        }else{
            mapView.addMarkers(videos);
            mapView.disableScrollGestures();
        }
    }
}
