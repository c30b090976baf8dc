/*
 * Static placeholder: it only inflates its layout without attaching it to the container, and it
 * has no state or listeners.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixbetia.ble.R;

/**
 * What My Sensor shows while the sensor connects.
 */
public class SensorConnectingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sensor_connecting, container, false);
    }
}
