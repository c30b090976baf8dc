/*
 * First reset-sensor screen; it inflates its layout, keeps the sensor image view and fills it with
 * SensorIconHelper's start icon once the activity exists.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixbetia.ble.R;

public class ResetSensorStartFragment extends LoggingFragment {
    private ImageView sensorImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_sensor_start, null);
        sensorImage = (ImageView) view.findViewById(R.id.reset_sensor_img);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so sensorImage is already bound here.
        sensorImage.setImageResource(SensorIconHelper.getInstance().getStartIcon());
    }
}
