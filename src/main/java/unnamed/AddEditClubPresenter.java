package unnamed;

/**
 * The add/edit club screen's presenter, with no calls beyond PlayerControl.
 */
public interface AddEditClubPresenter extends PlayerControl {
}
