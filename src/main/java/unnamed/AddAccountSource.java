package unnamed;

/**
 * Data source of the add account screen.
 */
public interface AddAccountSource {
}
