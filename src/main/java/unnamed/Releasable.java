/*
 * Single-method contract for freeing held resources; SensorDetailFragment calls release in onStop.
 */
package unnamed;

public interface Releasable {
    /**
     * release resources.
     */
    void release();
}
