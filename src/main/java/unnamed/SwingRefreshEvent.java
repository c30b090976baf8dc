package unnamed;

/**
 * Posted when the stored swings were cleared or replaced, so the swing screens reload them.
 */
public class SwingRefreshEvent {
}
