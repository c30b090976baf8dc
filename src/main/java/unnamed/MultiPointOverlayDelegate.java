/*
 * Draws many map points, one icon each, on an AMap GL layer and hit-tests taps against them.
 * addItems projects each item's lat/lng into map geo coordinates and rebuilds an OverlayRenderer
 * from their bounding box. On each frame, draw asks renderer.layoutItems to refill visibleItems
 * when the zoom ratio changed, the list is empty or items changed. It then writes each item's
 * offset from the map's SX/SY origin into vertexBuffer and flushes them through the single
 * MultiPointBatch in chunks of MAX_POINT_COUNT. That batch is built on a background executor
 * started by the first draw, and onClick reads the same visibleItems and the markerBounds set
 * during layout. addItems holds the lock on this while replacing items, and draw and onClick hold
 * the visibleItems lock while that list is rebuilt or read.
 */
package unnamed;

import android.graphics.Rect;
import android.opengl.Matrix;
import android.os.RemoteException;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapConfig;
import com.autonavi.amap.mapcore.MapProjection;
import com.autonavi.amap.mapcore.interfaces.IMultiPointOverlay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MultiPointOverlayDelegate implements IMultiPointOverlay {
	/**
	 * Fallback icon when the options give none or a recycled bitmap; remove recycles it.
	 */
	BitmapDescriptor defaultIcon = BitmapDescriptorFactory.defaultMarker();
	BitmapDescriptor icon = null;
	List<MultiPointItem> items;
	IPoint origin;
	/**
	 * Geo units per screen pixel at the last layout; pixelWidth and pixelHeight are the icon size
	 * in those units.
	 */
	float unitLength = 0;
	float pixelWidth = 0;
	float pixelHeight = 0;
	/**
	 * Fractions of the icon's width and height placed on the item's point; 0.5 and 0.5 centre the
	 * icon.
	 */
	float anchorU = 0.5f;
	float anchorV = 0.5f;
	MultiPointOverlayManager host;

	OverlayRenderer renderer = null;
	Bounds geoRect = null;
	/**
	 * Icon extent around an item's geo point after rotation, recomputed by updateBounds and used
	 * by onClick.
	 */
	Bounds markerBounds = new Bounds(0, 1, 0, 1);
	List<MultiPointItem> visibleItems = new ArrayList<MultiPointItem>();
	/**
	 * Set by addItems on the caller's thread and cleared by draw on the render thread, forcing one
	 * re-layout.
	 */
	private volatile boolean itemsChanged = false;
	/**
	 * Four corners of a unit square centred on the origin, six floats each; the first two of each
	 * group are x and y, and the last two run from 0 to 1 across the corners.
	 */
	private float[] quadVertices = { -0.5f,-0.5f,0.0f,0.0f,0.0f,0.0f, 
                                     -0.5f,0.5f,0.0f,0.0f, 0.0f,1.0f,
                                     0.5f, 0.5f,0.0f,0.0f,1.0f,1.0f,
                                     0.5f,-0.5f,0.0f,0.0f,1.0f,0.0f};
	private boolean visible = true;
    List<MultiPointBatch> batches = new ArrayList<MultiPointBatch>();
    private static int idCounter;
    private String id;
    private ExecutorService executor = null;
    /**
     * hashCode strings of batches already queued for building, so repeated frames do not queue the
     * same batch again.
     */
    private List<String> pendingTasks = new ArrayList<String>();
	/**
	 * Three floats (x, y, 0) per point, holding up to MAX_POINT_COUNT points before a flush.
	 */
	private float[] vertexBuffer = new float[MultiPointBatch.MAX_POINT_COUNT * 3];
	//用于hittest
	float[] mvpMatrix = new float[16];
	float[] tmpVector = new float[4];
	float[] resultVector = new float[4];
	Rect boundingRect = new Rect();
	Bounds clickRect = null;
	Bounds itemRect = null;
	int zIndex = 0;
	int priority = 0;
	float[] triangleVertices = new float[12];
	String vertexShaderSource = "precision highp float;\n" +
			"attribute vec3 aVertex;//顶点数组,三维坐标\n" +
			"uniform mat4 aMVPMatrix;//mvp矩阵\n" +
			"void main(){\n" +
			"  gl_Position = aMVPMatrix * vec4(aVertex, 1.0);\n" +
			"}";
	String fragmentShaderSource = "//有颜色 没有纹理\n" +
			"precision highp float;\n" +
			"void main(){\n" +
			"  gl_FragColor = vec4(0,0,1,1.0);\n" +
			"}";
	int shaderProgram = -1;
	
	/**
	 * applyOptions must run before computeVertices, because the quad shift reads anchorU and
	 * anchorV. The batch takes a layer from host here; draw fetches another only if the batch
	 * later reports that it has none.
	 */
	public MultiPointOverlayDelegate(MultiPointOverlayOptions options, MultiPointOverlayManager host) {
        this.host = host;
        
        applyOptions(options);
        
        // build a rectangle for multipoints
        float[] vertices = computeVertices(); // 注意此处应该参考anchorU,anchorV 默认应该是正立的
        MultiPointBatch multiPointBatch = new MultiPointBatch(vertices, this);
        multiPointBatch.setLayer(host.fetchLayer());
        multiPointBatch.setIcon(icon);
        batches.add(multiPointBatch);
    }
    
    /**
     * Moves the unit quad so that the anchor point sits at the origin. With anchorU=0.7 and
     * anchorV=0.5, dx is 0.2 and every x shifts left by 0.2. y is subtracted because v grows
     * downward. Returns null once remove has cleared quadVertices.
     */
    private float[] computeVertices() {
        // build a rectangle for multipoints
        if (quadVertices == null) {
            return null;
        }

        float[] vertices = quadVertices.clone();
        float dx = anchorU - 0.5f;
        float dy = anchorV - 0.5f;

        vertices[0 + 0] -= dx;
        vertices[0 + 1] -= dy;

        vertices[6 + 0] -= dx;
        vertices[6 + 1] -= dy;

        vertices[12 + 0] -= dx;
        vertices[12 + 1] -= dy;

        vertices[18 + 0] -= dx;
        vertices[18 + 1] -= dy;

        return vertices;
    }
    
    /**
     * Shared by all instances and not reset by remove, so the counter keeps growing for the life
     * of the process.
     */
    private static String generateId(String entityName) {
        ++idCounter;
        return entityName + idCounter;
    }
    
    private void applyOptions(MultiPointOverlayOptions options) {
        if (options != null) {
            // A missing icon, a missing bitmap or a recycled bitmap all fall back to the default
            // marker; with null options nothing is assigned.
            if (options.getIcon() == null || options.getIcon().getBitmap() == null
                    || options.getIcon().getBitmap().isRecycled()) {
                icon = defaultIcon;
            } else {
                icon = options.getIcon();
            }
            
            anchorU = options.getAnchorU();
            anchorV = options.getAnchorV();
        }
    }

	@Override
    public void addItems(List<MultiPointItem> items) {
        try {
			// Null or empty input returns before touching items, so the previous set is kept.
			if (items == null || items.size() == 0) {
				return;
			}
			synchronized (this) {
				if (this.items == null) {
					this.items = new ArrayList<MultiPointItem>();
				}
				// Replaces the set instead of appending to it: three items followed by a call with
				// two leaves two.
				this.items.clear();
				this.items.addAll(items);
				int size = this.items.size();
				for (int idx = 0; idx < size; idx++) {
					if (this.items == null) {
						return;
					}
					MultiPointItem item = this.items.get(idx);
					// Only items with a LatLng and no projected point are converted; an item that
					// already carries an IPoint keeps it.
					if (item != null && item.getLatLng() != null && item.getIPoint() == null) {
						IPoint point = new IPoint();
						MapProjection.lonlat2Geo(item.getLatLng().longitude, item.getLatLng().latitude, point);
						item.setIPoint(point);
					}
				}
				// The renderer is rebuilt for each non-empty item set, with bounds taken from
				// that set.
				if (renderer != null) {
					renderer.release();
					renderer = null;
				}
				if (renderer == null) {
					Bounds bounds = computeItemBounds();
					if (bounds != null) {
						renderer = new OverlayRenderer(bounds);
					}
				}
				if (this.items != null) {
					for (MultiPointItem item : this.items) {
						// Items without an IPoint are left out of the renderer but stay in items.
						if (item != null && item.getIPoint() != null && renderer != null) {
							renderer.addItem(item);
						}
					}
				}
				// Set inside the lock so the next draw lays out the new set.
				itemsChanged = true;
			}
			// Runs outside the lock, after the new set is in place.
			requestRedraw();
		}catch(Throwable e){
            ErrorReporter2.report(e, "MultiPointOverlayDelegate", "addItems");
        }
    }
    
    @Override
    public void addItem(MultiPointItem item) {
        // Only asks the host for a redraw; the given item is not stored in items or in the
        // renderer.
        requestRedraw();
    }
    
    /**
     * Takes the min and max of x and y over all items, with bottom holding the smallest y and top
     * the largest. Points (10,5) and (3,8) give left 3, right 10, bottom 5, top 8. Every item
     * needs a non-null IPoint here.
     */
    private Bounds computeItemBounds() {
        if (items == null || items.size() == 0) {
            return null;
        }
        
        Iterator<MultiPointItem> iterator = items.iterator();
        MultiPointItem item;
        int left = (item = iterator.next()).getIPoint().x;
        int right = item.getIPoint().x;
        int bottom = item.getIPoint().y;
        int top = item.getIPoint().y;
        while (iterator.hasNext()) {
            int px = (item = iterator.next()).getIPoint().x;
            int py = item.getIPoint().y;
            
            if (px < left) left = px;
            if (px > right) right = px;
            
            if (py < bottom) bottom = py;
            if (py > top) top = py;
        }
        
        return new Bounds(left, right, bottom, top);
    }

    @Override
	public void draw(MapConfig mapConfig, float[] projectionMatrix, float[] viewMatrix) {
        try {
			if (!visible) {
				return;
			}

			// Runs before the early returns, so the batch build starts on the first visible frame
			// even if no items have been added yet.
			dispatchBatchTasks();

			if ( batches.size() < 1 ){
				return;
			}
			
			if ( renderer == null ) {
				return;
			}
			
			if (mapConfig == null) {
				return;
			}
			
			float sr = mapConfig.getSR();
			float sc = mapConfig.getSC();

			// Layout is redone when getChangeRatio is not 1, when nothing is visible yet or when
			// addItems marked a change; otherwise the previous visibleItems is drawn as it is.
			if ((mapConfig.getChangeRatio() != 1) || (visibleItems.size() == 0) || itemsChanged) {
				synchronized (visibleItems) {
					itemsChanged = false;
					updateGeoRect(mapConfig);
					visibleItems.clear();
					unitLength = mapConfig.getMapPerPixelUnitLength();
					pixelWidth = unitLength * icon.getWidth();
					pixelHeight = unitLength * icon.getHeight();
					// Sixteen icon areas: a 20x30 px icon at 2 units per pixel gives pixelWidth 40
					// and pixelHeight 60, so cellSquare is 40*60*16 = 38400.
					double cellSquare = pixelWidth * pixelHeight * 16.0f;
					updateBounds(pixelWidth, pixelHeight, sr, sc);
					renderer.layoutItems(geoRect, visibleItems, cellSquare);
				}
			}

			// The origin object is reused across frames and refreshed from the map's SX/SY below.
			if (origin == null) {
				origin = new IPoint();
			}
			if (origin != null) {
				if (mapConfig != null) {
					origin.x = mapConfig.getSX();
					origin.y = mapConfig.getSY();
				}
			}

			int vertexIndex = 0;
			MultiPointBatch batch = batches.get(0);
			synchronized (visibleItems) {
				for (MultiPointItem item : visibleItems) {
					IPoint ipoint = item.getIPoint();
					if (ipoint == null) {
						continue;
					}
					// Stores offsets instead of absolute geo ints, which keeps the values small
					// before they are cast to float.
					int x = ipoint.x - origin.x;
					int y = ipoint.y - origin.y;
					// Items are skipped until the background build finishes, so early frames draw
					// nothing for this overlay.
					if (batch != null && batch.isBuilt()) {
						if (!batch.hasLayer() && host != null) {
							batch.setLayer(host.fetchLayer());
						}

						vertexBuffer[vertexIndex * 3 + 0] = x + 0;
						vertexBuffer[vertexIndex * 3 + 1] = y + 0;
						vertexBuffer[vertexIndex * 3 + 2] = 0;
						vertexIndex++;
						// Flushes each full chunk: 2.5 times MAX_POINT_COUNT visible items draw as
						// two full chunks in the loop, then a half chunk after it.
						if (vertexIndex >= MultiPointBatch.MAX_POINT_COUNT) {
							batch.draw(projectionMatrix, viewMatrix, vertexBuffer, pixelWidth, pixelHeight, sr, sc, vertexIndex);
							vertexIndex = 0;
						}
					}
				}
			}
			// Draws the partial chunk left over after the loop.
			if (vertexIndex > 0) {
				batch.draw(projectionMatrix, viewMatrix, vertexBuffer, pixelWidth, pixelHeight, sr, sc, vertexIndex);
			}
		}catch(Throwable e){
            ErrorReporter2.report(e, "MultiPointOverlayDelegate", "draw");
        }
    }
    
    private void dispatchBatchTasks() {
        if (executor == null) {
            BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
            TimeUnit unit = TimeUnit.SECONDS;
			ThreadFactory namedThreadFactory = new NamedThreadFactory("MultiPointOverlay");
			// With an unbounded LinkedBlockingQueue the pool never grows past its one core thread,
			// so batch builds run one at a time despite the maximum of 2.
			executor = new ThreadPoolExecutor(1, 2, 1, unit, queue, namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());
        }
        
        for(final MultiPointBatch batch : batches) {
            if (batch != null && !batch.isBuilt()) {
                // The key stays in pendingTasks until the build finishes, so frames in between
                // skip this batch.
                final String key = batch.hashCode() + "";
                if (pendingTasks.contains(key)) {
                    continue;
                }
                
                pendingTasks.add(key);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Checks again on the worker, since the batch may have been built after it
                        // was queued.
                        if (batch.isBuilt()) return;
                        batch.build();
                        pendingTasks.remove(key);
                    }
                });
            }
        }
    }

	private void updateGeoRect(MapConfig mapConfig) {
		if(mapConfig != null ) {
			Rect rect = mapConfig.getGeoRectangle().getRect();
			if (geoRect == null) {
				// Reuses one Bounds object across layouts instead of allocating one per frame.
				geoRect = new Bounds(rect.left, rect.right, rect.top, rect.bottom);
			} else {
				geoRect.set(rect.left, rect.right, rect.top, rect.bottom);
			}
		}
	}

	/**
	 * Rotates the icon's four corners about the anchor by -sr degrees around z and keeps their
	 * integer bounding box, flipping y when it is written. For an unrotated 40x60 icon with anchor
	 * 0.5 and 0.5, the corners (±20, ±30) give left -20, right 20, top -30, bottom 30.
	 */
	private void updateBounds(float width, float height, float sr, float sc) {
		if (markerBounds == null) {
			markerBounds = new Bounds(0, 1, 0, 1);
		}
		boundingRect.set(0, 0, 0, 0);
		IPoint locationInGeo = new IPoint();
		float dw = (anchorU);
		float dh = (anchorV);
		Matrix.setIdentityM(mvpMatrix, 0);
		Matrix.rotateM(mvpMatrix, 0, -sr, 0, 0, 1);
		resultVector[0] = 0;
		resultVector[1] = 0;
		resultVector[2] = 0;
		resultVector[3] = 0;
		// Top-left corner: the anchor lies dw of the width from the left edge and dh of the height
		// from the top.
		tmpVector[0] = -width * dw;
		tmpVector[1] = height * dh;
		tmpVector[2] = 0;
		tmpVector[3] = 1;
		Matrix.multiplyMV(resultVector, 0, mvpMatrix, 0, tmpVector, 0);
		boundingRect.set((int) (locationInGeo.x + resultVector[0]),
				(int) (locationInGeo.y - resultVector[1]),
				(int) (locationInGeo.x + resultVector[0]),
				(int) (locationInGeo.y - resultVector[1]));

		tmpVector[0] = width * (1 - dw);
		tmpVector[1] = height * dh;
		tmpVector[2] = 0;
		tmpVector[3] = 1;
		Matrix.multiplyMV(resultVector, 0, mvpMatrix, 0, tmpVector, 0);
		boundingRect.union((int) (locationInGeo.x + resultVector[0]),
				(int) (locationInGeo.y - resultVector[1])
		);

		tmpVector[0] = width * (1 - dw);
		tmpVector[1] = -height * (1 - dh);
		tmpVector[2] = 0;
		tmpVector[3] = 1;
		Matrix.multiplyMV(resultVector, 0, mvpMatrix, 0, tmpVector, 0);
		boundingRect.union((int) (locationInGeo.x + resultVector[0]),
				(int) (locationInGeo.y - resultVector[1])
		);

		tmpVector[0] = -width * dw;
		tmpVector[1] = -height * (1 - dh);
		tmpVector[2] = 0;
		tmpVector[3] = 1;
		Matrix.multiplyMV(resultVector, 0, mvpMatrix, 0, tmpVector, 0);
		boundingRect.union((int) (locationInGeo.x + resultVector[0]),
				(int) (locationInGeo.y - resultVector[1])
		);
		markerBounds.set(boundingRect.left, boundingRect.right, boundingRect.top, boundingRect.bottom);
	}

	@Override
	public MultiPointItem onClick(IPoint locationInGeo) {
		if (!visible) {
			return null;
		}
		if (renderer == null) {
			return null;
		}

		if (clickRect == null) {
			clickRect = new Bounds(0, 1, 0, 1);
		}

		int r = (int) (unitLength * (4f * 2f));
		clickRect.set(locationInGeo.x - r, locationInGeo.x + r,
				locationInGeo.y - r, locationInGeo.y + r);

		MultiPointItem item = null;
		synchronized (visibleItems) {
			for (int idx = visibleItems.size() - 1; idx >= 0; idx--) {
				item = visibleItems.get(idx);
				IPoint itemLocation = item.getIPoint();
				if (itemLocation == null) {
					continue;
				}
				if (markerBounds == null) {
					return null;
				}
				if (itemRect == null) {
					itemRect = new Bounds(0, 1, 0, 1);
				}
				// Shifts markerBounds, which is relative to the anchor, onto this item's geo
				// point.
				itemRect.set(itemLocation.x + markerBounds.left, itemLocation.x + markerBounds.right,
						itemLocation.y + markerBounds.top, itemLocation.y + markerBounds.bottom);
				if (itemRect.intersects(clickRect)) {
					return item;
				}
			}
		}
		return null;
	}

	@Override
	public void setAnchor(float anchorU, float anchorV) {
        // The new anchor reaches hit-testing at the next layout in draw, through updateBounds.
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        requestRedraw();
    }
    
    @Override
    public String getId() throws RemoteException {
        if (id == null) {
            id = generateId("MultiPointOverlay");
        }
        return id;
    }
    
    @Override
    public void remove(boolean removeFromMap) {
        // Hiding first makes draw and onClick return early while the rest is torn down.
        visible = false;
		zIndex = 0;
		priority = 0;

        if (defaultIcon != null) {
            defaultIcon.recycle();
        }

        synchronized (this) {
            if (items != null) {
                items.clear();
                items = null;
            }
        }

		if (renderer != null) {
			renderer.release();
			renderer = null;
		}
		if (visibleItems != null) {
			visibleItems.clear();
		}

		if (executor != null) {
			// shutdownNow interrupts any running build and drops queued ones.
			executor.shutdownNow();
			executor = null;
		}
		if (pendingTasks != null) {
			pendingTasks.clear();
		}

        if (batches != null) {
            for (MultiPointBatch batch : batches) {
                if (batch != null) {
                    batch.release();
                }
            }
            batches.clear();
        }
        
        if (removeFromMap) {
            if (host != null) {
                host.removeOverlay(this);
                host.disableLowFrame();
            }
        }
        // Clearing host stops later requestRedraw calls, and clearing quadVertices makes
        // computeVertices return null.
        host = null;
        quadVertices = null;
    }
    
    @Override
    public void setVisible(boolean visible) {
        // A redraw is requested only when visibility actually changes, before the field is
        // updated.
        if (this.visible != visible) {
            requestRedraw();
        }
        this.visible = visible;
    }
    
    private void requestRedraw() {
        if (host != null) {
            host.disableLowFrame();
        }
    }

    @Override
    public void destroy(boolean removeFromMap) {
        remove(removeFromMap);
        
        // remove already recycled defaultIcon; this also recycles the icon chosen from the
        // options.
        if (icon != null) {
            icon.recycle();
        }
    }
}
