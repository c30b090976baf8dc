/*
 * Shows a sensor-management screen: it inflates the layout, sets two fixed drawables, and sizes
 * two full-width image views with heights scaled from the screen width. initViews reads all four
 * view fields, which the matching view binder fills, so binding must happen before it runs.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixbetia.eagle.R;

import unnamed.ScreenTypeFragment;
import unnamed.DimenUtils;

public class SensorIManageFragment extends ScreenTypeFragment{
    ImageView accessIv;
    ImageView manageIv;
    ImageView mIvBlueToggle;

    ImageView mIvSensorConnected;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_sensori_manage,null);
    }

    @Override
    public void initViews() {

        accessIv.setImageResource(R.drawable.help_tapsensor1icon_c77);
        manageIv.setImageResource(R.drawable.help_tapsensor1magicon_c99);
        // heights follow the images' aspect ratio at full screen width
        LinearLayout.LayoutParams blueToggleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(DimenUtils.getInstance().getScreenWidth(getActivity())/958f*132f + 0.5f));
        // The 40 dp gap is converted to pixels for the current display density.
        blueToggleLayoutParams.topMargin = DimenUtils.dipToPx(getActivity(), 40f);
        mIvBlueToggle.setLayoutParams(blueToggleLayoutParams);

        // At 1080 px wide: 1080 / 960 * 180 = 202.5, plus 0.5 is 203.0, giving 203 px.
        LinearLayout.LayoutParams sensorConnectedParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(DimenUtils.getInstance().getScreenWidth(getActivity()) / 960f * 180f + 0.5f));
        mIvSensorConnected.setLayoutParams(sensorConnectedParams);

    }
}
