package unnamed;

import com.autonavi.amap.mapcore.interfaces.IGroundOverlay;

/**
 * 地面图片
 *
 */

public interface GroundImageOverlay extends IGroundOverlay, BaseOverlay {

}
