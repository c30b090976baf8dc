package unnamed;

/**
 * Posted when the BLE sensor has switched to loading a firmware file.
 */
public class FirmwareChangeLoadEvent {
}
