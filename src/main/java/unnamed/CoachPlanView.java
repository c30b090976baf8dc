package unnamed;

import com.ixbetia.eagle.data.entity.CoachPlanItem;

import java.util.ArrayList;
import java.util.List;

public interface CoachPlanView extends PlayerControl {
    /**
     * Coach plan items, with range, keyword filter, removal, selection and reordering by id.
     */
    List<CoachPlanItem> getPlanItems();
    void setRange(long start, long end);
    void filterByKeyword(String keyword);
    void removeItems(ArrayList<Long> ids);
    List<CoachPlanItem> getSelectedItems();
    void reorderItems(long fromId, long toId);

    List<CoachPlanItem> getHistoryItems();

    List<CoachPlanItem> getPendingItems();
}
