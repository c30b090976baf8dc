package unnamed;

import com.autonavi.amap.mapcore.interfaces.IPolygon;

/**
 * 多边形
 *
 */

public interface PolygonOverlay extends IPolygon, BaseOverlay {

}
