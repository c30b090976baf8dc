/*
 * Turns stored media, round and driving-range records into lists of card items for the round
 * history screens. Each setter stores its source data and at once rebuilds the matching list under
 * the instance lock. Each getter returns the list last built, or null before the first build.
 * Album cards group a day's media into one card per run of the same course, round cards take the
 * sub-user's score summary from the game's participants, and driving cards copy session fields
 * directly.
 */
package com.ixbetia.eagle.ui.view_model.round;

import android.text.TextUtils;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.Photo;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateFormatUtil;
import unnamed.Logger2;
import unnamed.RoundDataUtil;
import unnamed.VideoFileUtil;

public class RoundHistoryViewModelHelper {

    private String TAG = "RoundHistoryHelper";
    private List<BaseCardItem> mAlbumList, mRoundGameList, mDriningList;
    private List<MetaInfo> mAlbumData;
    private List<Game> mRoundData, mDrivingData;

    public void setAlbumData(Long subuserId, List<MetaInfo> albumData) {
        this.mAlbumData = albumData;
        initAlbumViewModel(subuserId);
    }

    public void setRoundData(Long subuserId, List<Game> mRoundData) {
        this.mRoundData = mRoundData;
        initRoundViewModel(subuserId);
    }

    public void setDrivingData(List<Game> mDrivingData) {
        this.mDrivingData = mDrivingData;
        initDrivingViewModel();
    }

    /**
     * Rebuilds mAlbumList: a video-editing card first, then, for each entry of mAlbumData, all of
     * that date's media for the sub-user, split into a new card whenever the course changes.
     * Course-less entries share one others card until a course entry comes between them. For a day
     * whose entries have course ids 7, 7, null, null, 9, this gives three cards: course 7 with two
     * items, others with two, and course 9 with one.
     */
    private synchronized void initAlbumViewModel(Long subuserId) {
        mAlbumList = new ArrayList<>();
        //add video editor button
        List<com.ixbetia.sharelibrary.AlbumItem> allVideos = VideoDataHelper.getRoundAllVideos(null, true);
        AlbumItem albumItem = new AlbumItem(BaseCardItem.VIDEO_EDITING);
        albumItem.setShareLibItems(allVideos);
        mAlbumList.add(albumItem);
        Logger2.log(TAG, "mAlbumData mAlbumList size " + mAlbumList.size());

        Logger2.log(TAG, "mAlbumData size = " + mAlbumData.size());
        //group by date
        List<MediaDataItem> mediaList = null;
        for (MetaInfo meta : mAlbumData) {
            // Only the date string of each mAlbumData entry is used; the entries that fill the
            // cards come from this query.
            List<MetaInfo> metaInfoList = DBManager.getInstance().listMetaInfoByDateAndUser(subuserId, meta.getDatestring(), null);
            Logger2.log(TAG, "mAlbumData date = " + meta.getDatestring() + " daySize " + metaInfoList.size());
            AlbumItem album = null;
            Long courseId = null;
            for (MetaInfo metaInfo : metaInfoList) {
                if (metaInfo.getCourseid() != null) { //有场馆的
                    // courseId holds the course of the card being filled, so a new card starts
                    // only when an entry's course differs from the previous entry's.
                    if (!metaInfo.getCourseid().equals(courseId)) {
                        Logger2.log(TAG, "mAlbumData new Course " + metaInfo.getCourseid() + " courseName " + metaInfo.getCoursename());
                        mediaList = new ArrayList<>();
                        album = inflateAlbumItem(metaInfo);
                        courseId = metaInfo.getCourseid();
                        mAlbumList.add(album);
                    }
                    // The list is attached before the null check, so a card whose items all fail
                    // getViewItem still has a list, possibly empty.
                    album.setVideoItemList(mediaList);
                    MediaDataItem item = VideoDataHelper.getViewItem(metaInfo);
                    if (null == item) {
                        continue;
                    }
                    mediaList.add(item);
                    Logger2.log(TAG, "mAlbumData insert video Item " + mediaList.size());
                } else { //others
                    Logger2.log(TAG, "mAlbumData others " + album + " courseId " + courseId);
                    // A course-less entry opens a new others card if no card exists yet or the
                    // previous card had a course. courseId is then reset to null so later
                    // course-less entries join that card.
                    if (album == null || courseId != null) {
                        mediaList = new ArrayList<>();
                        album = inflateAlbumItem(metaInfo);
                        mAlbumList.add(album);
                        courseId = null;
                    }
                    album.setVideoItemList(mediaList);
                    MediaDataItem item = VideoDataHelper.getViewItem(metaInfo);
                    if (null == item) {
                        continue;
                    }
                    mediaList.add(item);
                    Logger2.log(TAG, "mAlbumData insert oteher " + mediaList.size());

                }
            }
        }
    }

