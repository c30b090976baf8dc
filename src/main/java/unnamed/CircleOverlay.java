package unnamed;

import com.autonavi.amap.mapcore.interfaces.ICircle;

/**
 * 圆
 *
 */

public interface CircleOverlay extends ICircle, BaseOverlay {

}
