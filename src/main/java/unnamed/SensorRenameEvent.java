package unnamed;

/**
 * Posted when the sensor confirms a new name.
 */
public class SensorRenameEvent {
}
