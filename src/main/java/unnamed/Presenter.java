/*
 * Single entry point with no arguments or result, called to begin work.
 */
package unnamed;

/** A screen's presenter that a fragment starts once its activity is created. */
public interface Presenter {
    void start();
}
