/*
 * Reset step that shows the getXZeroIcon background and its description text; unlike the flip
 * steps, it never calls startAnimation.
 */
package unnamed;

import android.os.Bundle;

import com.ixbetia.ble.R;

public class ResetSensorIntroFragment extends ResetSensorFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sensorView.setBackgroundResource(SensorIconHelper.getInstance().getXZeroIcon());
        introText.setText(R.string.str_common_resetx_des);
    }
}
