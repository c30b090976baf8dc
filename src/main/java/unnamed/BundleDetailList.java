/*
 * Builds the row data for one player bundle and reports it through a ListCallback. loadBundle
 * looks the player up by id, turns each of its groups into a video row and then each of its items
 * into an analysis row, and puts all rows into one list inside groups before calling
 * onDataChanged. getGroups then returns that nested list, and each call to loadBundle replaces it.
 */
package unnamed;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemProData;

import java.util.ArrayList;
import java.util.List;

public class BundleDetailList implements BundleDetailPresenter {
    /**
     * Holds at most one inner list after loadBundle, and is null until the first call.
     */
    private List<List<TrainingContentListItemData>> groups ;
    private ListCallback listener;

    public BundleDetailList(ListCallback listener){
        this.listener = listener;
    }

    @Override
    public void loadBundle(int current_id) {
        groups = new ArrayList<>();
        List<TrainingContentListItemData> items;
        items = new ArrayList<>();
        PlayerDetail detail = ProPackageManager.getProById(current_id);
        // For an unknown id, groups stays an empty list and the listener is not notified.
        if (detail == null) {
            return;
        }
        // Group rows are added first, so they sit above the item rows in the single list.
        List<PlayerDetail.PlayerGroup> videoItems = detail.getUnmodifiableGroups();
        if (videoItems.size() > 0) {
            for (PlayerDetail.PlayerGroup group : videoItems) {
                TrainingContentListItemProData item = new TrainingContentListItemProData();
                item.headerTitle = ZeppApplication.getAppContext().getString(R.string.s_home_run_bundle);
                //show video
                item.pic_path = group.groupCode;
                item.title = group.groupName;
                item.content = group.groupLabel;
                item.videoHash = group.groupNote;
                item.isZeppVideo = true;
                items.add(item);
            }
        }
        // analysis
        List<PlayerDetail.PlayerItem> analysisItems = detail.getUnmodifiableItems();
        if (analysisItems.size() > 0) {
            for (PlayerDetail.PlayerItem single : analysisItems) {
                TrainingContentListItemProData type2Item = new TrainingContentListItemProData();
                // Item rows also set itemTitle, using the same header text as the video rows.
                type2Item.headerTitle = type2Item.itemTitle = ZeppApplication.getAppContext().getString(R.string.s_home_run_bundle);
                type2Item.pic_path = single.itemValue;
                type2Item.title = single.itemName;
                type2Item.content = single.itemCode;
                items.add(type2Item);
            }
        }
        groups.add(items);

        listener.onDataChanged();
    }

    @Override
    public List<List<TrainingContentListItemData>> getGroups() {
        return groups;
    }
}
