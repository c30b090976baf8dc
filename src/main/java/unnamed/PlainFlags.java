package unnamed;

/**
 * TimedFlags with the default values: enabled false, visible true.
 */
public class PlainFlags extends TimedFlags {
}
