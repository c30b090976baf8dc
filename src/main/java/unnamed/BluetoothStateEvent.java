/*
 * Mutable event: listeners read the public enabled field directly.
 */
package unnamed;

/**
 * Posted when the phone's Bluetooth is turned on or off.
 */
public class BluetoothStateEvent {
    public boolean enabled;

    public BluetoothStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
