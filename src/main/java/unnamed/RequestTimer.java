/*
 * Records when each item was first seen under a packed coordinate key from the same source.
 * computeInterval looks up or stores one item and returns the elapsed time divided by 1000.
 * refresh rebuilds the whole map from a list at most once every 60000 time units and carries
 * timestamps forward. clear empties the map and zeroes the refresh time, so the next refresh runs
 * at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class RequestTimer {
    private HashMap<Long, TimedItem> entries = new HashMap();
    private long lastRefreshTime = 0L;

    // Combines the low 16 bits of both coordinates into a single map key.
    private static long packKey(int coordA, int coordB) {
       return ((long)coordA & 65535L) << 32 | (long)coordB & 65535L;
    }

    public final long computeInterval(TimedItem item) {
       long elapsed = 0L;
       if (item != null && item.valid) {
          HashMap<Long, TimedItem> items = this.entries;
          long key;
          TimedItem entry;
          // Types 1, 3 and 4 key on the main coordinates and type 2 on the alternate pair. Any
          // other type lands on the shared key 0.
          switch(item.type) {
          case 1:
             key = packKey(item.getCoordA(), item.getCoordB());
             break;
          case 2:
             key = packKey(item.getAltCoordA(), item.getAltCoordB());
             break;
          case 3:
          case 4:
             key = packKey(item.getCoordA(), item.getCoordB());
             break;
          default:
             key = 0L;
          }

          entry = items.get(key);
          if (entry == null) {
             item.timestamp = TimeUtil.now();
             items.put(key, item);
             return 0L;
          }

          // A different source at the same key restarts the clock, and this item replaces the old
          // entry.
          if (entry.getSource() != item.getSource()) {
             item.timestamp = TimeUtil.now();
             items.put(key, item);
             return 0L;
          }

          // The new item inherits the first-seen time, so the elapsed time keeps growing across
          // calls. For example, an entry stored at 10000 with now at 75500 gives 65500, which
          // integer division returns as 65.
          item.timestamp = entry.timestamp;
          items.put(key, item);
          elapsed = TimeUtil.now() - entry.timestamp;
       }

       return elapsed / 1000L;
    }

    public final void clear() {
       this.entries.clear();
       this.lastRefreshTime = 0L;
    }

    // Re-indexes the items at most once per minute, carrying over timestamps of unchanged entries.
    public final void refresh(ArrayList<? extends TimedItem> items) {
       if (items != null) {
          long now = TimeUtil.now();
          if (this.lastRefreshTime <= 0L || now - this.lastRefreshTime >= 60000L) {
             HashMap<Long, TimedItem> hashMap = this.entries;

             int i;
             long key = 0L;
             TimedItem item;
             TimedItem existing;
             // Every element must be non-null. This pass only sets timestamps while the old map is
             // still intact, because clearing the map first would lose every carried-over time.
             for(i = 0; i < items.size(); ++i) {
                item = items.get(i);
                if (item.valid) {
                   switch(item.type) {
                   case 1:
                      key = packKey(item.coordA, item.coordB);
                      break;
                   case 2:
                      key = packKey(item.altCoordA, item.altCoordB);
                      break;
                   case 3:
                   case 4:
                      key = packKey(item.coordA, item.coordB);
                      break;
                   default:
                      key = 0L;
                   }

                   existing = hashMap.get(key);
                   if (existing != null) {
                      if (existing.getSource() == item.getSource()) {
                         item.timestamp = existing.timestamp;
                      } else {
                         item.timestamp = now;
                      }
                   } else {
                      item.timestamp = now;
                   }
                }
             }

             hashMap.clear();

             for(i = 0; i < items.size(); ++i) {
                item = items.get(i);
                if (item.valid) {
                   switch(item.type) {
                   case 1:
                      key = packKey(item.getCoordA(), item.getCoordB());
                      break;
                   case 2:
                      key = packKey(item.getAltCoordA(), item.getAltCoordB());
                      break;
                   case 3:
                   case 4:
                      key = packKey(item.getCoordA(), item.getCoordB());
                      break;
                   default:
                      key = 0L;
                   }

                   // Invalid items are left out, and when two items share a key the later one in
                   // the list wins.
                   hashMap.put(key, item);
                }
             }

             this.lastRefreshTime = now;
          }
       }
    }
}
