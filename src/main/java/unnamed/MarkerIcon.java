/*
 * Describes one map marker icon: a map library BitmapDescriptor and an int id, plus anchor, scale,
 * offset, rotation, opacity and visibility values read and set through accessors. retain, release
 * and getRefCount keep a manual count, and a string id is drawn once from IdGenerator.
 */
package unnamed;

import com.amap.api.maps.model.BitmapDescriptor;

public class MarkerIcon {
  private BitmapDescriptor icon;
  private int iconId;
  /**
   * Anchors and offsets start at 0, scale starts at 1 on both axes, and rotation starts at 0.
   */
  private float anchorU = 0;
  private float anchorV = 0;
  private float scaleX = 1.0f;
  private float scaleY = 1.0f;
  /**
   * A new icon has visible set to false and opacity set to 0 until the setters change them.
   */
  private boolean visible = false;
  private float offsetX = 0;
  private float offsetY = 0;
  private String uniqueId;
  private float rotation = 0;
  private float opacity = 0;
  /**
   * retain adds one and release subtracts one, with no floor. Two retains and three releases leave
   * -1, and nothing in this class acts when the count reaches zero.
   */
  private int refCount = 0;

  public MarkerIcon(BitmapDescriptor icon, int iconId) {
    this.icon = icon;
    this.iconId = iconId;
    // The bitmap and this string id have no setters, so later changes go through setIconId and the
    // other setters only.
    this.uniqueId = IdGenerator.generate();
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public float getRotation() {
    return rotation;
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }

  public float getOpacity() {
    return opacity;
  }

  public void setOpacity(float opacity) {
    this.opacity = opacity;
  }

  public float getOffsetX() {
    return offsetX;
  }

  public void setOffsetX(float offsetX) {
    this.offsetX = offsetX;
  }

  public float getOffsetY() {
    return offsetY;
  }

  public void setOffsetY(float offsetY) {
    this.offsetY = offsetY;
  }

  public float getAnchorV() {
    return anchorV;
  }

  public void setAnchorV(float anchorV) {
    this.anchorV = anchorV;
  }

  public float getAnchorU() {
    return anchorU;
  }

  public void setAnchorU(float anchorU) {
    this.anchorU = anchorU;
  }

  public float getScaleX() {
    return scaleX;
  }

  public void setScaleX(float scaleX) {
    this.scaleX = scaleX;
  }

  public float getScaleY() {
    return scaleY;
  }

  public void setScaleY(float scaleY) {
    this.scaleY = scaleY;
  }

  public BitmapDescriptor getIcon() {
    return icon;
  }

  public int getIconId() {
    return iconId;
  }

  public void retain() {
    refCount++;
  }

  public void release() {
    refCount--;
  }

  public int getRefCount() {
    return refCount;
  }

  public String getUniqueId() {
    return uniqueId;
  }

  public void setIconId(int iconId) {
    this.iconId = iconId;
  }

}
