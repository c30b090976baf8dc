/*
 * Describes a map marker for info-window handling: screen bounds, map position, anchor,
 * visibility, z-index, drag state, custom view size, and whether its popup window may show.
 */
package unnamed;

import android.graphics.Rect;

import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.FPoint;

public interface MarkerInfoWindow {

  int getPriority();

  /**
   * 获取覆盖物Marker的边界
   */
  Rect getBounds();

  /**
   * 获取Marker的坐标点
   */
  LatLng getPosition();

  FPoint getAnchor();

  /**
   * 设置允许弹窗显示
   */
  void setInfoWindowEnable(boolean enabled);

  boolean isVisible();

  int getZIndex();

  /**
   * 弹窗是否可拖动
   */
  boolean isDraggable();

  /**
   * 获取自定义View的宽度
   */
  int getWidth();

  /**
   * 获取自定义View的高度
   */
  int getHeight();

  /**
   * 返回是否允许弹窗显示
   */
  boolean isInfoWindowEnable();
}
