package unnamed;

import com.amap.api.maps.model.BuildingOverlayOptions;

import java.util.List;

/**
 * Unlike the other overlays here, this extends no other interface, so these members are all it
 * offers.
 */
public interface BuildingOverlay {

	/**
	 * 删除Overlay
	 */
	void destroy();

	/**
	 * 获取overlay的ID
	 * @return
	 */
	String getId();

	/**
	 * 获取overlay的z轴值
	 * @return
	 */
	float getZIndex();

	/**
	 * 判断overlay是否可见
	 * @return
	 */
	boolean isVisible();

	/**
	 * 设置overlay的可见性
	 * @param visible
	 */
	void setVisible(boolean visible);

	/**
	 * 设置overlay的z轴值
	 * @param zIndex
	 */
	void setZIndex(float zIndex);

	void setOption(BuildingOverlayOptions option);

	BuildingOverlayOptions getOption();

	void setOptionList(List<BuildingOverlayOptions> optionList);

	List<BuildingOverlayOptions> getOptionList();
}
