/*
 * Gives the focus items and switches focus on or off.
 */
package unnamed;

import com.ixbetia.eagle.data.entity.FocusItem;

import java.util.List;

public interface FocusItemSource {
    List<FocusItem> getFocusItems();
    void setFocusEnabled(boolean isEnableFocus);
}
