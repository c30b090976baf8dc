/*
 * Every method is a void callback, so the presenter pushes load progress and outcomes to the
 * screen and reads nothing back.
 */
package unnamed;

/**
 * The sub user list screen as its presenter drives it: the start and end of a load, the list
 * request's outcome and the outcome of a change with the server's message.
 */
public interface SubUserView {
    void onRequestFinished(boolean isSuccess);

    void onLoadResult(boolean isOK, String msg);

    void onLoadStart();

    void onLoadEnd();
}
