/*
 * Shows a course map under a title bar, switching between a map-and-location view and a
 * no-location panel depending on the venue id in CourseMapData. The constructor inflates the
 * layout into itself and binds the child fields. The listener setters and setData therefore depend
 * on that binding having succeeded. setData picks which panel to show and then fills in the title
 * and the cover image.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.entity.CourseMapData;

public class CourseMapLayout extends RelativeLayout {

    ImageView mIvCourseMap;
    ImageView mIvLocation;
    RelativeLayout mLayoutNoLocation;
    LocationTitleBar mLayoutTitleBar;

    public CourseMapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(inflate(context, R.layout.layout_course_map, this));
    }

    public void setOnRightClickListener(OnClickListener onRightClickListener) {
        mLayoutTitleBar.setOnRightClickListener(onRightClickListener);
    }

    public void setOnAddLocationListener(OnClickListener onAddLocationListener) {
        mLayoutNoLocation.setOnClickListener(onAddLocationListener);
    }

    /**
     * A null venue id is treated like a known venue for visibility, but bindVenue then shows the
     * loading-location title. An id of 0 or below shows the no-location panel and skips both the
     * image and the venue name.
     */
    public void setData(CourseMapData data) {
        if (data.getVenueId() != null) {
            if (data.getVenueId() <= 0) {
                showNoLocation();
            } else {
                showLocation();
                bindVenue(data);
            }
        }else {
            showLocation();
            bindVenue(data);
        }
    }

    private void showNoLocation() {
        mLayoutTitleBar.setLeftIconResId(R.drawable.location_balck)
                .setTitle(ZeppApplication.getAppContext().getString(R.string.no_location)).updateViews();
        mLayoutNoLocation.setVisibility(View.VISIBLE);
        mIvLocation.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the map's space in the layout.
        mIvCourseMap.setVisibility(View.INVISIBLE);
    }

    private void bindVenue(CourseMapData data) {
        // With an empty cover URL, any previously loaded image stays in place.
        if (!TextUtils.isEmpty(data.getCoverImage())) {
            Picasso.with(getContext()).load(data.getCoverImage()).into(mIvCourseMap);
        }
        if(data.getVenueId() != null && data.getVenueId()>0){
            mLayoutTitleBar.setTitle(data.getVenueName()).setLeftIconResId(R.drawable.location_small_zeppgreen)
                    .updateViews();
        }else{
            mLayoutTitleBar.setTitle(ZeppApplication.getAppContext().getString(R.string.map_loading_location)).setLeftIconResId(R.drawable.location_balck)
                    .updateViews();
        }
    }

    private void showLocation() {
        // bindVenue runs after this and replaces the green icon with the black one when the venue
        // id is null.
        mLayoutTitleBar.setLeftIconResId(R.drawable.location_small_zeppgreen).updateViews();
        mIvCourseMap.setVisibility(View.VISIBLE);
        mIvLocation.setVisibility(View.VISIBLE);
        mLayoutNoLocation.setVisibility(View.GONE);
    }
}
