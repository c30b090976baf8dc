/*
 * Receives the outcome of a server purchase check: verified, success or failure.
 */
package unnamed;

public interface VerificationCallback {

    void onVerified();

    void onPurchaseSuccess(int productId);

    void onPurchaseFailure(int productId);
}
