/*
 * Help screen that inflates its layout and relies on its ViewBinder to fill the five view fields.
 * It changes none of them, so the layout alone decides what is shown.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.eagle.R;

import unnamed.ScreenTypeFragment;

public class SensorIHelp3Fragment extends ScreenTypeFragment {


    ImageView mIvMountSensor;
    TextView mTvMountSensor;
    TextView mTvMountSensorTip;

    ImageView mIvBaseball;
    TextView mTvCaptureSwing;

    @Override
    public View createView(LayoutInflater layoutInflater) {
        // With a null parent, the root's XML layout parameters are not applied until the caller
        // attaches the view.
        return layoutInflater.inflate(R.layout.fragment_sensorihelp3, null);
    }

    @Override
    public void initViews() {
    }

}
