package unnamed;

/**
 * Posted when a BLE firmware update has finished.
 */
public class FirmwareUpdateEvent {
}
