/*
 * Declares the map control surface built on IAMap: gesture and touch input, camera moves,
 * conversions between geographic, screen and engine point types, layer and widget toggles, markers
 * and overlays, and lifecycle calls. Many void methods take a caller-supplied DPoint, FPoint,
 * IPoint or PointF along with coordinates or offsets, so the caller creates and owns those point
 * objects. Only applyMessage, animateCamera, moveCamera, setLocation and isSupported declare
 * RemoteException, so callers of these must handle it. getEngine and getMapState expose the
 * underlying GLMapEngine and GLMapState.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.location.Location;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.ae.gmap.GLMapEngine;
import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.ae.gmap.gesture.EAMapPlatformGestureInfo;
import com.autonavi.ae.gmap.listener.AMapWidgetListener;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.FPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.autonavi.amap.mapcore.interfaces.IMarkerAction;
import com.autonavi.amap.mapcore.message.AbstractGestureMapMessage;

public interface AMapController extends IAMap {
    public int handleGesture(EAMapPlatformGestureInfo info);
    public float[] getMatrix();
    public void setLayerVisible(String animatorName, boolean visible, int duration);
    public void setWidgetListener(AMapWidgetListener listener);
    public float getMinZoom();
    public void recycle();
    public float getLevelRatio(int level);
    public float getCoordScale(int coordOffset);
    public float getScaleAtLevel(int scaleOffset);
    public float getPitchOf(int pitchOffset);
    public float getZoom();
    public float getDistance(int zoomOffset);
    public float getStepScale(int level);
    public void setDisplayPoint(int x, int y, DPoint point);
    public void setGeoPointAt(int offset, int seconds, DPoint dpoint);
    public void setScreenSize(int width, int height);
    public void setDisplayOffset(int offsetX, int offsetY);
    public void setZoomAt(int zoomOffset, float zoomLevel);
    public void setPivot(float pivotX, float pivotY, IPoint ipoint);
    public void setScreenPoint(int x, int y, PointF point);
    public void setCenterAt(double latitude, double longitude, IPoint ipoint);
    public void setFloatPointAt(int offset, int seconds, FPoint fpoint);
    public void dispatchTouch(int action, MotionEvent event);
    public void setIntPointAt(int offset, int seconds, IPoint ipoint);
    public boolean onTouchEvent(int action, MotionEvent event);
    public void setPointAt(int offset, IPoint ipoint);
    public boolean onTouchDown(int action, MotionEvent event);
    public void setCenterF(double latitude, double longitude, FPoint fpoint);
    public void setCenterI(double latitude, double longitude, IPoint ipoint);
    public GLMapEngine getEngine();
    public void setRoadEnabled(boolean enabled);
    public void requestRenderFrame();
    public void setAutoRefresh(boolean enabled);
    public MapLayerView getAnimator();
    public void setLayerFlags(boolean enabled, boolean bool2);
    public boolean isLayerEnabled(int layerType);
    public int getLayerCount();
    public void postGestureMessage(int messageId, AbstractGestureMapMessage message);
    /**
     * applyMessage and both camera calls below can fail with RemoteException, unlike the setters
     * around them.
     */
    public void applyMessage(OverlayCallback callback) throws RemoteException;
    /**
     * animateCamera and moveCamera take the same AbstractCameraUpdateMessage type, so a built
     * message can be passed to either one.
     */
    public void animateCamera(AbstractCameraUpdateMessage message) throws RemoteException;
    public void moveCamera(AbstractCameraUpdateMessage message) throws RemoteException;
    public GLMapState getMapState();
    public void setLabelMode(int mode);
    public boolean isReady();
    public int getMapMode();
    public int getMapType();
    public void resetMap();
    public void clearMap();
    public void setRotation(int rotation);
    public void pause();
    public void resume();
    public void setMapType(int type);
    public void setCustomStyle(String customStylePath);
    public void setCustomStyleData(boolean flag, byte[] customStyleData);
    public void destroyMap();
    public void setIndoorEnabled(boolean enable);
    public View getMapView();
    public void setLocation(Location location) throws RemoteException;
    public void setCompassEnabled(boolean enable);
    public void setTrafficEnabled(boolean enable);
    public void setAnimationMode(int mode);
    public void setFlatEnabled(boolean enable);
    public void setMarkerSize(int markerSize);
    public void setBuildingsEnabled(boolean enable);
    /**
     * Both add methods return a MarkerIcon, the type removeMarker accepts, so callers must keep
     * the returned object to remove that marker later.
     */
    public MarkerIcon addMarkerWithOptions(BitmapDescriptor descriptor, boolean b);
    public void removeMarker(MarkerIcon marker);
    /**
     * isSupported declares RemoteException, while hasFeature takes the same String argument and
     * declares none.
     */
    public boolean isSupported(String feature) throws RemoteException;
    public boolean isTypeSupported(int mapType);
    public boolean hasFeature(String feature);
    public int getCapability(int capability);
    public MarkerIcon addMarker(BitmapDescriptor markerOptions);
    public MapOverlay getOverlayAt(int offset);
    public Context getContext();
    public LatLngBounds computeBounds(LatLng startPoint, float left, float top, float right);
    public Point getScreenCenter();
    public String getConfig(String configKey);
    public MapUiSettings getOverlayManager();
    public int hitTestMarker(IMarkerAction markerAction, Rect rect);

    /**
     * Written without the public modifier, but interface methods are implicitly public, so this
     * method is called like the others.
     */
    boolean isLoaded();
}
