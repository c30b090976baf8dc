/*
 * Help screen that sets a calibration image, title and description from code on views bound by its
 * ViewBinder. initViews must run after binding, and no cleanup is needed because no animation is
 * started.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.eagle.R;

import unnamed.ScreenTypeFragment;

public class SensorIIHelp6Fragment extends ScreenTypeFragment {

    ImageView mIvManagerSensor;

    TextView mTvSensorTitle;

    TextView mTvSensorContent;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_sensoriihelp6, null);
    }

    @Override
    public void initViews() {
        // Replaces whatever image the layout declares for this view.
        mIvManagerSensor.setImageResource(R.drawable.help_tapcalibrationbutton_c65);
        mTvSensorTitle.setText(R.string.str_common_start_calibration);
        mTvSensorContent.setText(R.string.str_common_start_calibration_des);
    }
}
