/*
 * Adds tile clearing and on/off switches for tile loading and caching to the tile overlay.
 */
package unnamed;

import com.autonavi.amap.mapcore.interfaces.ITileOverlay;

/**
 * 瓦片图层
 * 
 */
public interface TileOverlayWrapper extends ITileOverlay{
	
	public  void clearTiles();

	public  void setLoadingEnabled(boolean enable);

	public  void setCacheEnabled(boolean enable);
	
}
