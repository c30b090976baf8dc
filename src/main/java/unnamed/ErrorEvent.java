package unnamed;

/**
 * A failed request, carrying the error that ended it.
 */
public class ErrorEvent {
    private final Throwable error;

    public ErrorEvent(Throwable error) {
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }
}
