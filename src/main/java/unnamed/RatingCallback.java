/*
 * Listener contract with three no-argument notifications and no return values.
 */
package unnamed;

/** Told when the rating dialog is shown, a star is picked and the user rates. */
public interface RatingCallback {
    void onShown();

    void onStarSelected();

    void onRated();
}
