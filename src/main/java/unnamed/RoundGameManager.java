/*
 * Copies server data into the local database. saveGameResponse and updateGameResponse copy a
 * GameResponse onto a Game row and then refresh that game's users. syncMedia inserts or updates a
 * media row and its MetaInfo for each server item, then deletes synced local records the server
 * list no longer holds. Venue coordinates found while copying a response are kept on the singleton
 * and passed to the game-user refresh, so applyResponseToGame must run before that call.
 * getInstance uses no locking.
 */
package unnamed;

import android.text.TextUtils;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Game;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.data.dao.Photo;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.data.entity.Tags;
import com.ixbetia.eagle.data.entity.Venue;
import com.ixbetia.eagle.net.response.GameResponse;
import com.ixbetia.eagle.net.response.Location;
import com.ixbetia.eagle.net.response.MediaFileResponse;
import com.ixbetia.eagle.ui.view_model.util.GameUserDataUtil;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoundGameManager {
    private static RoundGameManager instance;
    private final String logTag = "RoundGameManager";

    /**
     * Set only when a response has a location with at least two coordinates; otherwise the values
     * from an earlier response stay and are passed on.
     */
    private Double venueLat;
    private Double venueLon;

    public static RoundGameManager getInstance() {
        if (instance == null) {
            instance = new RoundGameManager();
        }
        return RoundGameManager.instance;
    }

    /**
     * Looks up the Game by server id and reuses it when one is found, so a repeated sync maps onto
     * the existing row. Returns the id from saveGame, or -1 for a null response.
     */
    public long saveGameResponse(GameResponse response) {
        if (response == null) {
            return -1;
        }
        Game game = DBManager.getInstance().findGameBySid(response.getId());

        if (game == null) {
            game = new Game();
        }
        applyResponseToGame(game, response);
        long gId = DBManager.getInstance().saveGame(game);

        GameUserDataUtil.getInstance().insertOrUpdateGameUsers(venueLat, venueLon, gId, response, true);
        return gId;
    }

    /**
     * The game must already be stored, because the update and the game-user refresh both use its
     * local id.
     */
    public void updateGameResponse(Game game, GameResponse response) {
        if (response == null) {
            return;
        }
        applyResponseToGame(game, response);
        DBManager.getInstance().updateGame(game);
        GameUserDataUtil.getInstance().insertOrUpdateGameUsers(venueLat, venueLon, game.get_id(), response, true);
    }

    private void applyResponseToGame(Game game, GameResponse response) {
        game.setS_id(response.getId());
        game.setCreator_id(response.getCreator_id());

        game.setType(response.getGame_type());
        game.setStart_time(response.getStarted_at());
        game.setEnd_time(response.getEnded_at());
        // A cover image is only overwritten when the response has one, so a stored image survives
        // an empty value.
        if (!TextUtils.isEmpty(response.getCover_image())) {
            game.setCover_image(response.getCover_image());
        }
        game.setHoles(response.getHoles());

        game.setTotal_score(response.getTotal_score());
        game.setPar(response.getPar());
        game.setSwing_count(response.getSwings());


        Location location = response.getLocation();
        if (location != null) {
            game.setVenue_id(location.getId());
            game.setVenue_name(location.getName());
            // Index 0 is stored as latitude and index 1 as longitude. Fewer than two entries
            // leaves the venue coordinates and map image unchanged.
            if (location.getCoordinates() != null && location.getCoordinates().length > 1) {
                venueLat = location.getCoordinates()[0];
                venueLon = location.getCoordinates()[1];
                game.setVenue_lat(venueLat);
                game.setVenue_lon(venueLon);
                if (!TextUtils.isEmpty(location.getMap_image())) {
                    game.setMap_image(location.getMap_image());
                }
            }
        }
    }

    /**
     * For each server item, finds the MetaInfo by server id, reuses or creates the linked media
     * row, saves the media and then the MetaInfo pointing at it. Afterwards it removes local
     * synced records whose server id is absent from this list.
     */
    public void syncMedia(Long gameId, String dateString, Venue venue, List<MediaFileResponse> mediaFiles) {
        List<Long> sIdList = new ArrayList<>();

        // A null or empty server list skips the deletion pass too, so it never clears local media.
        if (mediaFiles != null && mediaFiles.size() > 0) {

            for (MediaFileResponse item : mediaFiles) {
                sIdList.add(item.getId());
                MetaInfo metaInfo = DBManager.getInstance().findMetaInfoBySid(item.getId());
                Photo photo = null;
                SwingVideo video = null;

                // 1 is handled as a video and 2 as a photo. Any other type saves no media row, so
                // the MetaInfo is stored with media_id 0.
                int type = item.getMedia_type();
                long insertId = 0;
                if (metaInfo == null) {
                    metaInfo = new MetaInfo();

                    if (type == 1) {
                        video = new SwingVideo();
                    } else {
                        photo = new Photo();
                    }
                } else {
                    // For an existing MetaInfo the linked media row is reloaded; if that row was
                    // removed a new media row is created in its place.
                    if (type == 1) {
                        video = DBManager.getInstance().findSwingVideoById(metaInfo.getMedia_id());
                        if (video == null) {
                            video = new SwingVideo();
                        }
                    } else {
                        photo = DBManager.getInstance().findPhotoById(metaInfo.getMedia_id());
                        if (photo == null) {
                            photo = new Photo();
                        }
                    }
                }

                if (type == 1) {
                    video.setVideo_url(item.getVideo());
                    video.setScreenshot_url(item.getScreenshot());
                    video.setThumbnail(item.getThumbnail());
                    video.setWidth(item.getWidth());
                    video.setHeight(item.getHeight());
                    video.setDuration(item.getDuration());
                    video.setCreated_at(item.getShot_at());
                    video.setClient_created(item.getShot_at());
                    // Only a collection flag of 1 changes video_type; otherwise the stored or
                    // default value stays.
                    if (item.getIs_collection() == 1) {
                        video.setVideo_type(1);
                    }
                    insertId = DBManager.getInstance().saveSwingVideo(video);
                } else if (type == 2) {

                    photo.setType(1);
                    photo.setCreate_time(item.getShot_at());
                    photo.setUrlStr(item.getPhoto());
                    photo.setThumbnail(item.getThumbnail());
                    insertId = DBManager.getInstance().savePhoto(photo);
                }
                Logger.debug(LogTags.impactTag, "insert mediaid= " + insertId + " type " + type);

                // With a null gameId, game_id keeps whatever the reused or new MetaInfo already
                // held.
                if(gameId != null ){
                    metaInfo.setGame_id(gameId);
                }
                metaInfo.setS_id(item.getId());
                if (venue != null) {
                    metaInfo.setCoursename(venue.getName());
                    metaInfo.setCourseid(venue.getId());
                }
                metaInfo.setTime(item.getShot_at());
                metaInfo.setDatestring(dateString);
                metaInfo.setGame_user_id(item.getCreator_id());
                metaInfo.setLat(item.getLatitude());
                metaInfo.setLon(item.getLongitude());
                if (item.getTags() != null) {
                    Tags tags = item.getTags();
                    metaInfo.setTag_game_user_id(tags.getUser_id());
                    metaInfo.setHole(tags.getHole());
                }
                metaInfo.setType(type);
                // Links the MetaInfo to the media row just saved, which is 0 when no media row was
                // saved.
                metaInfo.setMedia_id(insertId);

                long id = DBManager.getInstance().saveMetaInfo(metaInfo);
                Logger.debug(LogTags.impactTag, "insert MetaInfo " + id);
            }
            Collections.sort(sIdList);
            long first = 0;
            long last = 0;
            if (sIdList.size() > 0) {
                first = sIdList.get(0);
                last = sIdList.get(sIdList.size() - 1);
            }



            // With a gameId, every MetaInfo of that game is compared; without one, those for the
            // date, the venue's course (null when there is no venue) and the main user.
            List<MetaInfo> allInfos;
            if(gameId != null)
                allInfos = DBManager.getInstance().listMetaInfoByGameAll(gameId);
            else{
                Long courseId = (venue != null) ? venue.getId():null;
                allInfos = DBManager.getInstance().listMetaInfoByDateAndCourse(dateString, courseId, UserManager.getInstance().getMainUser().getS_id());
            }



            // Remove local media that the server no longer has
            for (MetaInfo meta : allInfos) {
                // Rows with a null or 0 server id have never been synced and are kept. For server
                // ids {5,7} and local ids {5,6,0}, only the row with id 6 is deleted.
                if (meta.getS_id() != null && meta.getS_id() != 0 && !sIdList.contains(meta.getS_id())) {
                    if (meta.getType() == 1) {
                        DBManager.getInstance().deleteSwingVideoById(meta.getMedia_id());
                        // The stored files are removed by main user id and capture time, and then
                        // the MetaInfo row is removed too.
                        GameRoundManager.getInstance().deletePhotoFiles(UserManager.getInstance().getMainUserId(), meta.getTime());
                        Logger.debug(this.logTag, "delete swing video when sync data from server " + meta.getMedia_id() + " swingId " + meta.getType());
                        Logger.debug(this.logTag, "delete meta when sync data from server " + meta.get_id() + " sId " + meta.getS_id());
                        DBManager.getInstance().deleteMetaInfoById(meta.get_id());
                    } else if (meta.getType() == 2) {
                        DBManager.getInstance().deletePhotoById(meta.getMedia_id());
                        GameRoundManager.getInstance().deletePhotoFiles(UserManager.getInstance().getMainUserId(), meta.getTime());
                        Logger.debug(this.logTag, "delete photo when sync data from server " + meta.getMedia_id() + " swingId " + meta.getType());
                        Logger.debug(this.logTag, "delete meta when sync data from server " + meta.get_id() + " sId " + meta.getS_id());
                        DBManager.getInstance().deleteMetaInfoById(meta.get_id());
                    }
                }
            }
        }
    }
}
