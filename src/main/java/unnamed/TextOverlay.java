package unnamed;

import com.autonavi.amap.mapcore.interfaces.IText;

/**
 * 自定义文本
 * 
 *
 */

public interface TextOverlay extends IText, ImageOverlayBase {
}
