// Stand-in for the Google Maps SDK's map object (GoogleMap, play-services-maps), under the name the app's
// map screen uses: camera, map type and snapshots. GoogleMap adds markers and listeners. No tiles are
// fetched; the view it belongs to draws a plain ground colour and the markers where the camera puts them.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

public class MapWrapper {
    static final double TILE = 256.0;
    static final float MAX_ZOOM = 21f;

    public interface SnapshotCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final View view;
    private int mapType = 1;
    private boolean myLocationEnabled;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2f;

    public MapWrapper(View view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * Only the flag is stored, whereas GoogleMap.setMyLocationEnabled throws a SecurityException
     * when the app holds no location permission; this stub never checks for one.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void moveCamera(CameraUpdate update) {
        update.apply(this, view.getWidth(), view.getHeight());
    }

    public void setCamera(LatLng target, float zoom) {
        this.target = target;
        this.zoom = Math.max(0f, Math.min(MAX_ZOOM, zoom));
        view.invalidate();
    }

    public LatLng getCameraTarget() {
        return target;
    }

    public float getCameraZoom() {
        return zoom;
    }

    /** Draws the view as it is now into a bitmap and hands it over on the main thread. */
    public void takeSnapshot(final SnapshotCallback callback) {
        view.post(new Runnable() {
            @Override public void run() {
                int w = Math.max(1, view.getWidth());
                int h = Math.max(1, view.getHeight());
                Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bmp));
                callback.onSnapshotReady(bmp);
            }
        });
    }

    /** Screen position of a point for a view of the given size, web Mercator around the camera. */
    public float[] toScreen(LatLng point, int width, int height) {
        double scale = TILE * Math.pow(2, zoom);
        float x = (float) ((worldX(point.longitude) - worldX(target.longitude)) * scale + width / 2.0);
        float y = (float) ((worldY(point.latitude) - worldY(target.latitude)) * scale + height / 2.0);
        return new float[] {x, y};
    }

    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
