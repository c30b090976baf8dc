/*
 * Builds the rows for a bundle list screen and reports them through a BundleCallback. Position 0
 * takes every basic video as the helper returns it. Any other position makes one row per player,
 * whose text counts that player's videos and the swings stored under the player's negated id.
 * onBundlesLoaded is called in both cases, and getItems returns the list from the last call.
 */
package unnamed;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemProData;

import java.util.ArrayList;
import java.util.List;

public class VideoBundleList implements TrainingContentListPresenter {
    private List<TrainingContentListItemData> items;
    private BundleCallback listener;

    public VideoBundleList(BundleCallback listener){
        this.listener = listener;
    }

    @Override
    public void loadBundles(int currentItem) {
        items = new ArrayList<>();
        if (currentItem == 0) {
            List<TrainingContentListItemData> basicDatas = InsightJsonHelper.getAllVideoItems();
            items = basicDatas;
        } else {
            // get all the bundles
            List<PlayerDetail> proData = ProPackageManager.getProList();
            items = new ArrayList<>();
            for (int i = 0; i < proData.size(); i++) {
                PlayerDetail data = proData.get(i);
                TrainingContentListItemProData bundleData = new TrainingContentListItemProData();
                // The id is read through its string form and parsed as an int.
                bundleData.id = Integer.valueOf(data.get_id().toString());
                bundleData.pic_path = data.getAvatar_path();
                bundleData.back_pic_path = data.getBackgroud_rect_path();
                bundleData.title = data.getFname();
                // Swings are looked up by the negated player id, so player 4 uses -4.
                List swings = DBManager.getInstance().listSwingsBySUser(-data.get_id());
                // The video count adds items and groups, so 3 items and 2 groups show 5.
                bundleData.content = String.format(ZeppApplication.getAppContext().getString(R.string.str_var_content_video), data.getUnmodifiableItems().size() + data.getUnmodifiableGroups().size())
                        + ", "
                        + String.format(ZeppApplication.getAppContext().getString(R.string.str_var_content_swing), swings.size());
                items.add(bundleData);
            }
        }
        listener.onBundlesLoaded();
    }

    @Override
    public List<TrainingContentListItemData> getItems() {
        return items;
    }

}
