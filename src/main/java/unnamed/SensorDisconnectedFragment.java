/*
 * Inflates its layout and wires the connect button to open SensorManageActivity; the fragment
 * keeps no state of its own.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixbetia.ble.R;
import com.ixbetia.ble.ui.activity.SensorManageActivity;

/**
 * What My Sensor shows with no sensor connected; its button opens the sensor list.
 */
public class SensorDisconnectedFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sensor_disconnected, container, false);
        view.findViewById(R.id.bt_sensor_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent uses the host activity as its context and carries no extras.
                startActivity(new Intent(getActivity(), SensorManageActivity.class));
            }
        });
        return view;
    }
}
