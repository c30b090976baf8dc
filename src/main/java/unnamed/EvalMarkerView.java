package unnamed;

/**
 * Marker view contract with no calls beyond PlayerControl.
 */
public interface EvalMarkerView extends PlayerControl {
}
