/*
 * Extends the stored player record with two in-memory lists, items and groups. Each list is
 * exposed directly for editing and also as a read-only view. mapItemsById builds a fresh index of
 * the current items for lookup by id.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Proplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class PlayerDetail extends Proplayer {

    private List<PlayerItem> items = new ArrayList<>();
    private List<PlayerGroup> groups = new ArrayList<>();

    public List<PlayerGroup> getGroups() {
        return groups;
    }

    /**
     * The view is backed by items, so later changes to the list show through it, while callers
     * cannot change the list through the view.
     */
    public List<PlayerItem> getUnmodifiableItems() {
        return Collections.unmodifiableList(items);
    }

    public List<PlayerItem> getItems() {
        return items;
    }

    public List<PlayerGroup> getUnmodifiableGroups() {
        return Collections.unmodifiableList(groups);
    }

    public HashMap<Long, PlayerItem> mapItemsById() {
        // LinkedHashMap keeps list order. With a duplicate itemId, the later item replaces the
        // value, but the key keeps its first position.
        HashMap<Long, PlayerItem> maps = new LinkedHashMap<>();
        for (PlayerItem playerItem : items) {
            maps.put(playerItem.itemId, playerItem);
        }
        return maps;
    }

    /**
     * A non-static inner class, so creating an instance needs an enclosing PlayerDetail.
     */
    public class PlayerItem {
        public int itemType;
        public long itemId;
        public long startTime;
        public long endTime;
        public String itemName;
        public String itemLabel;
        public String itemNote;
        public String itemCode;
        public String itemValue;
        public String itemExtra;
    }

    public class PlayerGroup {
        public int groupType;
        public long groupId;
        public long groupStart;
        public String groupName;
        public String groupLabel;
        public String groupNote;
        public String groupCode;
    }
}
