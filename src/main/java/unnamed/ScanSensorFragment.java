/*
 * Inflates a fixed layout and ties the shared BleScanManager's scan to the resumed state: the scan
 * starts in onResume and stops in onPause, so it also stops whenever the fragment leaves the
 * foreground.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixbetia.ble.R;

/**
 * Shown while no sensor is known: it scans for sensors as long as it is on screen.
 */
public class ScanSensorFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_scan_sensor, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        BleScanManager.getInstance().startScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        BleScanManager.getInstance().stopScan();
    }
}
