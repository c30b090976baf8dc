/*
 * Adds nothing to the map library's IUiSettings contract; it only renames it.
 */
package unnamed;

import com.autonavi.amap.mapcore.interfaces.IUiSettings;

public interface MapUiSettings extends IUiSettings{
}
