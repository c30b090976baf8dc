/*
 * Callback with no arguments, called when a map has finished loading.
 */
package unnamed;

/**
 * Told when a round map (Google or GaoDe) has finished loading.
 */
public interface MapLoadedListener {
    void onMapLoaded();
}
