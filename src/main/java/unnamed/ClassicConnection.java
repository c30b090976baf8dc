/*
 * Singleton facade over one lazily created controller: every method goes through controller(),
 * which builds and starts the controller on first use, so the first call from any screen also
 * brings it up. Most getters read the controller live. The offline flags and the flash content are
 * held here and change only through this class's setters, start and clearData.
 */
package unnamed;

import com.ixbetia.FlashContent;
import com.ixbetia.ble.ConnState;
import com.ixbetia.classic.BluetoothConnController;
import com.ixbetia.z3a.common.ZPApplication;
import com.ixbetia.z3a.common.net.request.Zepp1TriggerRequest;

/**
 * The link to a classic (serial) sensor as BthManager and the screens see it. It creates and
 * starts the BluetoothConnController on first use and passes each call on to it, keeping the
 * flags of an offline download (syncing, clearing the flash, streaming) that the controller reads
 * back.
 */
public class ClassicConnection {
    private static ClassicConnection instance;

    private BluetoothConnController controller;
    private String address;
    private boolean syncing;
    private boolean clearingFlash;
    private boolean offlineMode;
    private boolean active;
    private boolean streaming;
    /**
     * Only sendFlash records this and only getFlashContent returns it; this class never passes it
     * to the controller.
     */
    private FlashContent flashContent = FlashContent.NONE;

    public static synchronized ClassicConnection getInstance() {
        if (instance == null) {
            instance = new ClassicConnection();
        }
        return instance;
    }

    /**
     * Synchronized so that two threads calling at first use cannot create and start two
     * controllers. close sets the field back to null, so the next call of any method builds and
     * starts a fresh controller.
     */
    private synchronized BluetoothConnController controller() {
        if (controller == null) {
            controller = new BluetoothConnController(ZPApplication.getAppContext());
            controller.onCreate();
        }
        return controller;
    }

    public void connect(String address) {
        // Kept even if connecting fails: getAddress returns the last address requested, while
        // getConnectedAddress asks the controller.
        this.address = address;
        controller().connectGolfsense(address);
    }

    /** Makes sure the serial link runs; with active set the sensor is put online when ready. */
    public void ensureConnection(boolean active) {
        // Set before the controller call, so the flag already holds while the connection is being
        // ensured.
        this.active = active;
        controller().ensureConnection();
    }

    /** Starts the offline download of the swings stored in the sensor's flash. */
    public void start() {
        // start and clearData both call resetAndDumpFlash; the only thing that tells the two dumps
        // apart is which flags were set beforehand, offlineMode and syncing here or clearingFlash
        // there.
        offlineMode = true;
        syncing = true;
        controller().resetAndDumpFlash();
    }

    public void disconnect() {
        controller().disconnectDevice();
    }

    public void close() {
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
    }

    public boolean isConnected() {
        return controller().getConnectionState() == ConnState.CONNECTED;
    }

    public ConnState getConnState() {
        return controller().getConnectionState();
    }

    /** True once the controller's init sequence has finished on the connected sensor. */
    public boolean isReady() {
        // Tests a single bit of the controller's connection flags and ignores all the others.
        return (controller().getConnectionFlags() & 0x20) != 0;
    }

    public String getConnectedAddress() {
        return controller().deviceAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getDeviceName() {
        // Looks the name up in the connection history by the controller's current address, not by
        // the one last requested.
        return ConnHistoryManager.getInstance().getDeviceName(getConnectedAddress());
    }

    /** Sends the sport type command the screens choose. */
    public void sendCommand(byte command) {
        controller().writeSportType(command);
    }

    /** Swings waiting in the sensor's flash. */
    public int getSwingCount() {
        return controller().getSwingCount();
    }

    /** Battery level of the sensor. */
    public int getBatteryLevel() {
        // Returns the controller's battery voltage value unchanged; no conversion to a level
        // happens here.
        return controller().getBatteryVoltage();
    }

    /** Sport type the sensor is set to. */
    public byte getMode() {
        // The cast keeps only the low eight bits of the sport type value.
        return (byte) controller().sensorState.sport_type;
    }

    /** 0 reset, 1 pause, 2 resume, 3 stop: the sensor's manual calibration of that type. */
    public void sendMode(byte mode) {
        controller().startManualCalibration(mode);
    }

    public int getFlashCount() {
        return controller().getSwingCountFlash();
    }

    public void sendFlash(FlashContent content) {
        this.flashContent = content;
    }

    public FlashContent getFlashContent() {
        return flashContent;
    }

    /** Clears the swings in the flash by reading them out without keeping them. */
    public void clearData() {
        clearingFlash = true;
        controller().resetAndDumpFlash();
    }

    public void sync() {
        controller().updateOfflineSwingProgress();
    }

    public void calibrate() {
        // Same as sendMode with 0.
        controller().startManualCalibration((byte) 0);
    }

    public void sendSensorData(float[] values) {
        controller().sendCalibration(values);
    }

    public Zepp1TriggerRequest getTriggerRequest() {
        return controller().getTriggerRequest();
    }

    /** Switches the sensor to its firmware loader. */
    public void requestUpdate() {
        controller().changeToIap();
    }

    public void startTransfer() {
        controller().startFileTransfer();
    }

    public boolean needFirmwareUpdate() {
        return controller().needFirmwareUpdate();
    }

    public boolean isFirmwareOlderThanThreshold() {
        return controller().isFirmwareOlderThanThreshold();
    }

    public boolean isClearingFlash() {
        return clearingFlash;
    }

    public void setClearingFlash(boolean clearingFlash) {
        this.clearingFlash = clearingFlash;
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }

    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
        // Ending a sync also leaves offline mode; passing true does not set offline mode, only
        // start does.
        if (!syncing) {
            offlineMode = false;
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }
}
