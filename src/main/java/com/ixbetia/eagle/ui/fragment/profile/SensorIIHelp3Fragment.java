/*
 * Help screen about mounting the sensor, whose layout holds a sleeve panel and a clip panel.
 * initViews overwrites the images and titles from code and hides the clip tip and the apply-clip
 * title. The eight view fields must be bound first, and onDestroy only logs.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.eagle.R;

import unnamed.Logger;
import unnamed.ScreenTypeFragment;

public class SensorIIHelp3Fragment extends ScreenTypeFragment {


    ImageView mIvSleeveMount;
    TextView tv_clip_title;
    TextView tv_clip_tip;
    ImageView mIvClipMount;
    TextView tv_sleeve_title;
    TextView tv_sleeve_tip;
    ImageView iv_clip_mount_hip;
    TextView tv_apply_clip_title;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_sensoriihelp3, null);
    }

    @Override
    public void initViews() {
            // The resources set here replace whatever the layout declares for these views.
            mIvSleeveMount.setImageResource(R.drawable.help_mountsensor2);
            tv_sleeve_title.setText(R.string.str_baseball_mount_sensor);
            tv_sleeve_tip.setText(R.string.s_place_sensor_into_mounting);
            // Uses GONE rather than INVISIBLE, so the hidden text takes no space in the layout.
            tv_clip_tip.setVisibility(View.GONE);

            mIvClipMount.setImageResource(R.drawable.golf_help_sensor2_gloves);
            tv_apply_clip_title.setVisibility(View.GONE);
            tv_clip_title.setText(R.string.str_golf_slide_clip_glove);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs after the superclass call under the runtime class's simple name, so a subclass logs
        // under its own name.
        Logger.log(getClass().getSimpleName(), "onDestroy");
    }


}
