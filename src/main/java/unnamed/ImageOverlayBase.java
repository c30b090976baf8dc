/*
 * Contract for image-style overlays such as markers and text: screen bounds, draw order, info
 * window state, clickability, and a transform taking map pixels, angle, mode and scale.
 */
package unnamed;

import android.graphics.Rect;

import com.autonavi.amap.mapcore.interfaces.IOverlayImage;

/**
 * 图片类地图对象的基类
 */
public interface ImageOverlayBase extends IOverlayImage {
	
		Rect getBounds();
		
		int getDrawOrder();
		
		boolean isInfoWindowShown();
		
		void transform(AMapController aMap, float[] mapPixelsAndAngle,int mode, float scaleFactor);
		
		void setInfoWindowVisible(boolean isOpen);
		
		void attach(AMapController aMap);
		
		boolean isClickable();
		
		boolean isReady();
		
		boolean isDisplayed();
}