    /**
     * When courseId is null only items without a course are kept; if nothing is left null is
     * returned.
     */
    public AlbumItem getMediaItemsByDateAndVenueId(Long subuserId, String date, Long courseId) {
        AlbumItem album = null;
        List<MediaDataItem> mediaList = new ArrayList<>();
        List<MetaInfo> metaInfoList = DBManager.getInstance().listMetaInfoByDateAndUserCourse(subuserId, date, courseId);
        for (MetaInfo metaInfo : metaInfoList) {
            if (courseId == null && metaInfo.getCourseid() != null) {
                continue;
            }
            // The returned card's header comes from the first entry that passes the course filter,
            // even if that entry yields no view item.
            if (album == null) {
                album = inflateAlbumItem(metaInfo);
            }
            MediaDataItem item = VideoDataHelper.getViewItem(metaInfo);
            if (null == item) {
                continue;
            }
            mediaList.add(item);
        }
        if (album != null) {
            album.setVideoItemList(mediaList);
        }
        return album;
    }

    /**
     * Builds an empty card of type 4 headed by this entry's course, or by the localized others
     * name when the entry has none. A date string that does not parse as an integer leaves the
     * date at 0. The time is the entry's time formatted as month, day and year.
     */
    private AlbumItem inflateAlbumItem(MetaInfo metaInfo) {
        AlbumItem albumItem = new AlbumItem(4);
        if (metaInfo.getCourseid() == null) {
            albumItem.setCourseName(ZeppApplication.getAppContext().getString(R.string.str_review_others));
        } else {
            albumItem.setCourseId(metaInfo.getCourseid());
            albumItem.setCourseName(metaInfo.getCoursename());
        }
        int datestring = 0;
        try {
            datestring = Integer.parseInt(metaInfo.getDatestring());
        } catch (Exception e) {
            e.printStackTrace();
        }
        albumItem.setDate(datestring);
        albumItem.setCoordinates(new Double[]{metaInfo.getLat(), metaInfo.getLon()});
        albumItem.setTime(DateFormatUtil.formatMonthDayYear(metaInfo.getTime()));
        return albumItem;
    }

    /**
     * Builds one type 5 card per game. The first participant whose user_sid equals subuserId
     * supplies par info, hole count and end time from its final score. If the parsed par info is
     * empty, the username and 18 holes are shown instead. With no matching participant, the card
     * keeps an empty par info, 0 holes and a null end time.
     */
    private synchronized void initRoundViewModel(Long subuserId) {
        mRoundGameList = new ArrayList<>();
        for (Game game : mRoundData) {
            RoundItem item = new RoundItem(5);
            item.setBackgroundImg(game.getCover_image());
            item.setCourseName(game.getVenue_name());
            // getUserIcons runs its own participant query, so each game's participants are read
            // twice.
            item.setGameUserIcons(getUserIcons(game.get_id()));
            item.id = game.get_id();
            String parInfo = "";
            int holeCnt = 0;
            List<GameUser> gameUserList = DBManager.getInstance().listGameUsersByGame(game.get_id());
            Long endTime = null;
            for (GameUser gameUser : gameUserList) {
                if (gameUser.getUser_sid().equals(subuserId)) {
                    parInfo = RoundDataUtil.getParInfo(gameUser.getFinal_score_json());
                    holeCnt = RoundDataUtil.getHoleCount(gameUser.getFinal_score_json());
                    endTime = gameUser.getEnd_game_date();
                    if (TextUtils.isEmpty(parInfo)) {
                        parInfo = gameUser.getUsername();
                        holeCnt = 18;
                    }
                    break;
                }
            }
            item.setParinfo(parInfo);
            item.setHoleCnt(holeCnt);
            item.setTime(DateFormatUtil.formatSessionRange(game.getStart_time(), endTime));
            mRoundGameList.add(item);
        }
    }

