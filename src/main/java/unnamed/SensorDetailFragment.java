/*
 * Displays the connected sensor's name, battery state and mode, and sends taps to the rename,
 * calibration, mode-change and firmware-update activities. onCreateView binds the views and click
 * handling. onResume refreshes every label from BthManager and SensorState and registers with
 * EventDispatcher; onPause unregisters, so onEventMainThread battery events arrive only while the
 * fragment is resumed. The handler forwards progress messages to listener, and onDestroy clears
 * the handler's queue.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbetia.BthManager;
import com.ixbetia.ble.R;
import com.ixbetia.ble.ui.activity.CalibrationActivity;
import com.ixbetia.ble.ui.activity.ChangeModeActivity;
import com.ixbetia.ble.ui.activity.ClassicFirmwareUpdateActivity;
import com.ixbetia.ble.ui.activity.FirmwareUpdateActivity;
import com.ixbetia.ble.ui.activity.RenameSensorActivity;

public class SensorDetailFragment extends LoggingFragment implements View.OnClickListener {
    TextView batteryText;
    TextView nameText;
    View editNameButton;
    TextView batteryLevelText;
    TextView modeNameText;
    View modeLayout;
    View firmwareLayout;
    View centerImage;
    /**
     * Target of the handler's progress updates; messages are dropped while it is null.
     */
    private HorizontalProgressDialog listener;
    private Releasable releasable;
    /**
     * The only message code the handler acts on; messages with any other what value are ignored.
     */
    private int messageWhat = 1;
    /**
     * The firmware row's inflated height, captured in onCreateView before any collapse so onResume
     * can restore it.
     */
    private int firmwareLayoutHeight;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * setProgress runs there; arg1 carries the progress value.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == messageWhat && listener != null) {
                listener.setProgress(msg.arg1);
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The super result is ignored; this method inflates its own view with a null parent.
        super.onCreateView(inflater, container, bundle);
        View view = inflater.inflate(R.layout.fragment_mysensor_detail, null);
        nameText = (TextView) view.findViewById(R.id.tv_sensor_name);
        batteryText = (TextView) view.findViewById(R.id.tv_sensor_battery);
        editNameButton = view.findViewById(R.id.btn_edit_name);
        modeNameText = (TextView) view.findViewById(R.id.tv_sensor_mode_name);
        firmwareLayout = view.findViewById(R.id.layout_firmware_update);
        firmwareLayoutHeight = firmwareLayout.getLayoutParams().height;
        modeLayout = view.findViewById(R.id.layout_sensor_mode);
        centerImage = view.findViewById(R.id.iv_center_image);
        batteryLevelText = (TextView) view.findViewById(R.id.tv_battery_level);

        editNameButton.setOnClickListener(this);
        view.findViewById(R.id.layout_calibrate).setOnClickListener(this);
        modeLayout.setOnClickListener(this);
        firmwareLayout.setOnClickListener(this);
        return view;
    }

    /**
     * Dispatches by view id; the calibrate row is looked up only to attach this listener and has
     * no field of its own.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_edit_name) {
            openRenameSensor();
        } else if (id == R.id.layout_calibrate) {
            openCalibration();
        } else if (id == R.id.layout_sensor_mode) {
            openChangeMode();
        } else if (id == R.id.layout_firmware_update) {
            openFirmwareUpdate();
        }
    }

    public void openRenameSensor() {
        Intent intent = new Intent(getActivity(), RenameSensorActivity.class);
        startActivity(intent);
    }

    /**
     * Unlike openRenameSensor, this method and the two below start through getActivity(), so they
     * need the fragment to be attached.
     */
    public void openCalibration() {
        Intent intent = new Intent(getActivity(), CalibrationActivity.class);
        getActivity().startActivity(intent);
    }

    public void openChangeMode() {
        Intent intent = new Intent(getActivity(), ChangeModeActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * BLE connections open FirmwareUpdateActivity; any other connection type opens the classic
     * flow. The classic flow also receives start_transfer=true when SensorState.sensorMode is 1;
     * with mode 0, for example, it opens without that extra.
     */
    public void openFirmwareUpdate() {
        if (BthManager.getInstance().getConnType() == BthManager.BthType.BLE) {
            Intent intent = new Intent(getActivity(), FirmwareUpdateActivity.class);
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ClassicFirmwareUpdateActivity.class);
            if (SensorState.sensorMode == 1) {
                intent.putExtra("start_transfer", true);
            }
            getActivity().startActivity(intent);
        }
    }

    /**
     * Called by EventDispatcher while registered. A null event is ignored; otherwise the battery
     * views are refreshed from BthManager, and the event's level and charging values are only
     * logged.
     */
    public void onEventMainThread(IndexFlag flag) {
        if (flag == null) return;
        refreshBattery();
        Logger2.log(tag, flag.level + " ==== battery remain,,, charging === " + flag.charging);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that LoggingFragment's onCreate log already uses this class
        // name.
        tag = SensorDetailFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once at creation, so the image follows
        // SensorIconHelper's current choice.
        centerImage.setBackgroundResource(SensorIconHelper.getInstance().getSensorImage());
        // Paired with unregister in onPause.
        EventDispatcher.getInstance().register(this);
        // With a pending offline state, the firmware row is shown at its saved height; otherwise
        // its height is set to zero to collapse it.
        if (SensorState.hasPendingOffline()) {
            firmwareLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams firmwareParams = firmwareLayout.getLayoutParams();
            firmwareParams.height = firmwareLayoutHeight;
            firmwareLayout.setLayoutParams(firmwareParams);
        } else {
            ViewGroup.LayoutParams params = firmwareLayout.getLayoutParams();
            params.height = 0;
        }

        // The mode row's height is set to zero in every case, whatever the mode.
        ViewGroup.LayoutParams modeParams = modeLayout.getLayoutParams();
        modeParams.height = 0;

        nameText.setText(BthManager.getInstance().getDeviceVersion());
        // Rename is offered only on BLE; GONE also removes the button from layout.
        editNameButton.setVisibility(BthManager.getInstance().isBle() ? View.VISIBLE : View.GONE);

        // The default label is a double hyphen. If defaultMode equals the primary message type for
        // the current sport type, the label reads tracking; if it equals the secondary type, it
        // reads practice.
        int modeNameResId = R.string.double_hyphen;
        if (SensorState.defaultMode == PairUtils.getPrimaryMessageType(BthManager.getInstance()
                .getSportType())) {
            modeNameResId = R.string.str_tracking;
        } else if (SensorState.defaultMode == PairUtils.getSecondaryMessageType(BthManager.getInstance()
                .getSportType())) {
            modeNameResId = R.string.str_practice;
        } else {
            // Its result is discarded, so the label stays a double hyphen in this branch.
            PairUtils.isCurrentDeviceMessage();
        }
        modeNameText.setText(modeNameResId);

        refreshBattery();
    }

    private void refreshBattery() {
        // The color is reset first so that a red set for an earlier low reading does not persist
        // once the level recovers.
        batteryText.setTextColor(getResources().getColor(R.color.green_blue));
        final int batteryLevel = BthManager.getInstance().getBatteryLevel();

        // Negative levels show the percent format filled with a double hyphen.
        if (batteryLevel >= 0) {
            // On BLE the value is shown as a percentage. Other connections pass the same value to
            // isLowBatteryVoltage and show only low or normal.
            if (BthManager.getInstance().getConnType() == BthManager.BthType.BLE) {
                batteryText.setText(getString(R.string.end_with_percent_for_d, batteryLevel));
                if (BthUtils.isLowBatteryLevel(batteryLevel)) {
                    batteryText.setTextColor(getResources().getColor(R.color.zepp_red));
                }
            } else {
                if (BthUtils.isLowBatteryVoltage(batteryLevel)) {
                    batteryText.setTextColor(getResources().getColor(R.color.zepp_red));
                    batteryText.setText(R.string.str_common_low);
                } else {
                    batteryText.setText(R.string.str_common_normal);
                }
            }
        } else {
            batteryText.setText(getString(R.string.end_with_percent_for_s, getString(R.string.double_hyphen)));
        }

        // The charging or battery-level caption is updated only on BLE; on other connections it
        // keeps whatever text it had.
        if (BthManager.getInstance().getConnType() == BthManager.BthType.BLE) {
            int resId = SensorState.charging ? R.string.str_common_charging : R.string.str_common_battery_level;
            batteryLevelText.setText(resId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventDispatcher.getInstance().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Release hook for an optional resource, run on every stop while it is set.
        if (releasable != null) {
            releasable.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending progress messages so that none reach listener after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
