package unnamed;

/**
 * Data source of the add/edit club screen.
 */
public interface AddEditClubContract {
}
