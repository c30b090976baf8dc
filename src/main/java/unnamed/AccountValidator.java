/*
 * Lets loaders drop results that arrive after the account changed.
 */
package unnamed;

/** Tells the history loaders whether a result still belongs to the user the screen shows. */
public interface AccountValidator {
    boolean isActive(long userId);
}
