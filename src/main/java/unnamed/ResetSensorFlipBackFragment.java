/*
 * Reset step that shows the getResetY2ZIcon background with the flip instruction and plays it
 * once.
 */
package unnamed;

import android.os.Bundle;

import com.ixbetia.ble.R;

public class ResetSensorFlipBackFragment extends ResetSensorFragment {


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The background must be set before startAnimation, which casts it to AnimationDrawable.
        sensorView.setBackgroundResource(SensorIconHelper.getInstance().getResetY2ZIcon());
        introText.setText(R.string.s_flip_the_sensor_as_shown_then);
        startAnimation();
    }
}
