/*
 * Keeps a list of multi-point overlays that addOverlay fills with MultiPointOverlayDelegate
 * wrappers bound to this manager. The map's render path calls drawOverlays, and touches go to
 * dispatchOverlayClick, which hands the first hit item to the click listener. Every access to the
 * list locks the list itself; add, clear and destroy also lock the manager. Errors while drawing,
 * clearing or destroying are reported through ErrorReporter2 and printed instead of being
 * rethrown.
 */
package unnamed;

import android.os.RemoteException;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapConfig;
import com.autonavi.amap.mapcore.interfaces.IMultiPointOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the multi-point overlays of a map and passes drawing and clicks on to them.
 */
public class MultiPointOverlayManager {
  /**
   * Holds the last value returned by fetchLayer; it stays null until fetchLayer is called.
   */
  MapLayerView cachedLayer;
  /**
   * The list object is the lock for all reads and writes, so drawing, clicks and removal stay in
   * step with add and clear.
   */
  private List<IMultiPointOverlay> overlays = new ArrayList<IMultiPointOverlay>();
  private AMapController mapController;
  private AMap.OnMultiPointClickListener pointClickListener;

  /**
   * construct method.
   * @param mapController controller.
   */
  public MultiPointOverlayManager(AMapController mapController) {

    this.mapController = mapController;
  }

  /**
   * Each call asks the controller again and replaces the cached layer.
   */
  public MapLayerView fetchLayer() {
    cachedLayer = mapController.getAnimator();
    return cachedLayer;
  }

  /**
   * destroy
   */
  public synchronized void destroy() {
    // The listener is cleared first, so clicks that arrive after this point return false straight
    // away.
    pointClickListener = null;
    try {
      synchronized (overlays) {
        for (IMultiPointOverlay overlay : overlays) {
          // Each overlay is destroyed before the list is emptied; clearOverlays empties the list
          // without this step.
          overlay.destroy(false);
        }
        overlays.clear();
      }

    } catch (Throwable e) {
      ErrorReporter2.report(e, "MultiPointOverlayManagerLayer", "destory");
      e.printStackTrace();
    }
  }

  /**
   * clear
   */
  public synchronized void clearOverlays() {
    try {
      synchronized (overlays) {
        overlays.clear();
      }

    } catch (Throwable e) {
      ErrorReporter2.report(e, "MultiPointOverlayManagerLayer", "clear");
      e.printStackTrace();
    }

  }

  /**
   * MultiPoint add
   */
  public synchronized IMultiPointOverlay addOverlay(MultiPointOverlayOptions multiPointOptions)
      throws RemoteException {
    if (multiPointOptions == null) {
      return null;
    }

    // The delegate gets this manager, which lets it reach back to the manager later, for example
    // through removeOverlay.
    IMultiPointOverlay overlay = new MultiPointOverlayDelegate(multiPointOptions, this);
    addOverlayInternal(overlay);
    return overlay;
  }

  private void addOverlayInternal(IMultiPointOverlay overlay) throws RemoteException {

    synchronized (overlays) {
      overlays.add(overlay);
    }
  }

  /**
   * 绘制点聚合层
   */
  public void drawOverlays(MapConfig mapConfig, float[] winp, float[] mapwinp) {
    try {
      // Overlays draw in the order they were added, so later overlays paint over earlier ones.
      synchronized (overlays) {
        for (IMultiPointOverlay overlay : overlays) {
          overlay.draw(mapConfig, winp, mapwinp);
        }
      }
    } catch (Throwable e) {
      ErrorReporter2.report(e, "MultiPointOverlayManagerLayer", "draw");
      e.printStackTrace();
    }

  }

  /**
   * 点击事件
   */
  public boolean dispatchOverlayClick(IPoint iPoint) {
    // With no listener, no overlay is asked about the click.
    if (pointClickListener == null) {
      return false;
    }
    boolean touched = false;
    synchronized (overlays) {
      // The first overlay in list order that returns an item wins; later overlays are not asked,
      // even if they also contain the point.
      for (IMultiPointOverlay overlay : overlays) {
        if (overlay == null) {
          continue;
        }
        MultiPointItem pointItem = overlay.onClick(iPoint);
        if (pointItem != null) {
          // The listener field is read again because destroy or setPointClickListener may have
          // cleared it since the check at the top.
          if (pointClickListener != null) {
            touched = pointClickListener.onPointClick(pointItem);
          }
          break;
        }
      }
    }
    // Stays false when no overlay was hit, and otherwise carries whatever the listener returned.
    return touched;
  }

  public void setPointClickListener(AMap.OnMultiPointClickListener pointClickListener) {
    this.pointClickListener = pointClickListener;
  }

  /**
   * Does nothing when the manager was built without a controller.
   */
  public void disableLowFrame() {
    if (mapController != null) {
      mapController.setRunLowFrame(false);
    }
  }

  /**
   * Removal uses the list's equals-based remove, so only the first matching entry goes.
   */
  public void removeOverlay(MultiPointOverlayDelegate multiPointOverlay) {
    synchronized (overlays) {
      overlays.remove(multiPointOverlay);
    }
  }
}
