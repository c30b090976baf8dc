/*
 * Lazily created singleton whose two checks ask ClassicConnection's controller about the firmware;
 * calling either one also creates and starts that controller if it is not running yet.
 */
package unnamed;

/**
 * Firmware state of the connected classic sensor: an update is offered when its firmware is older
 * than the one shipped, and pressed when it is older than the oldest still supported.
 */
public class ClassicSensorState {
    private static ClassicSensorState instance;

    public static synchronized ClassicSensorState getInstance() {
        if (instance == null) {
            instance = new ClassicSensorState();
        }
        return instance;
    }

    public boolean hasPendingOffline() {
        return ClassicConnection.getInstance().needFirmwareUpdate();
    }

    public boolean hasPendingOnline() {
        return ClassicConnection.getInstance().isFirmwareOlderThanThreshold();
    }
}
