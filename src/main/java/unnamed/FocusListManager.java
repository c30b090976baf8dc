/*
 * Builds the focus items that a FocusListView shows from CoachDataManager's focuses, and tells the
 * view to refresh after each rebuild.
 */
package unnamed;

import com.ixbetia.eagle.coach.data.Focus;
import com.ixbetia.eagle.data.entity.FocusItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FocusListManager implements FocusItemSource {
    private FocusListView view;
    List<FocusItem> focusItems = new ArrayList<>();

    @Inject
    public FocusListManager(FocusListView view) {
        this.view = view;
    }

    @Override
    public List<FocusItem> getFocusItems() {
        return focusItems;
    }

    @Override
    public void setFocusEnabled(boolean enabled) {
        // Each call replaces the list instead of appending to it, so getFocusItems returns the
        // last build, or an empty list before the first call.
        focusItems = new ArrayList<>();

        // item without focus data, added first
        if (!enabled) {
            FocusItem fakeItem = new FocusItem();
            // itemType 1 is given only to this entry without focus data; every entry built from a
            // focus gets 2.
            fakeItem.itemType = 1;

            focusItems.add(fakeItem);
        }

        List<Focus> focuses = CoachDataManager.getInstance().getFocuses();
        for (Focus focus : focuses) {
            // Each focus key selects the item's icon through FocusIconMapper.
            FocusItem item = new FocusItem(focus.key, focus.name, focus.court, FocusIconMapper.getFocusIcon(focus.key));
            item.itemType = 2;
            focusItems.add(item);
        }

        view.refresh();
    }
}
