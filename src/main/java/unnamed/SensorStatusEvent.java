package unnamed;

/**
 * Posted when the sensor's connection state changed.
 */
public class SensorStatusEvent {
}
