/*
 * A single-method callback, so it can be written as a lambda.
 */
package unnamed;

/**
 * Receives the outcome of a WeChat auth request: the auth code, or null with WeChat's error code.
 */
public interface AuthRequestHandler {
    void onResult(String code, int errCode);
}
