package unnamed;

import com.autonavi.amap.mapcore.interfaces.INavigateArrow;

/**
 * 路线箭头
 *
 */

public interface NavigateArrowOverlay extends INavigateArrow, BaseOverlay {

}
