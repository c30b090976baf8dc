/*
 * Read-only contract with two getters and no setters, so implementers decide the values.
 */
package unnamed;

/**
 * The outcome of a failed request as the screens read it: the exception and its message.
 */
public interface ResultModel {
    Exception getException();

    String getMessage();
}
