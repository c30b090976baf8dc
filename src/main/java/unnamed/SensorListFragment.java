/*
 * Keeps two parallel lists, addresses and display names, with one entry per address. The
 * ArrayAdapter shows the names, and a click uses the same position to read both lists into the
 * extras for SingleSensorActivity. onResume rebuilds both lists every time the fragment returns,
 * first from the connection history and then from the current scan results. History order
 * therefore wins, and a scanned address already in the history is skipped.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixbetia.ble.R;
import com.ixbetia.ble.ui.activity.SingleSensorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The sensors the app knows: those it connected to before, then those the scan found. Choosing
 * one opens its screen.
 */
public class SensorListFragment extends Fragment {
    private final List<String> addresses = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sensor_list, container, false);
        ListView list = (ListView) view.findViewById(R.id.lv_sensor_list);
        // The adapter wraps the names list itself, so changes to that list show up after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), SingleSensorActivity.class);
                intent.putExtra("key_sensor_address", addresses.get(position));
                intent.putExtra("key_sensor_name", names.get(position));
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are cleared together so their positions stay in step.
        addresses.clear();
        names.clear();
        for (String address : ConnHistoryManager.getInstance().getNonSensorAddresses()) {
            add(address, ConnHistoryManager.getInstance().getDeviceName(address));
        }
        for (DeviceRecord record : BleScanManager.getInstance().getScanResults()) {
            add(record.getAddress(), BleScanManager.getInstance().getDeviceName(record.getAddress()));
        }
        adapter.notifyDataSetChanged();
    }

    private void add(String address, String name) {
        // Duplicate addresses are dropped and the first name seen is kept; a null name is shown as
        // its address.
        if (!addresses.contains(address)) {
            addresses.add(address);
            names.add(name == null ? address : name);
        }
    }
}
