/*
 * Builds the row data for a training content screen and then tells the listener. A positive id
 * yields sections of rows for that player: analysis videos from its groups and compare videos from
 * its items. A non-positive id yields a flat list of basic videos. For id 5, player 13 and
 * DBManager's getSchemaVersion(13) value decide between a single not-purchased bundle row and
 * purchased rows from player 13. Each compare row gets a score through the subclass's scoreOf.
 * Results stay in fields that getItems and getItemGroups read after onDataChanged.
 */
package unnamed;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemProData;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemVideoData;

import java.util.ArrayList;
import java.util.List;

public abstract class TrainingListBase implements TrainingContentPresenter {
    /**
     * Only the non-positive branch assigns items, and only the positive branch assigns groups, so
     * each getter shows the last load of its own branch.
     */
    protected List<TrainingContentListItemData> items;
    private List<List<TrainingContentListItemData>> groups;
    private ListCallback listener;
    private ScoreRepository scoreRepository;


    public TrainingListBase(ListCallback listener, ScoreRepository scoreRepository) {
        this.listener = listener;
        this.scoreRepository = scoreRepository;
    }

    /**
     * Receives the swing whose s_id matches a compare row's video id, or null when none matches,
     * and returns the score shown on that row.
     */
    public abstract int scoreOf(Swing swing);


    @Override
    public void loadContent(int current_id) {
        // Stays 0 unless the id is 5, so the player-13 compare rows below are built only for id 5
        // with a positive stored value.
        int groupNumber = 0;
        if (current_id > 0) {
            // groups is replaced before the lookup, so a missing player leaves an empty list and
            // returns without notifying the listener.
            groups = new ArrayList<>();
            PlayerDetail detail = ProPackageManager.getProById(current_id);
            if (detail == null) {
                return;
            }

            PlayerDetail proData = null;
            List<TrainingContentListItemData> homeRunSwingItems = null;

            if (current_id == 5) {
                proData = ProPackageManager.getProById(13);
                if (proData == null) {
                    return;
                }
                groupNumber = DBManager.getInstance().getSchemaVersion(13);
                homeRunSwingItems = new ArrayList<>();
                // With a value of 0, the first section is one not-purchased bundle row, followed
                // by the current player's analysis videos as their own section when there are any.
                if (groupNumber == 0) {
                    // build a home run swing

                    TrainingContentListItemProData item = new TrainingContentListItemProData();
                    item.headerTitle = ZeppApplication.getAppContext().getString(R.string.s_home_run_bundle);
                    item.title = ZeppApplication.getAppContext().getString(R.string.s_build_a_home_run_swing);
                    item.content = ZeppApplication.getAppContext().getString(R.string.s_exclusive_video_swing_analysis);
                    item.isPurchased = false;
                    homeRunSwingItems.add(item);
                    groups.add(homeRunSwingItems);
                    // analysis swing Videos
                    List<TrainingContentListItemData> mInsightItems = collectAnalysisVideos(detail, current_id, null);
                    // collectAnalysisVideos returns null when the player has no groups and no list
                    // was passed in, which is why this null check is needed.
                    if (mInsightItems != null && mInsightItems.size() > 0) { // has items
                        groups.add(mInsightItems);
                    }
                } else {
                    // exclusive video  need show
                    List<PlayerDetail.PlayerGroup> groupItems = proData.getUnmodifiableGroups();
                    if (groupItems.size() > 0) {
                        List<TrainingContentListItemData> groupNumberItems = new ArrayList<>();
                        for (PlayerDetail.PlayerGroup group : groupItems) {
                            TrainingContentListItemProData item = new TrainingContentListItemProData();
                            item.headerTitle = ZeppApplication.getAppContext().getString(R.string.s_swing_analysis_videos);
                            //show video
                            item.pic_path = group.groupCode;
                            item.videoHash = group.groupNote;
                            item.title = group.groupName;
                            item.content = group.groupLabel;
                            item.isZeppVideo = true;
                            item.isPurchased = true;
                            item.video_id = String.valueOf(group.groupStart);
                            item.swing_id = String.valueOf(-1);
                            item.id = group.groupType;
                            groupNumberItems.add(item);
                        }
                        // analysis swing Videos
                        collectAnalysisVideos(detail, current_id, groupNumberItems);
                        groups.add(groupNumberItems);
                    }
                }
            } else {
                // analysis swing Videos
                List<TrainingContentListItemData> mInsightItems = collectAnalysisVideos(detail, current_id, null);
                if (mInsightItems != null && mInsightItems.size() > 0) { // has items
                    groups.add(mInsightItems);
                }
            }
            List<TrainingContentListItemData> swingCompareItems = new ArrayList<>();
            // proData is non-null here, because a positive groupNumber is only set after the
            // player-13 check has passed.
            if (groupNumber > 0) { // bought the home run bundle
                List<PlayerDetail.PlayerItem> items = proData.getUnmodifiableItems();
                if (items.size() > 0) {
                    for (PlayerDetail.PlayerItem item : items) {
                        TrainingContentListItemProData compareItem = new TrainingContentListItemProData();
                        compareItem.headerTitle = compareItem.itemTitle = ZeppApplication.getAppContext().getString(R.string.s_swing_compare_videos);
                        compareItem.pic_path = item.itemValue;
                        compareItem.title = item.itemName;
                        compareItem.content = item.itemCode;
                        compareItem.isPurchased = true;
                        // video_id carries the item id as text, and applyScore parses it back into
                        // the long key used for the swing lookup.
                        compareItem.video_id = String.valueOf(item.itemId);
                        compareItem.swing_id = String.valueOf(item.startTime);
                        Logger2.info("swing_video_id", compareItem.video_id);
                        compareItem.id = current_id;
                        applyScore(compareItem);
                        swingCompareItems.add(compareItem);
                    }
                }
            }
//                 compare swing
            List<PlayerDetail.PlayerItem> items = detail.getUnmodifiableItems();
            // swingCompareItems is added only when it holds rows, from player 13 or the current
            // player.
            if (items.size() > 0) {
                for (PlayerDetail.PlayerItem item : items) {
                    TrainingContentListItemProData compareItem = new TrainingContentListItemProData();
                    compareItem.headerTitle = compareItem.itemTitle = ZeppApplication.getAppContext().getString(R.string.s_swing_compare_videos);
                    compareItem.pic_path = item.itemValue;
                    compareItem.title = item.itemName;
                    compareItem.content = item.itemCode;
                    compareItem.isPurchased = true;
                    compareItem.video_id = String.valueOf(item.itemId);
                    Logger2.info("swing_video_id", compareItem.video_id);
                    compareItem.swing_id = String.valueOf(item.startTime);
                    compareItem.id = current_id;
                    applyScore(compareItem);
                    swingCompareItems.add(compareItem);
                }
            }
            if (swingCompareItems.size() > 0) {
                groups.add(swingCompareItems);
            }
        } else {
            //get basi video list of bundles
            List<TrainingContentListItemVideoData> bundleItems = InsightJsonHelper.getVideoItems(Math.abs(current_id) - 1);
            // The rows are copied one by one because a list of video rows cannot be assigned to a
            // list of the base row type.
            items = new ArrayList<>();
            for (TrainingContentListItemVideoData item : bundleItems) {
                items.add(item);

            }
        }
        // Reached by both branches, but not by the early returns above.
        listener.onDataChanged();
    }


