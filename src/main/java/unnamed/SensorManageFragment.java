/*
 * Inflates the sensor management layout with no parent view and does no further view setup.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.ixbetia.eagle.R;

/**
 * 管理 sensor 的 fragment
 */

public class SensorManageFragment extends ScreenTypeFragment {
    @Override protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_sensorii_manage, null);
    }

    @Override protected void initViews() {

    }
}
