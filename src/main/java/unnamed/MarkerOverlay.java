package unnamed;

import com.autonavi.amap.mapcore.interfaces.IMarker;

/**
 * 点标记
 *
 */

public interface MarkerOverlay extends IMarker, ImageOverlayBase {


}
