package unnamed;

/**
 * Presenter of the account screen.
 */
public interface AccountPresenter {
}
