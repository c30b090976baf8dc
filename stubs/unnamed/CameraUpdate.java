// Stand-in for the Google Maps SDK's CameraUpdate (play-services-maps): a camera move that is worked out
// against the map's size when it is applied.
package unnamed;

public abstract class CameraUpdate {
    /** Moves the camera of map, whose view is width x height pixels. */
    public abstract void apply(MapWrapper map, int width, int height);
}