    /**
     * Builds one type 6 card per driving-range game, copying the swing count, the venue, and the
     * game's own start and end times.
     */
    private synchronized void initDrivingViewModel() {
        mDriningList = new ArrayList<>();
        for (Game game : mDrivingData) {
            DrivingRangeItem item = new DrivingRangeItem(6);
            item.id = game.get_id();
            item.setBackgroundImg(game.getCover_image());
            item.setTotalSwings(game.getSwing_count());
            item.setCourseName(game.getVenue_name());
            item.setTime(DateFormatUtil.formatSessionRange(game.getStart_time(), game.getEnd_time()));
            mDriningList.add(item);
        }
    }

    /**
     * Returns the avatars of all of the game's participants in the order the query lists them, or
     * an empty list when the game has none.
     */
    private List<String> getUserIcons(long gameId) {
        List<String> icons = new ArrayList<>();
        List<GameUser> gameUserList = DBManager.getInstance().listGameUsersByGame(gameId);
        for (GameUser gameUser : gameUserList) {
            icons.add(gameUser.getAvatar());
        }
        return icons;
    }

    /**
     * Uses only the first entry from listMetaInfoForGameOrToday and returns an empty string when
     * that list is empty.
     */
    private String getThumbnail(long gameId) {
        List<MetaInfo> metaInfoList = DBManager.getInstance().listMetaInfoForGameOrToday(gameId);
        if (metaInfoList.size() > 0) {
            MetaInfo metaInfo = metaInfoList.get(0);
            return getMediaInfo(metaInfo.getMedia_id(), metaInfo.getType());
        }
        return "";
    }

    private String getCourseName(long gameId) {
        List<MetaInfo> metaInfoList = DBManager.getInstance().listMetaInfoForGameOrToday(gameId);
        if (metaInfoList.size() > 0) {
            MetaInfo metaInfo = metaInfoList.get(0);
            return metaInfo.getCoursename();
        }
        return "";
    }

    /**
     * Resolves a media record to its PNG path from the current sub-user's id and the record's
     * creation time, returning an empty string when the record is not found.
     */
    private String getMediaInfo(long mediaId, int type) {
        String iconUrl = "";
        // type 1 is a swing video, anything else a photo
        if (type == 1) {
            SwingVideo swingVideo = DBManager.getInstance().findSwingVideoById(mediaId);
            if (swingVideo != null) {
                iconUrl = VideoFileUtil.getPngPath(UserManager.getInstance().
                        getSubUser().getId(), swingVideo.getClient_created());
            }
        } else {
            Photo photo = DBManager.getInstance().findPhotoById(mediaId);
            if (photo != null) {
                iconUrl = VideoFileUtil.
                        getPngPath(UserManager.getInstance().getSubUser().getId(), photo.getCreate_time());
            }
        }
        return iconUrl;
    }

    public List<BaseCardItem> getAlbumList() {
        return mAlbumList;
    }

    public List<BaseCardItem> getRoundGameList() {
        return mRoundGameList;
    }

    public List<BaseCardItem> getDriningList() {
        return mDriningList;
    }

}