    /**
     * get mine swing score
     */
    private void applyScore(TrainingContentListItemProData compareItem) {
        compareItem.score = String.valueOf(scoreOf(
                DBManager.getInstance().findSwingBySid(Long.valueOf(compareItem.video_id))
        ));
    }

    /**
     * Creates a list only when the player has groups. Otherwise it returns the passed list
     * unchanged, which may be null. Every row is marked purchased, with swing_id "-1" and id set
     * to current_id.
     */
    private List<TrainingContentListItemData> collectAnalysisVideos(PlayerDetail detail, int current_id, List<TrainingContentListItemData> mInsightItems) {
        List<PlayerDetail.PlayerGroup> videoItems = detail.getUnmodifiableGroups();
        if (videoItems.size() > 0) {
            if (mInsightItems == null) {
                mInsightItems = new ArrayList<>();
            }
            for (PlayerDetail.PlayerGroup group : videoItems) {
                TrainingContentListItemProData insightItem = new TrainingContentListItemProData();
                insightItem.headerTitle = ZeppApplication.getAppContext().getString(R.string.s_swing_analysis_videos);
                //show video
                insightItem.pic_path = group.groupCode;
                insightItem.videoHash = group.groupNote;
                insightItem.title = group.groupName;
                insightItem.content = group.groupLabel;
                insightItem.isZeppVideo = true;
                insightItem.isPurchased = true;
                insightItem.video_id = String.valueOf(group.groupStart);
                insightItem.swing_id = String.valueOf(-1);
                insightItem.id = current_id;
                mInsightItems.add(insightItem);
            }
        }
        return mInsightItems;
    }


    @Override
    public List<TrainingContentListItemData> getItems() {
        // Returns the live field, which is null until a non-positive id has been loaded.
        return items;
    }

    @Override
    public List<List<TrainingContentListItemData>> getItemGroups() {
        // Returns the live field, which is null until a positive id has been loaded.
        return groups;
    }

}
