/*
 * Camera message that shifts zoom relative to the current map state, or adds its step to another
 * message.
 */
package unnamed;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;

public class ZoomCameraUpdate extends AbstractCameraUpdateMessage {
    @Override
    public void runCameraUpdate(GLMapState gLMapState)
    {
        // E.g. zoom 10, amount 2: 12 goes through DrawableRecycler.adjustZoom with mapConfig
        // before normalChange.
        float zoom = gLMapState.getMapZoomer() + amount;
        this.zoom = zoom;
        this.zoom = DrawableRecycler.adjustZoom(mapConfig, zoom);
        normalChange(gLMapState);
    }

    @Override
    public void mergeCameraUpdateDelegate(AbstractCameraUpdateMessage acmembers)
    {
        float zoom = acmembers.zoom;
        acmembers.zoom = zoom + amount;
    }
}
