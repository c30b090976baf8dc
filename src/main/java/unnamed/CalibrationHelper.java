package unnamed;

/**
 * Holder of a classic sensor's manual calibration; the controller keeps a slot for it.
 */
public class CalibrationHelper {
}
