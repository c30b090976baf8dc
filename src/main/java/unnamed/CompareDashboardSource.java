/*
 * Produces comparison dashboard items from two round-id pairs: the selected start and goal end,
 * and a second pair.
 */
package unnamed;

import com.ixbetia.eagle.ui.view_model.training.CompareDashboardItemData;

import java.util.List;

public interface CompareDashboardSource {
    List<CompareDashboardItemData> getCompareItems(long selectedStartRoundId, long selectedGoalEndRoundId, long preStartRoundId, long goalEndRroundId);
}
