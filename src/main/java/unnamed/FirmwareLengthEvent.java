package unnamed;

/**
 * Posted when the BLE sensor has accepted the firmware file's length, so the transfer can start.
 */
public class FirmwareLengthEvent {
}
