package unnamed;

import com.autonavi.amap.mapcore.interfaces.IArc;

/**
 * 弧线
 *
 */

public interface ArcOverlay extends IArc, BaseOverlay {

}
