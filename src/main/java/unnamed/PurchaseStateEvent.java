/*
 * Immutable event with one success flag, set at construction.
 */
package unnamed;

/**
 * Posted when the server confirmed a purchase.
 */
public class PurchaseStateEvent {
    public final boolean success;

    public PurchaseStateEvent(boolean success) {
        this.success = success;
    }
}
