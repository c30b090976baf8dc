/*
 * One callback: the caller passes an int position and gets back a boolean from the implementation.
 */
package unnamed;

/**
 * A swing screen that reloads its swings when asked.
 */
public interface SwingRefreshListener {
    boolean onRefreshRequested(int position);
}
