package unnamed;

import android.os.RemoteException;

import com.autonavi.amap.mapcore.MapConfig;
import com.autonavi.amap.mapcore.interfaces.IOverlay;

/**
 * 地图对象的基类
 * 
 */
public interface BaseOverlay extends IOverlay{

	/**
	 * 设置地图对象的参数
	 * 
	 * @param options
	 */
	public void setConfig(MapConfig options) throws RemoteException;

	/**
	 * 查询地图对象是否移除
	 * @return
	 */
	public boolean isRemoved();

	/**
	 * overlay可用标志
	 * @return
	 */
	public boolean isEnabled() ;
}
