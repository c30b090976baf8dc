package unnamed;

import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.interfaces.IPolyline;

/**
 * 折线
 *
 */

public interface PolylineOverlay extends IPolyline, BaseOverlay {
	/**
	 * 判断点是否在线上
	 * @param point
	 * @return
	 */
    public boolean containsPoint(LatLng point);
}
