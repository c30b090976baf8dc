/*
 * Wraps one exception as a ResultModel. getError and getException return the same object, and
 * getMessage returns null when the exception is null.
 */
package unnamed;

/**
 * A failed request, carrying the exception that ended it.
 */
public class ErrorEvent implements ResultModel {
    private final Exception error;

    public ErrorEvent(Exception error) {
        this.error = error;
    }

    public Exception getError() {
        return error;
    }

    @Override
    public Exception getException() {
        return error;
    }

    @Override
    public String getMessage() {
        return error == null ? null : error.getMessage();
    }
}
