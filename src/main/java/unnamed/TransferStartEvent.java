package unnamed;

/**
 * Posted to start sending the firmware file to a classic sensor.
 */
public class TransferStartEvent {
}
