/*
 * Builds card lists for a round report screen from the meta infos and statistics in a
 * RoundReportDataModel. setGameReport must run first: it stores the data and builds the unfiltered
 * list. getFilterGameReportCardItems rebuilds and caches the list for one game user, or for "all"
 * when the id is null, on every call. Each list holds a title card with the video count, followed
 * by one highlight row of MediaDataItems. getMarkerMedias separately builds map markers from
 * located meta infos plus the game's unmatched ones.
 */
package com.ixbetia.eagle.ui.view_model.round;

import android.text.TextUtils;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.VideoCollection;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoViewModeHelper {
    /**
     * The cache key used when no game user id is given.
     */
    private final String FILTER_ALL = "all";


    private List<VideoCollection> mAllCollectionVideos = new ArrayList<>();

    private List<MetaInfo> mAllHighLightVideos = new ArrayList<>();


    /**
     * Keys are FILTER_ALL or the game user id as a string. The list under each key is reused and
     * refilled on every rebuild.
     */
    private Map<String, List<BaseCardItem>> mAllFilterVideoCardItemsMap = new HashMap<>();


    private Long mGameType;

    private Map<String, ReportStatisticsData> mStatisticsDataMap;

    public void setGameReport(Long gameType, final int reportType, RoundReportDataModel roundReportDataModel) {
        this.mGameType = gameType;
        mAllHighLightVideos = roundReportDataModel.getMetaInfoList();
        mStatisticsDataMap = roundReportDataModel.getReportStatisticsData();
        processFilterVideo(null);
    }

    public ReportStatisticsData getGameUserStatisticsReport(Long gameUserId) {
        // Requires setGameReport to have run first. Statistics are keyed by the user id as a
        // string, and the result is null when that user has no entry.
        return mStatisticsDataMap.get(String.valueOf(gameUserId));
    }

    public List<BaseCardItem> getFilterGameReportCardItems(Long gameUserId) {
        processFilterVideo(gameUserId);
        return mAllFilterVideoCardItemsMap.get(gameUserId == null ? FILTER_ALL : String.valueOf(gameUserId));
    }

    private void processFilterVideo(final Long gameUserId) {
        initFilterVideoCardItem(gameUserId);
    }

    private void initFilterVideoCardItem(Long gameUserId) {

        // The cached list is cleared and refilled in place, so a caller holding the earlier list
        // sees the new contents.
        List<BaseCardItem> cardItems = mAllFilterVideoCardItemsMap.get(gameUserId == null ? FILTER_ALL : String.valueOf(gameUserId));
        if (cardItems == null) {
            cardItems = new ArrayList<>();
        }
        cardItems.clear();

        SimpleInfoItem simpleInfoItem = new SimpleInfoItem(10);
        HighlightVideoRowItem highlightVideoRowItem = getGameHighLightVideos(gameUserId, mAllHighLightVideos, false);
        // The title shows how many videos passed the filter, so three matching videos give a count
        // of "3".
        simpleInfoItem.title = ZeppApplication.getAppContext().getString(R.string.s_var_all_video, "" + highlightVideoRowItem.videos.size());
        cardItems.add(simpleInfoItem);
        cardItems.add(highlightVideoRowItem);

        mAllFilterVideoCardItemsMap.put(gameUserId == null ? FILTER_ALL : String.valueOf(gameUserId), cardItems);
    }

    private void initFilterCollection(final Long gameUserId) {


    }

    private void initHighlightVideo(final Long gameUserId) {


    }


    /**
     * A null gameUserId keeps every meta info. Otherwise isTagUser true matches game_user_id and
     * false matches tag_game_user_id. Meta infos whose video or photo is missing are dropped.
     */
    public HighlightVideoRowItem getGameHighLightVideos(final Long gameUserId, List<MetaInfo> metaInfos, boolean isTagUser) {

        HighlightVideoRowItem highlightVideoRowItem = new HighlightVideoRowItem(BaseCardItem.HITHLITHT_VIDEO);
        for (MetaInfo metaInfo : metaInfos) {
            // A null game id is looked up as -1.
            Game game = DBManager.getInstance().findGameById(metaInfo.getGame_id() == null ? -1L : metaInfo.getGame_id());


            if (gameUserId != null) {
                if (gameUserId != null) {
                    if (isTagUser) {
                        if (!gameUserId.equals(metaInfo.getGame_user_id())) {
                            continue;
                        }
                    } else {
                        if (!gameUserId.equals(metaInfo.getTag_game_user_id())) {
                            continue;
                        }
                    }

                }

            }

            MediaDataItem item = VideoDataHelper.getViewItem(metaInfo);
            if (item == null) {
                continue;
            }

            // A tagged name is set only when the game id and tagged user exist and the game type
            // is not 2. If no GameUser is found, the sub user's display name is used, and every
            // other case gets an empty string.
            if (metaInfo.getGame_id() != null && metaInfo.getTag_game_user_id() != null && game != null && game.getType() != 2) {
                GameUser user = DBManager.getInstance().findGameUserByGameAndUserSid(metaInfo.getGame_id(), metaInfo.getTag_game_user_id());
                if (user != null) {
                    item.setTaggedUserName(user.getUsername());
                } else {
                    item.setTaggedUserName(UserManager.getInstance().getUserDisplayName(UserManager.getInstance().getSubUser()));
                }
            } else {
                item.setTaggedUserName("");

            }

            String infoStr = metaInfo.getInfo();

            String hole = "";
            // The hole comes from the info JSON's "hole" key. If parsing fails or the key is
            // missing, JSONException leaves hole as "", which is still set. Empty info leaves hole
            // unset.
            if (!TextUtils.isEmpty(infoStr)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(infoStr);
                    hole = String.valueOf(jsonObject.get("hole"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item.setHole(hole);
            }

            item.setCreateId(metaInfo.getGame_user_id());
            highlightVideoRowItem.videos.add(item);
        }
        return highlightVideoRowItem;
    }

    public List<MediaDataItem> getMarkerMedias(Long gameId, Long selectedGameUserId, List<MetaInfo> metas) {
        List<MediaDataItem> mediaDataItemList = new ArrayList<>();

        if (metas == null) {
            return mediaDataItemList;
        }

        // Maps each latitude to the last longitude kept for it. A meta info is kept when its
        // latitude is new or its longitude differs from that stored one. For example, (1,2),
        // (1,3), (1,2) are all kept, because the map holds 3 when the third arrives. Entries with
        // no coordinates are skipped.
        Map<Double, Double> latlonMap = new HashMap<>();
        List<MetaInfo> unDuplicateList = new ArrayList<MetaInfo>();
        for (MetaInfo metaInfo : metas) {
            if (metaInfo.getLat() == null || metaInfo.getLon() == null) {
            } else {
                if (!latlonMap.containsKey(metaInfo.getLat())) {
                    latlonMap.put(metaInfo.getLat(), metaInfo.getLon());
                    unDuplicateList.add(metaInfo);
                } else {
                    if (!latlonMap.get(metaInfo.getLat()).equals(metaInfo.getLon())) {
                        latlonMap.put(metaInfo.getLat(), metaInfo.getLon());
                        unDuplicateList.add(metaInfo);
                    }
                }
            }
        }

        for (MetaInfo metaInfo : unDuplicateList) {
            setVideoMarkers(metaInfo, BaseCardItem.MARKER_VIDEO, mediaDataItemList);
        }

        // Unmatched meta infos for the game are added as swing markers without the duplicate or
        // null-coordinate checks.
        List<MetaInfo> unMatchedMetaInfos = DBManager.getInstance().listUnmatchedMetaInfos(gameId);
        for (MetaInfo metaInfo : unMatchedMetaInfos) {
            setVideoMarkers(metaInfo, BaseCardItem.MARKER_SWING, mediaDataItemList);
        }
        return mediaDataItemList;
    }


    private void setVideoMarkers(MetaInfo metaInfo, int type, List<MediaDataItem> objectList) {
        MediaDataItem mediaDataItem = new MediaDataItem(type);
        mediaDataItem.setLat(metaInfo.getLat());
        mediaDataItem.setLon(metaInfo.getLon());
        if (type == BaseCardItem.MARKER_SWING) {
            // Swing markers get the fixed media id -2 instead of the meta info's media id.
            mediaDataItem.setMediaId(-2L);
        } else {
            mediaDataItem.setMediaId(metaInfo.getMedia_id());
        }
        mediaDataItem.setCreateId(metaInfo.getGame_user_id());

        objectList.add(mediaDataItem);
    }
}
